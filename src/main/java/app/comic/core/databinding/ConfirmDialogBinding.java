/*
 * Wraps the confirm dialog layout and exposes its single confirm button, found by id at
 * construction.
 */
package app.comic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class ConfirmDialogBinding extends BaseBinding {
    public final TextView confirmButton;

    public ConfirmDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        // Uses the layout resource directly rather than a LAYOUT constant, and inflates it without
        // a parent for the caller to attach.
        return new ConfirmDialogBinding(null, inflater.inflate(R.layout.confirm_dialog, null, false));
    }
}
