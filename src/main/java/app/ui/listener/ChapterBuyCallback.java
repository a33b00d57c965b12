package app.ui.listener;

import com.lanvotix.comic.mvvm.model.bean.ChapterList;
import com.lanvotix.comic.mvvm.view.activity.ComicReadActivity;
import com.shulin.tool.bean.Bean;

import app.tool.base.ResultCallback;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;

/**
 * Result callback for chapter buy requests in ComicReadActivity.
 * Handles buy result: reload chapter, update adapter, post event, show toast.
 */
public class ChapterBuyCallback implements ResultCallback {
    private final ComicReadActivity activity;
    private final int buyType;
    private final ChapterList chapter;

    /**
     * buyType selects the loader that runs after a successful buy: -1 previous, 0 current, 1
     * next.
     */
    public ChapterBuyCallback(ComicReadActivity activity, int buyType, ChapterList chapter) {
        this.activity = activity;
        this.buyType = buyType;
        this.chapter = chapter;
    }

    @Override
    public void onSuccess(Object result) {
        Bean bean = (Bean) result;
        // A null result is dropped without any toast.
        if (bean == null) return;
        if (bean.getCode() == 200) {
            // Any other buyType reloads nothing, but the chapter is still marked bought below.
            switch (buyType) {
                case -1:  // previous chapter
                    activity.presenter.loadPreviousChapter(chapter.getWork_id(), chapter.getChapter_id());
                    break;
                case 0:   // current chapter
                    activity.presenter.loadChapter(chapter.getWork_id(), chapter.getChapter_id());
                    break;
                case 1:   // next chapter
                    activity.presenter.loadNextChapter(chapter.getWork_id(), chapter.getChapter_id());
                    break;
            }
            // Marks the shared chapter object as bought, then redraws its row, which is found by
            // chapter id rather than by position.
            chapter.setIs_buy(1);
            activity.chapterAdapter.adapter.notifyItemChanged(
                    activity.chapterAdapter.positionOf(chapter.getChapter_id()));
            // Event 114 carries the key as workId/chapterId, e.g. "12/345".
            AppUtils.post(new EventMessage(114, chapter.getWork_id() + "/" + chapter.getChapter_id()));
            AppUtils.showToast("章节购买成功咯");
        } else {
            // Non-200 codes leave the chapter unmarked and show the server message.
            AppUtils.showErrorToast(bean.getMsg());
        }
    }

    @Override
    public void onError(Throwable error) {
        AppUtils.showErrorToast(error.getMessage());
    }
}
