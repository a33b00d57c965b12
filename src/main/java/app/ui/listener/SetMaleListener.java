/*
 * Sets the edited profile's sex to 1 from the gender dialog. It shows the save button only when
 * the value changes and refreshes the sex label. The dialog closes even when userInfo is null.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.SetUpEditActivity;

import base.dialog.BaseDialog;

/**
 * Set male gender listener for SetUpEditActivity.
 */
public class SetMaleListener implements View.OnClickListener {
    private final SetUpEditActivity activity;
    private final BaseDialog dialog;

    public SetMaleListener(SetUpEditActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInfo != null) {
            // Picking the value already set, 1, leaves the save button as it is.
            if (activity.userInfo.getSex() != 1) {
                SetUpEditActivity.showSaveButton(activity);
            }
            activity.userInfo.setSex(1);
            activity.binding.sexView.setText(activity.getSexText(activity.userInfo.getSex()));
        }
        dialog.dialog.dismiss();
    }
}
