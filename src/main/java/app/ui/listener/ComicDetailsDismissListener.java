package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.ComicDetailsActivity;

import base.dialog.BaseDialog;

/**
 * Dismiss listener for the buy confirm dialog in ComicDetailsActivity.
 * 购买确认弹窗 - 关闭按钮监听
 */
public class ComicDetailsDismissListener implements View.OnClickListener {
    private final BaseDialog dialog;

    public ComicDetailsDismissListener(ComicDetailsActivity activity, BaseDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only closes the buy confirm dialog; nothing is bought and no other state changes.
     */
    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
