package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class WebViewBinding extends BaseBinding {
    public static final int LAYOUT = R.layout.web_view;

    public final TextView backButton;
    public final TextView titleText;
    public final WebView webView;

    public WebViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        webView = root.findViewById(R.id.web_view);
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return new WebViewBinding(null, inflater.inflate(LAYOUT, null, false));
    }
}
