/*
 * Binds the cancel dialog layout and exposes its confirm and dismiss buttons, found by id at
 * construction.
 */
package app.comic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class CancelDialogBinding extends BaseBinding {
    public final TextView confirmButton;
    public final TextView dismissButton;

    public CancelDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        confirmButton = root.findViewById(R.id.confirm_button);
        dismissButton = root.findViewById(R.id.dismiss_button);
    }

    public static CancelDialogBinding inflate(LayoutInflater inflater) {
        // Inflates the resource without a parent and passes no binding component; the caller
        // attaches the root.
        return new CancelDialogBinding(null, inflater.inflate(R.layout.cancel_dialog, null, false));
    }
}
