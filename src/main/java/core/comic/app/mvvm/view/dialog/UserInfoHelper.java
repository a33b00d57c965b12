/*
 * A one-button centered dialog that greets the signed-in user. show fills in the text from
 * AppConfig.userInfo at that moment, so AppConfig.userInfo must be non-null when show is called.
 */
package core.comic.app.mvvm.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvotix.comic.R;

import app.comic.config.AppConfig;
import app.databinding.TipDialogBinding;
import base.dialog.BaseDialog;

public class UserInfoHelper {
    public BaseDialog dialog;
    private final TipDialogBinding binding;

    public UserInfoHelper(Context context) {
        binding = TipDialogBinding.inflate(LayoutInflater.from(context));
        // The dismiss button is hidden, leaving confirm as the only button, and confirm closes the
        // dialog.
        binding.dismissButton.setVisibility(View.GONE);
        dialog = new BaseDialog(context, binding.getRoot(), Gravity.CENTER);
        dialog.setLayout(true, false);
        dialog.init();
        binding.confirmButton.setOnClickListener(v -> dialog.dialog.dismiss());
    }

    public void show(Context context, boolean refreshed) {
        // refreshed chooses the user_refreshed text over user_welcome; both are formatted with the
        // username.
        binding.contentText.setText(context.getString(refreshed ? R.string.user_refreshed : R.string.user_welcome, AppConfig.userInfo.getUsername()));
        dialog.dialog.show();
    }
}
