package core.comic.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class MessageBinding extends ViewDataBinding {
    public static final int LAYOUT = R.layout.message;

    public final TextView backButton;
    public final TextView systemTab;
    public final TextView interactTab;
    public final TextView detailText;
    public final LinearLayout messageList;

    public MessageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        backButton = root.findViewById(R.id.back_button);
        systemTab = root.findViewById(R.id.system_tab);
        interactTab = root.findViewById(R.id.interact_tab);
        detailText = root.findViewById(R.id.detail_text);
        messageList = root.findViewById(R.id.message_list);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
