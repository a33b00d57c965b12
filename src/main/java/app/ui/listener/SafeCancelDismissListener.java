/*
 * Close button for a SafeCancelActivity dialog: it only dismisses the dialog, and the activity
 * argument is accepted but not stored.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.SafeCancelActivity;

import base.dialog.BaseDialog;

/**
 * Dismiss listener for SafeCancelActivity dialogs.
 */
public class SafeCancelDismissListener implements View.OnClickListener {
    private final BaseDialog dialog;

    public SafeCancelDismissListener(SafeCancelActivity activity, BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
