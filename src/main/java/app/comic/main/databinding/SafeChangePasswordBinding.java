/*
 * Holds direct references to the change-password screen's views, looked up by id once when the
 * binding is built. Callers use them to read the verification code and new password and to wire
 * the back, send-code, clear and submit controls.
 */
package app.comic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class SafeChangePasswordBinding extends BaseBinding {
    /**
     * The layout that inflate loads; a root inflated elsewhere from this layout can be passed to
     * the constructor instead.
     */
    public static final int LAYOUT = R.layout.safe_change_password;

    public final LinearLayout container;
    public final TextView backButton;
    public final TextView mobileText;
    public final EditText codeInput;
    public final TextView sendCodeButton;
    public final EditText passwordInput;
    public final TextView clearPasswordButton;
    public final TextView submitButton;

    /**
     * Every field is resolved with findViewById on the given root, so the root must come from this
     * layout; an id it lacks leaves that field null.
     */
    public SafeChangePasswordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        container = root.findViewById(R.id.container);
        backButton = root.findViewById(R.id.back_button);
        mobileText = root.findViewById(R.id.mobile_text);
        codeInput = root.findViewById(R.id.code_input);
        sendCodeButton = root.findViewById(R.id.send_code_button);
        passwordInput = root.findViewById(R.id.password_input);
        clearPasswordButton = root.findViewById(R.id.clear_password_button);
        submitButton = root.findViewById(R.id.submit_button);
    }

    /**
     * Inflates with no parent and unattached, so the caller decides where the root goes; no
     * binding component is passed.
     */
    public static SafeChangePasswordBinding inflate(LayoutInflater inflater) {
        return new SafeChangePasswordBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
