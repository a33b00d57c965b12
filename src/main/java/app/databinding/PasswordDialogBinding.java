/*
 * Binds a dialog's two password fields and its dismiss and confirm buttons, looked up by id from a
 * supplied root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class PasswordDialogBinding extends BaseBinding {
    public final EditText passwordEdit;
    public final EditText newPasswordEdit;
    public final TextView dismissButton;
    public final TextView confirmButton;

    /**
     * The root must come from the password dialog layout; a missing id leaves its field null.
     */
    public PasswordDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        passwordEdit = root.findViewById(R.id.password_edit);
        newPasswordEdit = root.findViewById(R.id.new_password_edit);
        dismissButton = root.findViewById(R.id.dismiss_button);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    /**
     * Unlike the screen bindings, it has no LAYOUT constant and names the dialog layout directly;
     * the root is inflated detached.
     */
    public static PasswordDialogBinding inflate(LayoutInflater inflater) {
        return new PasswordDialogBinding(null, inflater.inflate(R.layout.password_dialog, null, false));
    }
}
