package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class TeenagerPasswordBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.teenager_password;

    public final LinearLayout rootView;
    public final TextView backButton;
    public final EditText passwordInput;
    public final TextView nextButton;

    public TeenagerPasswordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rootView = root.findViewById(R.id.root_view);
        backButton = root.findViewById(R.id.back_button);
        passwordInput = root.findViewById(R.id.password_input);
        nextButton = root.findViewById(R.id.next_button);
    }

    public static TeenagerPasswordBinding inflate(LayoutInflater inflater) {
        return new TeenagerPasswordBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
