/*
 * After each scroll step, reports the first visible page position from the activity's layout
 * manager to updateCurrentPosition, passing true.
 */
package app.ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.comic.mvvm.view.activity.ComicReadActivity;

/**
 * RecyclerView scroll listener for ComicReadActivity.
 * Updates current position on scroll.
 */
public class ComicReadScrollListener extends RecyclerView.OnScrollListener {
    private final ComicReadActivity activity;

    public ComicReadScrollListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is laid
        // out, and that value is passed on unchanged.
        activity.updateCurrentPosition(activity.layoutManager.findFirstVisibleItemPosition(), true);
    }
}
