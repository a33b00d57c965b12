/*
 * Sends a verification code and routes the response to the view through an observable value.
 * createModel creates that value and subscribes to it with lifecycleOwner before returning
 * AccountModel, so it must run before sendCode. A successful response is posted to the value, and
 * the observer passes it to onSendCodeResult through callView.
 */
package app.comic.presenter;

import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.AccountModelContract;
import app.comic.main.mvvm.contract.SendCodeCallback;
import app.comic.main.mvvm.contract.SendCodePresenter;
import app.comic.model.AccountModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class SendCodeViewModel
        extends BasePresenter<SendCodeCallback, AccountModelContract>
        implements SendCodePresenter {

    public ObservableLiveData<Bean> sendResult;

    @Override
    public BaseModel createModel() {
        sendResult = new ObservableLiveData<>();
        // The observer wraps delivery in callView, so the view is reached the same way the other
        // presenters reach theirs.
        sendResult.observe(lifecycleOwner, bean -> {
            callView(() -> view.onSendCodeResult(bean));
        });
        return new AccountModel();
    }

    @Override
    public void sendCode(String phone, String scene) {
        AppUtils.enqueue(tag, ((AccountModel)model).api.sendCode(phone, scene), new ResultCallback<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                // Only successes go through sendResult; onError calls the view directly.
                sendResult.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
