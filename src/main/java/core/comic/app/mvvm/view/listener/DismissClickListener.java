/*
 * Click handler that, on any click of the view it is attached to, dismisses the inner dialog of
 * the BaseDialog passed at construction.
 */
package core.comic.app.mvvm.view.listener;

import android.app.Activity;
import android.view.View;

import base.dialog.BaseDialog;

public class DismissClickListener implements View.OnClickListener {
    public final BaseDialog dialog;

    public DismissClickListener(Activity activity, BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
