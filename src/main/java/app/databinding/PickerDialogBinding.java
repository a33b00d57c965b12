/*
 * Binds a small dialog offering male, female and cancel choices, each looked up by id from the
 * root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class PickerDialogBinding extends BaseBinding {
    public final TextView maleButton;
    public final TextView femaleButton;
    public final TextView cancelButton;

    public PickerDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        maleButton = root.findViewById(R.id.male_button);
        femaleButton = root.findViewById(R.id.female_button);
        cancelButton = root.findViewById(R.id.cancel_button);
    }

    /**
     * Inflates the picker layout with no parent, so the caller places the root into its dialog.
     */
    public static PickerDialogBinding inflate(LayoutInflater inflater) {
        return new PickerDialogBinding(null, inflater.inflate(R.layout.picker_dialog, null, false));
    }
}
