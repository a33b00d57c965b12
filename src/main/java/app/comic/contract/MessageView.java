/*
 * Receives three separate responses, a list of system messages, a list of interaction messages and
 * an untyped message detail, with failures going to the inherited error callbacks.
 */
package app.comic.contract;

import com.lanvotix.comic.mvvm.model.bean.message.InteractMessage;
import com.lanvotix.comic.mvvm.model.bean.message.MessageList;
import com.lanvotix.comic.mvvm.model.bean.message.SystemMessage;
import com.shulin.tool.bean.Bean;

public interface MessageView extends BaseView {
    void onSystemMessages(Bean<MessageList<SystemMessage>> bean);

    void onInteractMessages(Bean<MessageList<InteractMessage>> bean);

    void onMessageDetail(Bean<Object> bean);
}
