package e.h.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class PickerDialogBinding extends ViewDataBinding {
    public final TextView maleButton;
    public final TextView femaleButton;
    public final TextView cancelButton;

    public PickerDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        maleButton = root.findViewById(R.id.male_button);
        femaleButton = root.findViewById(R.id.female_button);
        cancelButton = root.findViewById(R.id.cancel_button);
        setRootTag(root);
    }

    public static PickerDialogBinding inflate(LayoutInflater inflater) {
        return new PickerDialogBinding(null, inflater.inflate(R.layout.picker_dialog, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
