package app.comic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

/** Hand-written binding of the dialog layout privacy_dialog. */
public class PrivacyDialogBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView contentText;
    public final TextView disagreeButton;
    public final TextView agreeButton;

    public PrivacyDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.title_text);
        contentText = root.findViewById(R.id.content_text);
        disagreeButton = root.findViewById(R.id.disagree_button);
        agreeButton = root.findViewById(R.id.agree_button);
        setRootTag(root);
    }

    public static PrivacyDialogBinding inflate(LayoutInflater inflater) {
        return new PrivacyDialogBinding(null, inflater.inflate(R.layout.privacy_dialog, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
