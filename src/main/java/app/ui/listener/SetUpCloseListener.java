/*
 * Confirm button of a settings dialog: asks the settings presenter to log out, then dismisses the
 * dialog without waiting for the logout result.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.SetUpActivity;

import base.dialog.BaseDialog;

/**
 * Confirm listener for a SetUpActivity dialog.
 */
public class SetUpCloseListener implements View.OnClickListener {
    private final SetUpActivity activity;
    private final BaseDialog dialog;

    public SetUpCloseListener(SetUpActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.logout();
        dialog.dialog.dismiss();
    }
}
