/*
 * Sets the edited profile's sex to 2 from the gender dialog. It shows the save button only when
 * the value changes and refreshes the sex label. The dialog closes even when no profile is loaded.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.SetUpEditActivity;

import base.dialog.BaseDialog;

/**
 * Set female gender listener for SetUpEditActivity.
 */
public class SetFemaleListener implements View.OnClickListener {
    private final SetUpEditActivity activity;
    private final BaseDialog dialog;

    public SetFemaleListener(SetUpEditActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInfo != null) {
            // Picking the value already set, 2, leaves the save button as it is.
            if (activity.userInfo.getSex() != 2) {
                SetUpEditActivity.showSaveButton(activity);
            }
            activity.userInfo.setSex(2);
            activity.binding.sexView.setText(activity.getSexText(activity.userInfo.getSex()));
        }
        dialog.dialog.dismiss();
    }
}
