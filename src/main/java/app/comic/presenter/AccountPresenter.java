/*
 * Fetches the signed-in user's profile and refreshed tokens through AccountModel's api and
 * delivers the results to an AccountRefreshView. createModel must run first, because it creates
 * tokenResult, subscribes the view to both tokenResult and the app-wide AppConfig.userLiveData,
 * and returns the model that the request methods cast and use. A successful profile refresh writes
 * the AppConfig user fields and posts to userLiveData, so the update also reaches other presenters
 * observing it. Failures go straight to view.showError.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.config.AppConfig;
import app.comic.contract.AccountModelContract;
import app.comic.contract.AccountRefreshContract;
import app.comic.contract.AccountRefreshView;
import app.comic.model.AccountModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class AccountPresenter
        extends BasePresenter<AccountRefreshView, AccountModelContract>
        implements AccountRefreshContract {

    /**
     * Created in createModel, so it is null until that has run; refreshToken posts every
     * successful reply here without checking its code.
     */
    public ObservableLiveData<Bean<String>> tokenResult;

    @Override
    public BaseModel createModel() {
        tokenResult = new ObservableLiveData<>();
        tokenResult.observe(lifecycleOwner, bean -> {
            callView(() -> view.showTokenResult(bean));
        });
        // userLiveData is shared static state, so a user posted by another presenter, such as a
        // login, also triggers showUserInfo here.
        AppConfig.userLiveData.observe(lifecycleOwner, bean -> {
            callView(() -> view.showUserInfo(bean));
        });
        return new AccountModel();
    }

    @Override
    public void refreshUserInfo() {
        AppUtils.enqueue(tag, ((AccountModel) model).api.refreshUserInfo(), new ResultCallback<Bean<UserInfo>>() {
            @Override
            public void onSuccess(Bean<UserInfo> data) {
                if (data != null) {
                    if (data.getCode() == 200 && data.getData() != null) {
                        // Only a code of 200 with a non-null payload counts as success. The
                        // AppConfig fields are set before postValue, so observers that read them
                        // see the new user.
                        AppConfig.userId = data.getData().getId();
                        AppConfig.accessToken = data.getData().getAccess_token();
                        AppConfig.userInfo = data.getData();
                        AppConfig.userLiveData.postValue(data);
                    } else {
                        // A 200 code with no payload also lands here, with the server message as
                        // the error text.
                        view.showError(new Throwable(data.getMsg()));
                    }
                } else {
                    // A null reply produces a Throwable with no message.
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
    public void refreshToken(String refreshToken) {
        AppUtils.enqueue(tag, ((AccountModel) model).api.refreshToken(refreshToken), new ResultCallback<Bean<String>>() {
            @Override
            public void onSuccess(Bean<String> data) {
                tokenResult.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
