/*
 * Loads one comic's details and its chapter list as two independent requests, each posting its
 * reply to its own ObservableLiveData that createModel subscribes to the ComicDetailView.
 * createModel must run before either load, since it creates both fields and returns the
 * ComicChapterModel whose api they call. The two loads may run in any order or at the same time.
 * Replies are posted as received, with no code check.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.ChapterList;
import com.lanvotix.comic.mvvm.model.bean.Comic;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.ComicDetailView;
import app.comic.contract.ComicDetailContract;
import app.comic.contract.ComicModelContract;
import app.comic.model.ComicChapterModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

import java.util.List;

public class ComicDetailPresenter
        extends BasePresenter<ComicDetailView, ComicModelContract>
        implements ComicDetailContract {

    public ObservableLiveData<Bean<Comic>> comicDetail;
    public ObservableLiveData<Bean<List<ChapterList>>> chapterList;

    @Override
    public BaseModel createModel() {
        comicDetail = new ObservableLiveData<>();
        comicDetail.observe(lifecycleOwner, bean -> {
            callView(() -> view.showComic(bean));
        });
        chapterList = new ObservableLiveData<>();
        chapterList.observe(lifecycleOwner, bean -> {
            callView(() -> view.showChapters(bean));
        });
        return new ComicChapterModel();
    }

    @Override
    public void loadComic(String workId) {
        AppUtils.enqueue(tag, ((ComicChapterModel)model).api.loadComic(workId), new ResultCallback<Bean<Comic>>() {
            @Override
            public void onSuccess(Bean<Comic> data) {
                comicDetail.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }

    @Override
    public void loadChapters(String workId) {
        AppUtils.enqueue(tag, ((ComicChapterModel)model).api.loadChapters(workId), new ResultCallback<Bean<List<ChapterList>>>() {
            @Override
            public void onSuccess(Bean<List<ChapterList>> data) {
                // The whole list arrives in one value; nothing here pages or merges it.
                chapterList.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
