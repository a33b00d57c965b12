/*
 * Account settings screen. It loads the user's security info, then enables the mobile and password
 * entries that depend on it, and opens other screens or dialogs from the remaining entries. The
 * auto-buy switch writes the autoBuy preference as 1 or 0, the value the comic reader checks.
 * Confirmation dialogs for clearing history or logging out, and a password dialog for changing the
 * password or unbinding QQ, hand their buttons to listener classes or presenters. Results return
 * through the view callbacks, and an event bus subscription reloads the security info on events
 * 116 or 117.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.SafeInfo;
import com.shulin.tool.bean.Bean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.comic.contract.LogoutView;
import app.comic.contract.SafeInfoView;
import app.comic.presenter.LogoutPresenter;
import app.comic.presenter.SafeInfoPresenter;
import app.config.storage.SpUtils;
import app.databinding.PasswordDialogBinding;
import app.databinding.SetUpBinding;
import app.databinding.TipDialogBinding;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import app.ui.listener.ClearHistoryListener;
import app.ui.listener.SetUpCloseListener;
import app.ui.listener.SetUpDialogCloseListener;
import app.util.AppUtils;
import base.dialog.BaseDialog;
import base.navigation.ActivityNavigator;

public class SetUpActivity extends BaseActivity<SetUpBinding> implements LogoutView, SafeInfoView {
    public LogoutPresenter presenter;
    public SafeInfoPresenter safeInfoPresenter;
    public SafeInfo safeInfo;
    /**
     * Kept in a field, unlike the confirm dialog, so the result callbacks can dismiss whichever
     * password dialog was opened last, for update or for unbind.
     */
    public BaseDialog passwordDialog;

    /**
     * Static accessor for listener classes outside this activity.
     */
    public static Context getContext(SetUpActivity activity) {
        return activity.context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_up;
    }

    @Override
    public void initView() {
        presenter = AppUtils.create(this, LogoutPresenter.class);
        safeInfoPresenter = AppUtils.create(this, SafeInfoPresenter.class);
        // The mobile and password entries get no click listener here; showSafeInfo attaches them,
        // so their onClick branches run only after safeInfo has been assigned.
        safeInfoPresenter.loadSafeInfo();
        refreshHistoryView();
        // The switch reflects the stored flag; only 1 counts as on.
        binding.autoBuySwitch.setChecked(SpUtils.getInt(context, "autoBuy") == 1);
    }

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(this);
        binding.editEntry.setOnClickListener(this);
        binding.qqEntry.setOnClickListener(this);
        binding.autoBuySwitch.setOnCheckedChangeListener((button, checked) -> SpUtils.put(context, "autoBuy", checked ? 1 : 0));
        binding.cancelEntry.setOnClickListener(this);
        binding.feedbackEntry.setOnClickListener(this);
        binding.teenagerEntry.setOnClickListener(this);
        binding.clearHistoryEntry.setOnClickListener(this);
        binding.logoutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.edit_entry:
                ActivityNavigator.open(SetUpEditActivity.class);
                break;
            case R.id.mobile_entry:
                // An empty mobile number leads to the bind screen; otherwise it leads to changing
                // the bound number.
                ActivityNavigator.open(safeInfo.getMobile().isEmpty() ? SafeBindMobileActivity.class : SafeChangeBindMobileActivity.class);
                break;
            case R.id.password_entry:
                // There are three cases. A password with no mobile number is changed in a dialog
                // that asks for the old and the new password. A password with a mobile number
                // opens the change screen with that number in the bundle. No password opens the
                // set-password screen.
                if (safeInfo.getHasPassword() == 1 && safeInfo.getMobile().isEmpty()) {
                    showPasswordDialog(true);
                } else if (safeInfo.getHasPassword() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", safeInfo.getMobile());
                    ActivityNavigator.open(SafeChangePasswordActivity.class, bundle);
                } else {
                    ActivityNavigator.open(SafeSetPasswordActivity.class);
                }
                break;
            case R.id.qq_entry:
                // QQ unbinding reuses the password dialog with the new-password field hidden.
                showPasswordDialog(false);
                break;
            case R.id.cancel_entry:
                ActivityNavigator.open(SafeCancelActivity.class);
                break;
            case R.id.feedback_entry:
                ActivityNavigator.open(FeedbackActivity.class);
                break;
            case R.id.teenager_entry:
                ActivityNavigator.open(TeenagerActivity.class);
                break;
            case R.id.clear_history_entry:
                showConfirmDialog("确定清除阅读记录吗？", false);
                break;
            case R.id.logout_button:
                showConfirmDialog("确定退出登录吗？", true);
                break;
        }
    }

    /**
     * Builds a fresh dialog on each call. logout selects SetUpCloseListener for the confirm
     * button, otherwise ClearHistoryListener; the dismiss button gets the same closing listener in
     * both cases.
     */
    public final void showConfirmDialog(String content, boolean logout) {
        TipDialogBinding dialogBinding = TipDialogBinding.inflate(getLayoutInflater());
        BaseDialog dialog = new BaseDialog(context, dialogBinding.getRoot(), Gravity.CENTER);
        dialog.setLayout(true, false);
        dialog.init();
        dialogBinding.contentText.setText(content);
        if (logout) {
            dialogBinding.confirmButton.setOnClickListener(new SetUpCloseListener(this, dialog));
        } else {
            dialogBinding.confirmButton.setOnClickListener(new ClearHistoryListener(this, dialog));
        }
        dialogBinding.dismissButton.setOnClickListener(new SetUpDialogCloseListener(this, dialog));
        dialog.dialog.show();
    }

    /** Asks the current password, and with update also the new one, then changes it or unbinds QQ. */
    public final void showPasswordDialog(boolean update) {
        PasswordDialogBinding dialogBinding = PasswordDialogBinding.inflate(getLayoutInflater());
        passwordDialog = new BaseDialog(context, dialogBinding.getRoot(), Gravity.CENTER);
        passwordDialog.setLayout(true, false);
        passwordDialog.init();
        dialogBinding.newPasswordEdit.setVisibility(update ? View.VISIBLE : View.GONE);
        dialogBinding.confirmButton.setOnClickListener(v -> {
            String password = dialogBinding.passwordEdit.getText().toString();
            String newPassword = dialogBinding.newPasswordEdit.getText().toString();
            // In unbind mode the new-password field is hidden and its text is ignored.
            if (!update) {
                safeInfoPresenter.unbindAccount(password);
            } else if (newPassword.length() < 6) {
                AppUtils.showToast(getString(R.string.password_hint));
            } else {
                safeInfoPresenter.updatePassword(password, newPassword);
            }
        });
        dialogBinding.dismissButton.setOnClickListener(new SetUpDialogCloseListener(this, passwordDialog));
        passwordDialog.dialog.show();
    }

    public void refreshHistoryView() {
        // Shows the number of entries returned by AppUtils.getComicHistory, followed by a unit
        // suffix.
        binding.historyText.setText(AppUtils.getComicHistory().size() + "条");
    }

    @Override
    public void showSafeInfo(Bean<SafeInfo> bean) {
        if (bean.getCode() == 200) {
            safeInfo = bean.getData();
            binding.mobileText.setText(safeInfo.getMobile());
            // The QQ entry is visible only when the qq flag is 1.
            binding.qqEntry.setVisibility(safeInfo.getQq() == 1 ? View.VISIBLE : View.GONE);
            // These listeners are attached only after a 200 response; each reload sets them again,
            // replacing the previous ones.
            binding.mobileEntry.setOnClickListener(this);
            binding.passwordEntry.setOnClickListener(this);
        } else {
            AppUtils.showErrorToast(bean.getMsg());
        }
    }

    @Override
    public void onLogout(Bean bean) {
        // Only a 200 posts event 402 and closes the screen; on failure the screen stays open and
        // shows the server message.
        if (bean.getCode() == 200) {
            AppUtils.post(new EventMessage(402, null));
            finish();
        } else {
            AppUtils.showErrorToast(bean.getMsg());
        }
    }

    /**
     * Runs on the main thread; only codes 116 and 117 trigger a reload, and other events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.code == 116 || message.code == 117) {
            safeInfoPresenter.loadSafeInfo();
        }
    }

    @Override
    public void showUpdatePasswordResult(Bean bean) {
        // The server message is shown whatever the outcome; only a 200 closes the password dialog
        // and reloads the security info.
        AppUtils.showToast(bean.getMsg());
        if (bean.getCode() == 200) {
            passwordDialog.dialog.dismiss();
            safeInfoPresenter.loadSafeInfo();
        }
    }

    @Override
    public void showUnbindResult(Bean bean) {
        // Unbinding is handled exactly like a password change, since both come from the same
        // dialog stored in passwordDialog.
        showUpdatePasswordResult(bean);
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.showErrorToast(t.getMessage());
    }
}
