/*
 * Requests a password reset with a verification code and passes the server's reply to a
 * BindPhoneView. createModel creates resetPasswordResult and subscribes the view before returning
 * the AccountModel that resetPassword uses, so it has to run first. Any reply is posted as
 * received, whatever its code; only failed calls reach showError.
 */
package app.comic.presenter;

import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.AccountModelContract;
import app.comic.contract.BindPhoneContract;
import app.comic.contract.BindPhoneView;
import app.comic.model.AccountModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class BindPhonePresenter
        extends BasePresenter<BindPhoneView, AccountModelContract>
        implements BindPhoneContract {

    public ObservableLiveData<Bean> resetPasswordResult;

    @Override
    public BaseModel createModel() {
        resetPasswordResult = new ObservableLiveData<>();
        resetPasswordResult.observe(lifecycleOwner, bean -> {
            callView(() -> view.showResetPasswordResult(bean));
        });
        return new AccountModel();
    }

    @Override
    public void resetPassword(String password, String code) {
        AppUtils.enqueue(tag, ((AccountModel)model).api.resetPassword(password, code), new ResultCallback<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                resetPasswordResult.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
