/*
 * Confirm action of the settings clear-history dialog. It deletes every comic history row in the
 * DAO and the saved "search_history" preference, then posts event 113. Finally it refreshes this
 * screen's history view and closes the dialog.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.SetUpActivity;

import app.config.storage.SpUtils;
import base.dialog.BaseDialog;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;

/**
 * Clear history confirm listener for SetUpActivity dialog.
 */
public class ClearHistoryListener implements View.OnClickListener {
    private final SetUpActivity activity;
    private final BaseDialog dialog;

    public ClearHistoryListener(SetUpActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SpUtils.daoSession.getDtoComicHistoryDao().deleteAll();
        SpUtils.remove(SetUpActivity.getContext(activity), "search_history");
        // The event carries no payload, only the 113 code.
        AppUtils.post(new EventMessage(113, null));
        activity.refreshHistoryView();
        dialog.dialog.dismiss();
    }
}
