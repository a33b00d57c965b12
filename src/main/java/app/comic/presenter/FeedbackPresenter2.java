/*
 * Binds a phone number with a password and verification code through the AccountModel api and
 * reports the reply to a FeedbackView. The class implements both FeedbackContract and
 * BindPhonePresenter, and the bindPhone result goes through submitResult to view.showSubmitResult.
 * createModel must run first, since it creates submitResult and returns the model.
 */
package app.comic.presenter;

import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.AccountModelContract;
import app.comic.contract.FeedbackContract;
import app.comic.contract.FeedbackView;
import app.comic.main.mvvm.contract.BindPhonePresenter;
import app.comic.model.AccountModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class FeedbackPresenter2
        extends BasePresenter<FeedbackView, AccountModelContract>
        implements FeedbackContract, BindPhonePresenter {

    public ObservableLiveData<Bean> submitResult;

    @Override
    public BaseModel createModel() {
        submitResult = new ObservableLiveData<>();
        submitResult.observe(lifecycleOwner, bean -> {
            callView(() -> view.showSubmitResult(bean));
        });
        return new AccountModel();
    }

    @Override
    public void bindPhone(String phone, String password, String code) {
        AppUtils.enqueue(tag, ((AccountModel)model).api.bindPhone(phone, password, code), new ResultCallback<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                // The reply is posted without a code check; only failed calls reach showError.
                submitResult.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
