package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class LoginPasswordBinding extends ViewDataBinding {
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

    public LoginPasswordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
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
        setRootTag(root);
    }

    public static LoginPasswordBinding inflate(LayoutInflater inflater) {
        return new LoginPasswordBinding(null, inflater.inflate(LAYOUT, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
