/*
 * Close button for a profile-edit dialog: it only dismisses the dialog, and the activity argument
 * is accepted but not stored.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.SetUpEditActivity;

import base.dialog.BaseDialog;

/**
 * Dismiss listener for SetUpEdit dialogs.
 */
public class SetUpEditDismissListener implements View.OnClickListener {
    private final BaseDialog dialog;

    public SetUpEditDismissListener(SetUpEditActivity activity, BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
