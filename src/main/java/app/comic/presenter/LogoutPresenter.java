/*
 * Sends a logout request and reports the reply to a LogoutView. createModel creates logoutResult
 * with a lifecycle-bound observer that calls view.onLogout through runOnView, and logout posts the
 * successful Bean to that holder. No local session state is cleared in this class.
 */
package app.comic.presenter;

import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.LogoutView;
import app.comic.contract.ILogoutPresenter;
import app.comic.contract.UserModelContract;
import app.comic.model.UserModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class LogoutPresenter extends BasePresenter<LogoutView, UserModelContract> implements ILogoutPresenter {
    public ObservableLiveData<Bean> logoutResult;

    @Override
    public BaseModel createModel() {
        logoutResult = new ObservableLiveData<>();
        logoutResult.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onLogout(bean);
            });
        });

        return new UserModel();
    }

    @Override
    public void logout() {
        // Only a successful response reaches logoutResult. A failed request goes to view.onError,
        // so onLogout is not called.
        AppUtils.subscribe(context, ((UserModel) model).api.logout(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                logoutResult.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
