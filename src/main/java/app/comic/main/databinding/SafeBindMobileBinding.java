/*
 * Binds the phone-binding form layout, caching each input and button by id once, so form code
 * reads fields instead of searching the tree.
 */
package app.comic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class SafeBindMobileBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.safe_bind_mobile;

    public final LinearLayout container;
    public final TextView backButton;
    public final EditText phoneInput;
    public final TextView clearPhoneButton;
    public final EditText codeInput;
    public final TextView sendCodeButton;
    public final TextView submitButton;

    public SafeBindMobileBinding(Object bindingComponent, View root) {
        // Each lookup is cast to its field's type, so a layout view with a matching id but a
        // different widget class fails here with a ClassCastException.
        super(bindingComponent, root);
        container = root.findViewById(R.id.container);
        backButton = root.findViewById(R.id.back_button);
        phoneInput = root.findViewById(R.id.phone_input);
        clearPhoneButton = root.findViewById(R.id.clear_phone_button);
        codeInput = root.findViewById(R.id.code_input);
        sendCodeButton = root.findViewById(R.id.send_code_button);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public static SafeBindMobileBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and with no binding component; the caller attaches the root.
        return new SafeBindMobileBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
