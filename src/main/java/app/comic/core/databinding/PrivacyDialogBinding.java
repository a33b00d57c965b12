/*
 * Binds the privacy dialog layout and exposes its title, its content text and its two choice
 * buttons, each found once by id.
 */
package app.comic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class PrivacyDialogBinding extends BaseBinding {
    public final TextView titleText;
    public final TextView contentText;
    public final TextView disagreeButton;
    public final TextView agreeButton;

    public PrivacyDialogBinding(Object bindingComponent, View root) {
        // The ids here use underscore names, unlike the camel-case ids of the screen bindings, so
        // match the layout's spelling when adding views.
        super(bindingComponent, root);
        titleText = root.findViewById(R.id.title_text);
        contentText = root.findViewById(R.id.content_text);
        disagreeButton = root.findViewById(R.id.disagree_button);
        agreeButton = root.findViewById(R.id.agree_button);
    }

    public static PrivacyDialogBinding inflate(LayoutInflater inflater) {
        // Inflates the privacy dialog resource without a parent and with no binding component; the
        // caller attaches the returned root.
        return new PrivacyDialogBinding(null, inflater.inflate(R.layout.privacy_dialog, null, false));
    }
}
