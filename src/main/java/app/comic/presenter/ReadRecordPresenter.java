/*
 * Sets an account password through the AccountModel api and passes the server's reply to a
 * ReadRecordView. createModel creates setPasswordResult, subscribes view.showSetPasswordResult to
 * it and returns the model that setPassword casts, so it must run first.
 */
package app.comic.presenter;

import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.ReadRecordContract;
import app.comic.contract.ReadRecordView;
import app.comic.model.AccountModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;
import app.comic.contract.AccountModelContract;

public class ReadRecordPresenter
        extends BasePresenter<ReadRecordView, AccountModelContract>
        implements ReadRecordContract {

    public ObservableLiveData<Bean> setPasswordResult;

    @Override
    public BaseModel createModel() {
        setPasswordResult = new ObservableLiveData<>();
        setPasswordResult.observe(lifecycleOwner, bean -> {
            callView(() -> view.showSetPasswordResult(bean));
        });
        return new AccountModel();
    }

    @Override
    public void setPassword(String password) {
        AppUtils.enqueue(tag, ((AccountModel)model).api.setPassword(password), new ResultCallback<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                // Posted as received, so the view must read the code; only failed calls reach
                // showError.
                setPasswordResult.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
