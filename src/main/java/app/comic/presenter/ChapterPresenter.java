/*
 * Fetches a chapter's page data and, separately, a chapter's text, and reports both to a
 * ChapterView. createModel creates the chapter and chapterText holders, each observed under
 * lifecycleOwner and forwarded to view.onChapter or view.onChapterText through runOnView. It
 * returns the ComicDetailModel whose api both load methods call. Both loaders send failures to the
 * same view.onError, so that callback alone does not say which request failed.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.Page;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.ComicDetailModelContract;
import app.comic.contract.ChapterView;
import app.comic.contract.IChapterPresenter;
import app.comic.model.ComicDetailModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

/**
 * 漫画话Presenter
 */

public class ChapterPresenter extends BasePresenter<ChapterView, ComicDetailModelContract> implements IChapterPresenter {

    public ObservableLiveData<Bean<Page>> chapter;
    public ObservableLiveData<Bean<String>> chapterText;

    @Override
    public BaseModel createModel() {
        chapter = new ObservableLiveData<>();
        chapter.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onChapter(bean);
            });
        });

        chapterText = new ObservableLiveData<>();
        chapterText.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onChapterText(bean);
            });
        });

        return new ComicDetailModel();
    }

    @Override
    public void loadChapter(int id, int start) {
        // id and start pass straight to getChapter, and a successful Bean, even a null one, is
        // posted into chapter.
        AppUtils.subscribe(context, ((ComicDetailModel) model).api.getChapter(id, start), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                chapter.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }

    @Override
    public void loadChapterText(String comicUrl) {
        // Looks the text up by comicUrl rather than by numeric id, and reports it through
        // chapterText and onChapterText.
        AppUtils.subscribe(context, ((ComicDetailModel) model).api.getChapterText(comicUrl), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                chapterText.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
