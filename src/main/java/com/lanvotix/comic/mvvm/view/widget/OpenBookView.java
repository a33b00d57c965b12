/*
 * An image overlay that plays a book-opening animation. open places it at a given window position
 * scaled to a fifth and grows it over 400 ms into its own laid-out place, then marks it opened and
 * notifies the listener. close hides it at once.
 */
package com.lanvotix.comic.mvvm.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OpenBookView extends ImageView {
    public interface OnOpenListener {
        void onOpen();
    }

    private OnOpenListener listener;
    private boolean opened;

    public OpenBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // With the pivot at the top-left corner, that corner stays fixed while the view scales, so
        // the translated start lines up with the source point.
        setPivotX(0);
        setPivotY(0);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.listener = listener;
    }

    public void open(int x, int y, Drawable cover) {
        int[] at = new int[2];
        getLocationInWindow(at);
        setImageDrawable(cover);
        // The translation is the gap between the target point and this view's window position; for
        // example, a view at (0, 200) and a cover at (40, 500) give (40, 300).
        setTranslationX(x - at[0]);
        setTranslationY(y - at[1]);
        setScaleX(0.2f);
        setScaleY(0.2f);
        setVisibility(VISIBLE);
        // The listener must be set before open is called, since the end action calls it without a
        // check.
        animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(400).withEndAction(() -> {
            opened = true;
            listener.onOpen();
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void close() {
        opened = false;
        setVisibility(GONE);
    }
}
