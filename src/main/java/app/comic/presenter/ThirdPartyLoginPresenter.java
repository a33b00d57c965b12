/*
 * Logs a user in through two external routes, a one-key token or a third-party code with an open
 * id, and reports the outcome to a ThirdPartyLoginView. Both routes follow the same success rule
 * as the phone login. A 200 code with a non-null payload stores the user id, access token and
 * profile in AppConfig, posts the reply to the shared AppConfig.userLiveData, and then posts event
 * 103 with a tag naming the route. createModel subscribes showThirdPartyLoginResult to
 * userLiveData, so the view also hears of users posted by other presenters.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.config.AppConfig;
import app.comic.contract.AccountModelContract;
import app.comic.contract.ThirdPartyLoginContract;
import app.comic.contract.ThirdPartyLoginView;
import app.comic.model.AccountModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ResultCallback;
import app.tool.base.event.EventMessage;

public class ThirdPartyLoginPresenter
        extends BasePresenter<ThirdPartyLoginView, AccountModelContract>
        implements ThirdPartyLoginContract {

    @Override
    public BaseModel createModel() {
        AppConfig.userLiveData.observe(lifecycleOwner, bean -> {
            callView(() -> view.showThirdPartyLoginResult(bean));
        });
        return new AccountModel();
    }

    @Override
    public void loginByOneKey(String token) {
        // The token is passed through unchanged, and the event tag for this route is fixed, unlike
        // in loginByThirdParty.
        AppUtils.enqueue(tag, ((AccountModel) model).api.loginByOneKey(token), new ResultCallback<Bean<UserInfo>>() {
            @Override
            public void onSuccess(Bean<UserInfo> data) {
                if (data != null) {
                    if (data.getCode() == 200 && data.getData() != null) {
                        AppConfig.userId = data.getData().getId();
                        AppConfig.accessToken = data.getData().getAccess_token();
                        AppConfig.userInfo = data.getData();
                        AppConfig.userLiveData.postValue(data);
                        AppUtils.postEvent(new EventMessage(103, "SHANYAN"));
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

    @Override
    public void loginByThirdParty(String code, String openId) {
        // code and openId go to the api as given; the code is read again after the reply to choose
        // the event tag, and any non-null code selects the second tag.
        AppUtils.enqueue(tag, ((AccountModel) model).api.loginByThirdParty(code, openId), new ResultCallback<Bean<UserInfo>>() {
            @Override
            public void onSuccess(Bean<UserInfo> data) {
                if (data != null) {
                    if (data.getCode() == 200 && data.getData() != null) {
                        AppConfig.userId = data.getData().getId();
                        AppConfig.accessToken = data.getData().getAccess_token();
                        AppConfig.userInfo = data.getData();
                        AppConfig.userLiveData.postValue(data);
                        // A null code marks a QQ login.
                        AppUtils.postEvent(new EventMessage(103,
                                code == null ? "QQ" : "WEIXIN"));
                    } else {
                        // A 200 code with no payload also ends here, with the server message as
                        // the error text.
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
