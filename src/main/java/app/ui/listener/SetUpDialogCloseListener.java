/*
 * Close button for a settings dialog: it only dismisses the dialog, and the activity argument is
 * accepted but not stored.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.SetUpActivity;

import base.dialog.BaseDialog;

/**
 * Dismiss listener for SetUp dialog.
 */
public class SetUpDialogCloseListener implements View.OnClickListener {
    private final BaseDialog dialog;

    public SetUpDialogCloseListener(SetUpActivity activity, BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
