package base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BaseDialog {
    public Dialog dialog;
    public boolean cancelOnTouchOutside = true;
    public boolean cancelable = true;
    private final int gravity;
    private boolean matchWidth;
    private boolean matchHeight;

    public BaseDialog(Context context, View content, int gravity) {
        dialog = new Dialog(context);
        dialog.setContentView(content);
        this.gravity = gravity;
    }

    public void setLayout(boolean matchWidth, boolean matchHeight) {
        this.matchWidth = matchWidth;
        this.matchHeight = matchHeight;
    }

    public void setMatchParent(boolean matchWidth, boolean matchHeight) {
        setLayout(matchWidth, matchHeight);
    }

    public void setOptions(boolean matchWidth, boolean matchHeight) {
        setLayout(matchWidth, matchHeight);
    }

    public void init() {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(matchWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                matchHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (!cancelable) {
            dialog.setCancelable(false);
        }
    }

    public void build() {
        init();
    }

    public void setup() {
        init();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
