/*
 * Supplies a HomeView with banners and recommendation lists from the ComicModel api. createModel
 * sets up the banners and recommends holders, each with an observer bound to lifecycleOwner that
 * forwards posted Beans to view.onBanners or view.onRecommends through runOnView. loadBanners and
 * loadRecommends are separate requests that each fill only their own holder, so the view receives
 * the two results in whatever order they finish.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.BannerInfo;
import com.lanvotix.comic.mvvm.model.bean.Recommend;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.ComicModelContract;
import app.comic.contract.HomeView;
import app.comic.contract.IHomePresenter;
import app.comic.model.ComicModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeView, ComicModelContract> implements IHomePresenter {
    public ObservableLiveData<Bean<List<BannerInfo>>> banners;
    public ObservableLiveData<Bean<List<Recommend>>> recommends;

    @Override
    public BaseModel createModel() {
        banners = new ObservableLiveData<>();
        banners.observe(lifecycleOwner, bean -> runOnView(() -> view.onBanners(bean)));

        recommends = new ObservableLiveData<>();
        recommends.observe(lifecycleOwner, bean -> runOnView(() -> view.onRecommends(bean)));

        return new ComicModel();
    }

    @Override
    public void loadBanners(int type) {
        // type passes unchanged to getBanners. Both loaders report failures through the same
        // view.onError.
        AppUtils.subscribe(context, ((ComicModel) model).api.getBanners(type), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                banners.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }

    @Override
    public void loadRecommends(int index) {
        // index goes to getRecommends as given, with no bounds check here.
        AppUtils.subscribe(context, ((ComicModel) model).api.getRecommends(index), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                recommends.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
