/*
 * Confirm button of the comic-details buy dialog: asks the activity's buy presenter to buy its
 * selectedChapter, then dismisses the dialog.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.ComicDetailsActivity;

import base.dialog.BaseDialog;

/**
 * Confirm buy listener for ComicDetailsActivity.
 * 确认购买监听器
 */
public class ComicDetailsBuyListener implements View.OnClickListener {
    private final ComicDetailsActivity activity;
    private final BaseDialog dialog;

    public ComicDetailsBuyListener(ComicDetailsActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // selectedChapter is read at click time, not when the listener is built, so it must be set
        // before this tap.
        activity.buyPresenter.buy(activity.selectedChapter);
        dialog.dialog.dismiss();
    }
}
