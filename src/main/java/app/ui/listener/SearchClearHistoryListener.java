package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.SearchActivity;

import app.config.storage.SpUtils;
import app.databinding.SearchBinding;
import base.dialog.BaseDialog;

/**
 * Clear history confirm listener for SearchActivity.
 */
public class SearchClearHistoryListener implements View.OnClickListener {
    private final SearchActivity activity;
    private final BaseDialog dialog;

    public SearchClearHistoryListener(SearchActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Clears the on-screen history list and hides its container, and removes the stored search
     * history.
     */
    @Override
    public void onClick(View v) {
        SpUtils.remove(activity, "search_history");
        ((SearchBinding) SearchActivity.getBinding(activity)).historyLayout.clear();
        activity.binding.historyContainer.setVisibility(View.GONE);
        dialog.dialog.dismiss();
    }
}
