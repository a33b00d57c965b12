package app.comic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class SafeCancelBinding extends ViewDataBinding {
    public static final int LAYOUT = 0x7f0b002c;

    public final LinearLayout container;
    public final TextView backButton;
    public final TextView usernameText;
    public final TextView cancelButton;

    public SafeCancelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        backButton = root.findViewById(R.id.back_button);
        usernameText = root.findViewById(R.id.username_text);
        cancelButton = root.findViewById(R.id.cancel_button);
        setRootTag(root);
    }

    public static SafeCancelBinding inflate(LayoutInflater inflater) {
        return new SafeCancelBinding(null, inflater.inflate(LAYOUT, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
