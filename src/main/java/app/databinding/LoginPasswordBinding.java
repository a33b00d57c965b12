/*
 * Looks up the login screen's input fields and controls by id once, when the binding is built from
 * a root view, so callers wire them without repeated lookups. Both the code row container and the
 * code field are held, alongside the phone and password fields, the send-code, switch, login and
 * QQ controls, and the agreement text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class LoginPasswordBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.login_password;

    public final TextView backButton;
    public final EditText phoneInput;
    public final EditText passwordInput;
    public final LinearLayout codeLayout;
    public final EditText codeInput;
    public final TextView sendCodeButton;
    public final TextView switchButton;
    public final TextView loginButton;
    public final TextView qqButton;
    public final TextView agreementText;

    /**
     * The root must come from the login layout; any id it lacks leaves that field null.
     */
    public LoginPasswordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.back_button);
        phoneInput = root.findViewById(R.id.phone_input);
        passwordInput = root.findViewById(R.id.password_input);
        codeLayout = root.findViewById(R.id.code_layout);
        codeInput = root.findViewById(R.id.code_input);
        sendCodeButton = root.findViewById(R.id.send_code_button);
        switchButton = root.findViewById(R.id.switch_button);
        loginButton = root.findViewById(R.id.login_button);
        qqButton = root.findViewById(R.id.qq_button);
        agreementText = root.findViewById(R.id.agreement_text);
    }

    /**
     * Inflates with no parent and unattached, and passes no binding component.
     */
    public static LoginPasswordBinding inflate(LayoutInflater inflater) {
        return new LoginPasswordBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
