package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class TeenagerPasswordReconfirmBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.teenager_password_reconfirm;

    public final LinearLayout rootView;
    public final TextView backButton;
    public final EditText passwordInput;
    public final TextView confirmButton;

    public TeenagerPasswordReconfirmBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rootView = root.findViewById(R.id.root_view);
        backButton = root.findViewById(R.id.back_button);
        passwordInput = root.findViewById(R.id.password_input);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    public static TeenagerPasswordReconfirmBinding inflate(LayoutInflater inflater) {
        return new TeenagerPasswordReconfirmBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
