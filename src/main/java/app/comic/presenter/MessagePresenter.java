/*
 * Loads system messages, interaction messages and a message detail for a MessageView, all from the
 * MessageModel api. createModel creates three holders, systemMessages, interactMessages and
 * messageDetail. It binds each to lifecycleOwner with an observer that forwards posted Beans to
 * the matching view callback through runOnView. Each load method runs one request through
 * AppUtils.subscribe and posts its Bean only into its own holder. Every failure, whichever list it
 * belongs to, goes to the same view.onError.
 */
package app.comic.presenter;

import com.lanvotix.comic.mvvm.model.bean.message.InteractMessage;
import com.lanvotix.comic.mvvm.model.bean.message.MessageList;
import com.lanvotix.comic.mvvm.model.bean.message.SystemMessage;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.contract.MessageModelContract;
import app.comic.contract.MessageView;
import app.comic.contract.IMessagePresenter;
import app.comic.model.MessageModel;
import app.tool.base.BaseModel;
import app.tool.base.BasePresenter;
import app.tool.base.ObservableLiveData;
import app.tool.base.ResultCallback;

public class MessagePresenter extends BasePresenter<MessageView, MessageModelContract> implements IMessagePresenter {
    public ObservableLiveData<Bean<MessageList<SystemMessage>>> systemMessages;
    public ObservableLiveData<Bean<MessageList<InteractMessage>>> interactMessages;
    /**
     * Typed as Bean<Object>, so the view receives the detail payload without a specific type and
     * has to cast it itself.
     */
    public ObservableLiveData<Bean<Object>> messageDetail;

    @Override
    public BaseModel createModel() {
        systemMessages = new ObservableLiveData<>();
        systemMessages.observe(lifecycleOwner, bean -> runOnView(() -> view.onSystemMessages(bean)));

        interactMessages = new ObservableLiveData<>();
        interactMessages.observe(lifecycleOwner, bean -> runOnView(() -> view.onInteractMessages(bean)));

        messageDetail = new ObservableLiveData<>();
        messageDetail.observe(lifecycleOwner, bean -> runOnView(() -> view.onMessageDetail(bean)));

        return new MessageModel();
    }

    @Override
    public void loadSystemMessages(int start, int len) {
        // start and len pass unchanged to getSystemMessages. No paging position is tracked here,
        // so the caller supplies the next start on each call.
        AppUtils.subscribe(context, ((MessageModel) model).api.getSystemMessages(start, len), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                systemMessages.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }

    @Override
    public void loadInteractMessages(int start, int len) {
        // Follows the same paging contract as loadSystemMessages, but the results land in
        // interactMessages.
        AppUtils.subscribe(context, ((MessageModel) model).api.getInteractMessages(start, len), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                interactMessages.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }

    @Override
    public void loadMessageDetail(String type) {
        // type is the only selector passed to getMessageDetail.
        AppUtils.subscribe(context, ((MessageModel) model).api.getMessageDetail(type), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                messageDetail.postValue((Bean) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onError(throwable);
            }
        });
    }
}
