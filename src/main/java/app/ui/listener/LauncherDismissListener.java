/*
 * Closes a launcher dialog and then asks the launcher to show its agreement dialog; the dialog is
 * dismissed first so the two are not shown together.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.LauncherActivity;

import base.dialog.BaseDialog;

/**
 * Launcher dialog dismiss listener.
 */
public class LauncherDismissListener implements View.OnClickListener {
    private final LauncherActivity activity;
    private final BaseDialog dialog;

    public LauncherDismissListener(LauncherActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
        activity.showAgreementDialog();
    }
}
