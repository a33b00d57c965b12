package e.h.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class TeenagerBinding extends ViewDataBinding {
    public static final int LAYOUT = 0x7f0b0035;

    public final LinearLayout rootView;
    public final TextView backButton;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView toggleButton;

    public TeenagerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        rootView = root.findViewById(R.id.root_view);
        backButton = root.findViewById(R.id.back_button);
        statusText = root.findViewById(R.id.status_text);
        descriptionText = root.findViewById(R.id.description_text);
        toggleButton = root.findViewById(R.id.toggle_button);
        setRootTag(root);
    }

    public static TeenagerBinding inflate(LayoutInflater inflater) {
        return new TeenagerBinding(null, inflater.inflate(LAYOUT, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
