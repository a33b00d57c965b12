/*
 * Cancel button of the search clear-history dialog: it only dismisses the dialog and leaves the
 * stored history untouched.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.SearchActivity;

import base.dialog.BaseDialog;

/**
 * Dismiss listener for SearchActivity clear history dialog.
 */
public class SearchDismissListener implements View.OnClickListener {
    private final BaseDialog dialog;

    public SearchDismissListener(SearchActivity activity, BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
