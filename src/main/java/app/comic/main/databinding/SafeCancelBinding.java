/*
 * Binds the account cancel screen layout, caching its container, back button, username text and
 * cancel button by id at construction.
 */
package app.comic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class SafeCancelBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.safe_cancel;

    public final LinearLayout container;
    public final TextView backButton;
    public final TextView usernameText;
    public final TextView cancelButton;

    public SafeCancelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        container = root.findViewById(R.id.container);
        backButton = root.findViewById(R.id.back_button);
        usernameText = root.findViewById(R.id.username_text);
        cancelButton = root.findViewById(R.id.cancel_button);
    }

    public static SafeCancelBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and with no binding component; layout params apply only after
        // the caller adds the root.
        return new SafeCancelBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
