/*
 * Detects the soft keyboard by comparing the window's visible frame with the root view's height on
 * every layout pass, and notifies the registered callbacks only when the shown state flips.
 */
package app.comic.core.mvvm.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class KeyboardWatcher {
    public final List<Callback> callbacks = new ArrayList<>();
    /**
     * Starts false, so a keyboard that is already open at construction is reported on the first
     * layout pass.
     */
    private boolean shown;

    public interface Callback {
        void onKeyboardShown(int visibleHeight);

        void onKeyboardHidden();
    }

    public KeyboardWatcher(Context context, View rootView) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int height = rootView.getRootView().getHeight();
            // Counts as shown when more than a quarter of the height is hidden; for example, a
            // height of 2000 with 1200 visible hides 800, which is above 500.
            boolean nowShown = height - visible.height() > height / 4;
            if (nowShown != shown) {
                shown = nowShown;
                for (Callback callback : callbacks) {
                    if (shown) {
                        // Passes the visible frame height, which is the space left above the
                        // keyboard.
                        callback.onKeyboardShown(visible.height());
                    } else {
                        callback.onKeyboardHidden();
                    }
                }
            }
        });
    }
}
