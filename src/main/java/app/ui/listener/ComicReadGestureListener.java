/*
 * Hides the reader's toolbar, chapter list and brightness bar when the user drags or flings
 * vertically on the page list.
 */
package app.ui.listener;

import android.view.MotionEvent;

import com.lanvotix.comic.mvvm.view.activity.ComicReadActivity;
import com.lanvotix.comic.mvvm.view.widget.ComicReadRecyclerView;

/**
 * Gesture listener for ComicReadActivity.
 * Hides toolbar/bars on vertical swipe.
 */
public class ComicReadGestureListener implements ComicReadRecyclerView.OnGestureListener {
    private final ComicReadActivity activity;

    public ComicReadGestureListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        // Only vertical travel from the touch-down point counts, in either direction: a move of
        // 250 hides the panels and also sets the activity's verticalSwipe flag, while a move of
        // 150 does nothing.
        if (Math.abs(move.getY() - down.getY()) > 200f) {
            ComicReadActivity.hideToolbar(activity);
            ComicReadActivity.hideChapterList(activity);
            ComicReadActivity.hideBrightnessBar(activity);
            activity.verticalSwipe = true;
        }
    }

    @Override
    public void onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        // A fling hides the same panels once its vertical speed exceeds 2000 either way, but
        // unlike a drag it leaves verticalSwipe unchanged.
        if (Math.abs(velocityY) > 2000f) {
            ComicReadActivity.hideToolbar(activity);
            ComicReadActivity.hideChapterList(activity);
            ComicReadActivity.hideBrightnessBar(activity);
        }
    }
}
