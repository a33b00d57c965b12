/*
 * Builds a centered notice dialog about teenager mode, with the app name filled into the notice
 * text, a button that closes it and a button that opens TeenagerActivity. show displays it only
 * when teenager mode is off.
 */
package core.comic.app.mvvm.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.view.activity.TeenagerActivity;

import app.databinding.TipDialogBinding;
import app.util.AppUtils;
import base.dialog.BaseDialog;
import base.navigation.ActivityNavigator;

public class AnnouncementHelper {
    public BaseDialog dialog;

    public AnnouncementHelper(Context context) {
        TipDialogBinding binding = TipDialogBinding.inflate(LayoutInflater.from(context));
        binding.contentText.setText(context.getString(R.string.teenager_notice, context.getString(R.string.app_name)));
        binding.dismissButton.setText(R.string.known);
        binding.confirmButton.setText(R.string.teenager_enter);
        dialog = new BaseDialog(context, binding.getRoot(), Gravity.CENTER);
        dialog.setLayout(true, false);
        dialog.init();
        binding.dismissButton.setOnClickListener(v -> dialog.dialog.dismiss());
        binding.confirmButton.setOnClickListener(v -> ActivityNavigator.open(TeenagerActivity.class));
    }

    public void show(Context context) {
        // The mode is checked on each call, so one instance can be kept and reused after the mode
        // changes.
        if (!AppUtils.isTeenagerMode(context)) {
            dialog.dialog.show();
        }
    }
}
