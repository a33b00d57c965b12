/*
 * Requests the app configuration and delivers it to a ConfigView. createModel creates the config
 * holder and an observer bound to lifecycleOwner that relays each posted Bean to view.onConfig
 * through runOnView. loadConfig runs getConfig through AppUtils.subscribe and posts the response
 * to that holder.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.Config;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.ConfigView;
import app.comic.contract.IConfigPresenter;
import app.comic.contract.ConfigModelContract;
import app.comic.model.ConfigModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class ConfigPresenter extends BasePresenter<ConfigView, ConfigModelContract> implements IConfigPresenter {
    public ObservableLiveData<Bean<Config>> config;

    @Override
    public BaseModel createModel() {
        config = new ObservableLiveData<>();
        config.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onConfig(bean);
            });
        });

        return new ConfigModel();
    }

    @Override
    public void loadConfig() {
        // Each call issues a fresh request. A failure skips config and goes straight to
        // view.onError.
        AppUtils.subscribe(context, ((ConfigModel) model).api.getConfig(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                config.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
