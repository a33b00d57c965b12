/*
 * Fetches the ads for a given position and passes them to an AdView. createModel creates the ads
 * holder and registers an observer tied to lifecycleOwner that forwards each posted Bean to
 * view.onAds through runOnView, and loadAds posts successful responses into that holder.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.AD;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.AdModelContract;
import app.comic.contract.AdView;
import app.comic.contract.IAdPresenter;
import app.comic.model.AdModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

import java.util.List;

public class AdPresenter extends BasePresenter<AdView, AdModelContract> implements IAdPresenter {
    public ObservableLiveData<Bean<List<AD>>> ads;

    @Override
    public BaseModel createModel() {
        ads = new ObservableLiveData<>();
        ads.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onAds(bean);
            });
        });

        return new AdModel();
    }

    @Override
    public void loadAds(String position) {
        // Casts model to AdModel, the type createModel returns. Until createModel has run, ads is
        // null, so a successful response would fail at postValue.
        AppUtils.subscribe(context, ((AdModel) model).api.getAds(position), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ads.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
