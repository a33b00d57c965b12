/*
 * Adds a comic to favorites or removes it, and reports each outcome to a FavoriteView. createModel
 * creates favoriteResult and cancelFavoriteResult, each observed under lifecycleOwner and
 * forwarded to view.onFavoriteAdded or view.onFavoriteRemoved through runOnView. Both request
 * callbacks inspect the response first. When it is non-null with code 200, they broadcast an
 * EventMessage carrying the comic id through AppUtils.postEvent, and then post the response to the
 * view in every case.
 */
package app.comic.presenter;

import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.ComicDetailModelContract;
import app.comic.contract.FavoriteView;
import app.comic.contract.IFavoritePresenter;
import app.comic.model.ComicDetailModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;
import app.tool.base.event.EventMessage;

public class FavoritePresenter extends BasePresenter<FavoriteView, ComicDetailModelContract> implements IFavoritePresenter {
    public ObservableLiveData<Bean<String>> favoriteResult;
    public ObservableLiveData<Bean<String>> cancelFavoriteResult;

    @Override
    public BaseModel createModel() {
        favoriteResult = new ObservableLiveData<>();
        favoriteResult.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onFavoriteAdded(bean);
            });
        });

        cancelFavoriteResult = new ObservableLiveData<>();
        cancelFavoriteResult.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onFavoriteRemoved(bean);
            });
        });

        return new ComicDetailModel();
    }

    @Override
    public void addFavorite(String comicId) {
        AppUtils.subscribe(context, ((ComicDetailModel) model).api.addFavorite(comicId), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                Bean bean = (Bean) result;
                // 发送收藏成功消息
                if (bean != null && bean.getCode() == 200) {
                    // The event is posted before favoriteResult, so listeners of the event are
                    // notified before the value reaches onFavoriteAdded.
                    AppUtils.postEvent(new EventMessage(108, comicId));
                }
                favoriteResult.postValue(bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }

    @Override
    public void removeFavorite(String comicId) {
        AppUtils.subscribe(context, ((ComicDetailModel) model).api.removeFavorite(comicId), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                Bean bean = (Bean) result;
                // 发送取消收藏成功消息
                if (bean != null && bean.getCode() == 200) {
                    AppUtils.postEvent(new EventMessage(109, comicId));
                }
                cancelFavoriteResult.postValue(bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
