package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class WebViewBinding extends ViewDataBinding {
    public static final int LAYOUT = R.layout.web_view;

    public final TextView backButton;
    public final TextView titleText;
    public final WebView webView;

    public WebViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        webView = root.findViewById(R.id.web_view);
        setRootTag(root);
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return new WebViewBinding(null, inflater.inflate(LAYOUT, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
