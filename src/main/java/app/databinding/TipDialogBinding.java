package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class TipDialogBinding extends ViewDataBinding {
    public final TextView contentText;
    public final TextView dismissButton;
    public final TextView confirmButton;

    public TipDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        contentText = root.findViewById(R.id.content_text);
        dismissButton = root.findViewById(R.id.dismiss_button);
        confirmButton = root.findViewById(R.id.confirm_button);
        setRootTag(root);
    }

    public static TipDialogBinding inflate(LayoutInflater inflater) {
        return new TipDialogBinding(null, inflater.inflate(R.layout.tip_dialog, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
