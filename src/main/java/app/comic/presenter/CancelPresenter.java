/*
 * Sends a cancel request and reports the result to a CancelCallback view. createModel builds
 * cancelResult, subscribes the view and returns the AccountModel that cancel casts to reach its
 * api, so it must run before cancel.
 */
package app.comic.presenter;

import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.AccountModelContract;
import app.comic.contract.CancelCallback;
import app.comic.contract.CancelContract;
import app.comic.model.AccountModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class CancelPresenter
        extends BasePresenter<CancelCallback, AccountModelContract>
        implements CancelContract {

    public ObservableLiveData<Bean> cancelResult;

    @Override
    public BaseModel createModel() {
        cancelResult = new ObservableLiveData<>();
        cancelResult.observe(lifecycleOwner, bean -> {
            callView(() -> view.showCancelResult(bean));
        });
        return new AccountModel();
    }

    @Override
    public void cancel() {
        AppUtils.enqueue(tag, ((AccountModel) model).api.cancel(), new ResultCallback<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                // The reply is posted without checking its code, so the view has to tell success
                // from a server-side refusal; only failed calls come through onError.
                cancelResult.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
