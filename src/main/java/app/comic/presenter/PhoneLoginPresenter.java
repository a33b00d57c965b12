/*
 * Logs a user in by phone number, with either a verification code or a password, and reports the
 * outcome to a PhoneLoginView. Both login methods share one success rule: a 200 code with a
 * non-null payload stores the user id, access token and profile in AppConfig, posts the reply to
 * the shared AppConfig.userLiveData, and then posts event 103 tagged "PHONE". createModel
 * subscribes the view to userLiveData, so showLoginResult also fires when another presenter posts
 * a user there.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.config.AppConfig;
import app.comic.contract.AccountModelContract;
import app.comic.contract.PhoneLoginContract;
import app.comic.contract.PhoneLoginView;
import app.comic.model.AccountModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ResultCallback;
import app.tool.base.event.EventMessage;

public class PhoneLoginPresenter
        extends BasePresenter<PhoneLoginView, AccountModelContract>
        implements PhoneLoginContract {

    @Override
    public BaseModel createModel() {
        // No presenter-owned field is created here; the view gets its result only through the
        // app-wide userLiveData.
        AppConfig.userLiveData.observe(lifecycleOwner, bean -> callView(() -> view.showLoginResult(bean)));
        return new AccountModel();
    }

    @Override
    public void loginByCode(String mobile, String verifyCode) {
        AppUtils.enqueue(tag, ((AccountModel) model).api.loginByCode(mobile, verifyCode), new ResultCallback<Bean<UserInfo>>() {
            @Override
            public void onSuccess(Bean<UserInfo> data) {
                if (data != null) {
                    if (data.getCode() == 200 && data.getData() != null) {
                        // AppConfig is written before userLiveData and the event are posted, so
                        // anything reacting to either reads the new user.
                        AppConfig.userId = data.getData().getId();
                        AppConfig.accessToken = data.getData().getAccess_token();
                        AppConfig.userInfo = data.getData();
                        AppConfig.userLiveData.postValue(data);
                        AppUtils.postEvent(new EventMessage(103, "PHONE"));
                    } else {
                        // A 200 code without a payload also ends here, using the server message as
                        // the error text.
                        view.showError(new Throwable(data.getMsg()));
                    }
                } else {
                    // A null reply gets a Throwable with no message.
                    view.showError(new Throwable());
                }
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }

    @Override
    public void loginByPassword(String mobile, String password) {
        // Differs from loginByCode only in the api call; the reply is handled the same way,
        // including the "PHONE" tag.
        AppUtils.enqueue(tag, ((AccountModel) model).api.loginByPassword(mobile, password), new ResultCallback<Bean<UserInfo>>() {
            @Override
            public void onSuccess(Bean<UserInfo> data) {
                if (data != null) {
                    if (data.getCode() == 200 && data.getData() != null) {
                        AppConfig.userId = data.getData().getId();
                        AppConfig.accessToken = data.getData().getAccess_token();
                        AppConfig.userInfo = data.getData();
                        AppConfig.userLiveData.postValue(data);
                        AppUtils.postEvent(new EventMessage(103, "PHONE"));
                    } else {
                        view.showError(new Throwable(data.getMsg()));
                    }
                } else {
                    view.showError(new Throwable());
                }
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
