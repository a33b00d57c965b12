/*
 * Stand-in for the maker's own library (com.shulin.tool): a layout around one scrolling child that
 * springs when the child is pulled past its top or bottom. Let go past the top, it calls onRefresh;
 * past the bottom, onLoadMore (each only while enabled). The child then springs back.
 */
package com.shulin.tool.widget.nestedscrolling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SpringLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    }

    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private OnRefreshListener listener;
    private float downY;
    private final int slop;
    private final float trigger;

    public SpringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > slop
                && pull(event.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float offset = pull(event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                getChildAt(0).setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getChildAt(0).animate().translationY(0).start();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    if (offset > trigger) listener.onRefresh();
                    else if (offset < -trigger) listener.onLoadMore();
                }
                break;
        }
        return true;
    }

    private float pull(float dy) {
        if (dy > 0 && refreshEnabled && !getChildAt(0).canScrollVertically(-1)) return dy / 2;
        if (dy < 0 && loadMoreEnabled && !getChildAt(0).canScrollVertically(1)) return dy / 2;
        return 0;
    }
}
