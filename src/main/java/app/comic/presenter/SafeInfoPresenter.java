/*
 * Handles account security: loading the current security info, changing the password and unbinding
 * the account, each through the AccountModel api. createModel creates one ObservableLiveData per
 * operation and subscribes the matching SafeInfoView method. Each reply reaches only its own
 * handler, while all failures share view.showError. Replies are posted unchanged, none of the
 * three operations checks the response code, and nothing here reloads safeInfo after a password
 * change or unbind.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.SafeInfo;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.AccountModelContract;
import app.comic.contract.SafeInfoContract;
import app.comic.contract.SafeInfoView;
import app.comic.model.AccountModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class SafeInfoPresenter
        extends BasePresenter<SafeInfoView, AccountModelContract>
        implements SafeInfoContract {

    public ObservableLiveData<Bean<SafeInfo>> safeInfo;
    public ObservableLiveData<Bean> updatePasswordResult;
    public ObservableLiveData<Bean> unbindResult;

    @Override
    public BaseModel createModel() {
        safeInfo = new ObservableLiveData<>();
        safeInfo.observe(lifecycleOwner, bean -> {
            callView(() -> view.showSafeInfo(bean));
        });
        updatePasswordResult = new ObservableLiveData<>();
        updatePasswordResult.observe(lifecycleOwner, bean -> {
            callView(() -> view.showUpdatePasswordResult(bean));
        });
        unbindResult = new ObservableLiveData<>();
        unbindResult.observe(lifecycleOwner, bean -> {
            callView(() -> view.showUnbindResult(bean));
        });
        return new AccountModel();
    }

    @Override
    public void loadSafeInfo() {
        AppUtils.enqueue(tag, ((AccountModel)model).api.loadSafeInfo(), new ResultCallback<Bean<SafeInfo>>() {
            @Override
            public void onSuccess(Bean<SafeInfo> data) {
                // The wrapper is passed on whole, including its code and message.
                safeInfo.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword) {
        // Both passwords go to the api as given; no comparison or validation is done here.
        AppUtils.enqueue(tag, ((AccountModel)model).api.updatePassword(oldPassword, newPassword), new ResultCallback<Bean>() {

            @Override
            public void onSuccess(Bean data) {
                updatePasswordResult.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }

    @Override
    public void unbindAccount(String password) {
        // Only the password is sent, and the reply goes to unbindResult whether or not the server
        // accepted it.
        AppUtils.enqueue(tag, ((AccountModel)model).api.unbindAccount(password), new ResultCallback<Bean>() {

            @Override
            public void onSuccess(Bean data) {
                unbindResult.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
