/*
 * Treats cancelling the reader's exit dialog, for example with the back key, like confirming it:
 * the dialog is dismissed and the reading activity finishes.
 */
package app.ui.listener;

import com.lanvotix.comic.mvvm.view.activity.ComicReadActivity;

/**
 * Exit dialog cancel listener for ComicReadActivity.
 */
public class ComicReadCancelListener implements android.content.DialogInterface.OnCancelListener {
    private final ComicReadActivity activity;

    public ComicReadCancelListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        activity.exitDialog.dialog.dismiss();
        activity.finish();
    }
}
