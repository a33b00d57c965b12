/*
 * Binds the feedback form layout, finding its inputs and its back and submit buttons once by id,
 * so screen code reads them as fields.
 */
package app.comic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class FeedbackBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.feedback;

    public final TextView backButton;
    public final LinearLayout inputView;
    public final EditText contentInput;
    public final EditText contactInput;
    public final TextView submitButton;

    public FeedbackBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.backButton);
        // inputView is typed as a LinearLayout, so if the layout's view with this id is another
        // widget class, a ClassCastException is thrown here at construction.
        inputView = root.findViewById(R.id.inputView);
        contentInput = root.findViewById(R.id.contentInput);
        contactInput = root.findViewById(R.id.contactInput);
        submitButton = root.findViewById(R.id.submitButton);
    }

    /**
     * Inflated without a parent, so the caller attaches the root, and layout params take effect
     * only once the root is added.
     */
    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return new FeedbackBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
