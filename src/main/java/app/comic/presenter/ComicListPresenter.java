/*
 * Loads a list of comics in one request and hands the reply to a ComicListView. createModel
 * creates comicList, subscribes the view and returns the ComicChapterModel that loadComicList
 * uses, so it must run first. The reply is posted unchanged without a code check, and failed
 * requests go to view.showError.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.Comic;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.ComicListContract;
import app.comic.contract.ComicListView;
import app.comic.contract.ComicModelContract;
import app.comic.model.ComicChapterModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

import java.util.List;

public class ComicListPresenter
        extends BasePresenter<ComicListView, ComicModelContract>
        implements ComicListContract {

    public ObservableLiveData<Bean<List<Comic>>> comicList;

    @Override
    public BaseModel createModel() {
        comicList = new ObservableLiveData<>();
        comicList.observe(lifecycleOwner, bean -> {
            callView(() -> view.showComicList(bean));
        });
        return new ComicChapterModel();
    }

    @Override
    public void loadComicList() {
        AppUtils.enqueue(tag, ((ComicChapterModel)model).api.loadComicList(), new ResultCallback<Bean<List<Comic>>>() {
            @Override
            public void onSuccess(Bean<List<Comic>> data) {
                // Each call posts a fresh value that replaces the previous one.
                comicList.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
