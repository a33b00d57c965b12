package e.h.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class TeenagerCloseBinding extends ViewDataBinding {
    public static final int LAYOUT = 0x7f0b0036;

    public final LinearLayout rootView;
    public final TextView backButton;
    public final EditText passwordInput;
    public final TextView confirmButton;

    public TeenagerCloseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        rootView = root.findViewById(R.id.root_view);
        backButton = root.findViewById(R.id.back_button);
        passwordInput = root.findViewById(R.id.password_input);
        confirmButton = root.findViewById(R.id.confirm_button);
        setRootTag(root);
    }

    public static TeenagerCloseBinding inflate(LayoutInflater inflater) {
        return new TeenagerCloseBinding(null, inflater.inflate(LAYOUT, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
