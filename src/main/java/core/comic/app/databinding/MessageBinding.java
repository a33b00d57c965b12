/*
 * Holds the message screen's back button, two tab labels, detail text and message list container,
 * each found once by id in the given root. LAYOUT names the layout that root must come from, since
 * a missing id leaves its field null.
 */
package core.comic.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class MessageBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.message;

    public final TextView backButton;
    public final TextView systemTab;
    public final TextView interactTab;
    public final TextView detailText;
    public final LinearLayout messageList;

    public MessageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.back_button);
        systemTab = root.findViewById(R.id.system_tab);
        interactTab = root.findViewById(R.id.interact_tab);
        detailText = root.findViewById(R.id.detail_text);
        messageList = root.findViewById(R.id.message_list);
    }
}
