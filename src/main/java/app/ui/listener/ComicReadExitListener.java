/*
 * Confirm button of the reader's exit dialog: dismisses the dialog and then finishes the reading
 * activity.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.ComicReadActivity;

/**
 * OK button listener for ComicReadActivity exit dialog.
 */
public class ComicReadExitListener implements View.OnClickListener {
    private final ComicReadActivity activity;

    public ComicReadExitListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish() so it does not outlive its activity.
        activity.exitDialog.dialog.dismiss();
        activity.finish();
    }
}
