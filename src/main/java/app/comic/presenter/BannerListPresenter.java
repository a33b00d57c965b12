/*
 * Loads a window of banner entries for a named banner and delivers it to a BannerListView.
 * createModel sets up the banners holder with a lifecycle-bound observer that calls
 * view.onBannerList through runOnView, so loadBannerList only has to post the response Bean.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.BannerInfo;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.ComicModelContract;
import app.comic.contract.BannerListView;
import app.comic.contract.IBannerListPresenter;
import app.comic.model.ComicModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

import java.util.List;

public class BannerListPresenter extends BasePresenter<BannerListView, ComicModelContract> implements IBannerListPresenter {
    public ObservableLiveData<Bean<List<BannerInfo>>> banners;

    @Override
    public BaseModel createModel() {
        banners = new ObservableLiveData<>();
        banners.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onBannerList(bean);
            });
        });

        return new ComicModel();
    }

    @Override
    public void loadBannerList(String banner, int start, int len) {
        // start and len pass unchanged to getBannerList as the window to fetch. A success goes
        // through banners, while a failure calls view.onError directly from the callback rather
        // than through runOnView.
        AppUtils.subscribe(context, ((ComicModel) model).api.getBannerList(banner, start, len), new ResultCallback() {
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
}
