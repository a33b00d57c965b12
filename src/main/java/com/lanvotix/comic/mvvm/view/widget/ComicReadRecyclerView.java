/*
 * A RecyclerView that feeds every touch event it dispatches to a GestureDetector and forwards the
 * detector's scroll and fling callbacks to one registered OnGestureListener, while the list still
 * scrolls normally.
 */
package com.lanvotix.comic.mvvm.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ComicReadRecyclerView extends RecyclerView {
    public interface OnGestureListener {
        void onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY);

        void onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY);
    }

    private OnGestureListener gestureListener;
    private final GestureDetector detector;

    public ComicReadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callbacks return false, and dispatchTouchEvent ignores the detector's result anyway,
        // so gesture detection never consumes events. A listener must be set before the first
        // scroll or fling, because gestureListener is called without a null check.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                gestureListener.onScroll(down, move, distanceX, distanceY);
                return false;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                gestureListener.onFling(down, up, velocityX, velocityY);
                return false;
            }
        });
    }

    public void setOnGestureListener(OnGestureListener listener) {
        gestureListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees each event before the children and the list's own handling, so
        // gestures are reported even when a child consumes the touch.
        detector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
