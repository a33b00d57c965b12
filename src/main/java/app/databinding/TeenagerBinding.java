package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class TeenagerBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.teenager;

    public final LinearLayout rootView;
    public final TextView backButton;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView toggleButton;

    public TeenagerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rootView = root.findViewById(R.id.root_view);
        backButton = root.findViewById(R.id.back_button);
        statusText = root.findViewById(R.id.status_text);
        descriptionText = root.findViewById(R.id.description_text);
        toggleButton = root.findViewById(R.id.toggle_button);
    }

    public static TeenagerBinding inflate(LayoutInflater inflater) {
        return new TeenagerBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
