/*
 * Holds the update dialog's title, subtitle and content texts, its action and close buttons and
 * its progress bar, each found once by id in the root. inflate builds that root from the update
 * dialog layout and wraps it with no binding component.
 */
package core.comic.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.view.widget.ProgressView;

import app.tool.base.BaseBinding;

public class UpdateDialogBinding extends BaseBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView contentText;
    public final TextView actionButton;
    public final ProgressView progressView;
    public final TextView closeButton;

    public UpdateDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
        contentText = root.findViewById(R.id.content_text);
        actionButton = root.findViewById(R.id.action_button);
        progressView = root.findViewById(R.id.progress_view);
        closeButton = root.findViewById(R.id.close_button);
    }

    public static UpdateDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, and layout_
        // attributes on the layout's root element are not applied until the view is added to a
        // parent.
        return new UpdateDialogBinding(null, inflater.inflate(R.layout.update_dialog, null, false));
    }
}
