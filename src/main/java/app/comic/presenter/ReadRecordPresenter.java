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

    public ObservableLiveData<Bean> deleteResult;

    @Override
    public BaseModel createModel() {
        deleteResult = new ObservableLiveData<>();
        deleteResult.observe(lifecycleOwner, bean -> {
            callView(() -> view.showDeleteResult(bean));
        });
        return new AccountModel();
    }

    @Override
    public void deleteRecord(String flag) {
        AppUtils.enqueue(tag, ((AccountModel)model).api.deleteRecord(flag), new ResultCallback<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                deleteResult.postValue(data);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
