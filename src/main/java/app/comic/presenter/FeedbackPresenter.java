/*
 * Submits user feedback and returns the server's reply to a FeedbackView. createModel creates
 * feedbackResult with a lifecycle-bound observer that calls view.onFeedbackResult through
 * runOnView. submitFeedback runs the request through AppUtils.subscribe and posts the response
 * Bean to that holder.
 */
package app.comic.presenter;

import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.FeedbackView;
import app.comic.contract.IFeedbackPresenter;
import app.comic.contract.UserModelContract;
import app.comic.model.UserModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class FeedbackPresenter extends BasePresenter<FeedbackView,UserModelContract> implements IFeedbackPresenter {
    public ObservableLiveData<Bean> feedbackResult;

    @Override
    public BaseModel createModel() {
        feedbackResult = new ObservableLiveData<>();
        feedbackResult.observe(lifecycleOwner, bean -> {
            runOnView(() -> {
                view.onFeedbackResult(bean);
            });
        });

        return new UserModel();
    }

    @Override
    public void submitFeedback(String content, String contact) {
        // content and contact are sent as given, with no empty or null check here. A failed
        // request calls view.onError and leaves feedbackResult untouched.
        AppUtils.subscribe(context, ((UserModel) model).api.submitFeedback(content, contact), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                feedbackResult.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
