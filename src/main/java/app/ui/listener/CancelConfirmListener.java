package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.SafeCancelActivity;

import base.dialog.BaseDialog;

public class CancelConfirmListener implements View.OnClickListener {
    private final SafeCancelActivity activity;
    private final BaseDialog dialog;

    public CancelConfirmListener(SafeCancelActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.cancelPresenter.cancel();
        dialog.dialog.dismiss();
    }
}
