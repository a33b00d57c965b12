package app.comic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

/** Hand-written binding of the dialog layout confirm_dialog. */
public class ConfirmDialogBinding extends ViewDataBinding {
    public final TextView confirmButton;

    public ConfirmDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        confirmButton = root.findViewById(R.id.confirm_button);
        setRootTag(root);
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        return new ConfirmDialogBinding(null, inflater.inflate(R.layout.confirm_dialog, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
