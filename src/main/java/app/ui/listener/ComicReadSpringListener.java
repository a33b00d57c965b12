/*
 * Loads neighbouring chapters when the reader's spring layout is pulled past either end. A pull at
 * the top asks the chapter adapter for the previous chapter, and a pull at the bottom asks for the
 * next. The presenter loads that chapter only after canLoadChapter allows it.
 */
package app.ui.listener;

import com.lanvotix.comic.mvvm.model.bean.ChapterList;
import com.lanvotix.comic.mvvm.view.activity.ComicReadActivity;
import com.shulin.tool.widget.nestedscrolling.SpringLayout;

import app.util.AppUtils;

/**
 * 分章加载监听器
 * chapter loading listener
 */
public class ComicReadSpringListener implements SpringLayout.OnRefreshListener {
    private final ComicReadActivity activity;

    public ComicReadSpringListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    /*
     * 上一个滞弹结束，加载上一个章节
     * Load the previous chapter after the previous bounce ends
     * */
    @Override
    public void onRefresh() {
        ChapterList chapter = activity.chapterAdapter.previousChapter();
        if (chapter != null) {
            // The -1 marks the previous direction for canLoadChapter. When it refuses, nothing
            // loads and no toast is shown here.
            if (ComicReadActivity.canLoadChapter(activity, chapter, -1))
                activity.presenter.loadPreviousChapter(chapter.getWork_id(), chapter.getChapter_id());
        } else {
            // A null result means there is no earlier chapter, so only the top-of-list toast
            // appears.
            AppUtils.showToast("到顶啦~前面什么都没有了咯～");
        }
    }

    /**
     * 下一个滞弹结束，加载下一个章节
     * After the next bounce ends, load the next chapter
     */
    @Override
    public void onLoadMore() {
        ChapterList chapter = activity.chapterAdapter.nextChapter();
        if (chapter != null) {
            // The 1 marks the next direction, the same values ChapterBuyCallback uses for its
            // buyType.
            if (ComicReadActivity.canLoadChapter(activity, chapter, 1))
                activity.presenter.loadNextChapter(chapter.getWork_id(), chapter.getChapter_id());
        } else {
            // A null next chapter means the last chapter is open.
            AppUtils.showToast("哎呀~已经到底了哦～");
        }
    }
}
