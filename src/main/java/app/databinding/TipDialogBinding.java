package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class TipDialogBinding extends BaseBinding {
    public final TextView contentText;
    public final TextView dismissButton;
    public final TextView confirmButton;

    public TipDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        contentText = root.findViewById(R.id.content_text);
        dismissButton = root.findViewById(R.id.dismiss_button);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    public static TipDialogBinding inflate(LayoutInflater inflater) {
        return new TipDialogBinding(null, inflater.inflate(R.layout.tip_dialog, null, false));
    }
}
