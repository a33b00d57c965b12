/*
 * Sends shared content to the server through the AccountModel api and reports the reply to a
 * ShareView. createModel creates shareResult with a lifecycle-bound observer that calls
 * view.onShareResult through runOnView. shareContent posts the response Bean to that holder.
 */
package app.comic.presenter;

import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.AccountModelContract;
import app.comic.contract.ShareView;
import app.comic.contract.ISharePresenter;
import app.comic.model.AccountModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class SharePresenter extends BasePresenter<ShareView, AccountModelContract> implements ISharePresenter {
    public ObservableLiveData<Bean> shareResult;

    @Override
    public BaseModel createModel() {
        shareResult = new ObservableLiveData<>();
        shareResult.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onShareResult(bean);
            });
        });

        return new AccountModel();
    }

    @Override
    public void shareContent(String title, String content, String url) {
        // title, content and url go to shareContent unchanged. A failed request reaches
        // view.onError without passing through shareResult.
        AppUtils.subscribe(context, ((AccountModel) model).api.shareContent(title, content, url), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                shareResult.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
