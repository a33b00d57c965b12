package app.comic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class CancelDialogBinding extends ViewDataBinding {
    public final TextView confirmButton;
    public final TextView dismissButton;

    public CancelDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        confirmButton = root.findViewById(R.id.confirm_button);
        dismissButton = root.findViewById(R.id.dismiss_button);
        setRootTag(root);
    }

    public static CancelDialogBinding inflate(LayoutInflater inflater) {
        return new CancelDialogBinding(null, inflater.inflate(R.layout.cancel_dialog, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
