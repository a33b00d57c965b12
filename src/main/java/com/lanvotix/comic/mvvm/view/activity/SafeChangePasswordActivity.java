/*
 * Password reset screen for the mobile number carried in the launching intent's "mobile" extra.
 * Watchers on the code and password inputs set codeValid and passwordValid, and updateSubmitButton
 * enables submit only when both hold. Send requests a code for that number with SmsScene.NORMAL,
 * with no format check, and starts a ChangePasswordCountdown. Submit calls resetPassword with the
 * password and code only while submitting is false, and onResetPasswordResult or onError clears
 * that flag. A 200 reset posts event 116 and closes the screen.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;
import com.shulin.tool.bean.Bean;

import app.comic.config.AppConfig;
import app.comic.main.config.type.SmsScene;
import app.comic.main.databinding.SafeChangePasswordBinding;
import app.comic.contract.BindPhoneContract;
import app.comic.contract.BindPhoneView;
import app.comic.main.mvvm.contract.SendCodeCallback;
import app.comic.main.mvvm.contract.SendCodePresenter;
import app.comic.presenter.BindPhonePresenter;
import app.comic.presenter.SendCodeViewModel;
import app.ui.listener.ChangePasswordCountdown;
import app.util.AppUtils;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import app.tool.base.util.KeyboardUtils;

public class SafeChangePasswordActivity extends BaseActivity<SafeChangePasswordBinding> implements SendCodeCallback, BindPhoneView {
    public boolean codeValid;
    public boolean passwordValid;
    public boolean submitting;
    public long countdownDuration = 60_000L; // 60秒
    /**
     * Filled once in initView from the intent's "mobile" extra. It stays null when there are no
     * extras, and that value is what sendCode then receives.
     */
    public String mobile;
    /**
     * Declared as BindPhoneContract but created from BindPhonePresenter. It is the object whose
     * resetPassword runs on submit.
     */
    public BindPhoneContract resetPasswordPresenter;
    public SendCodePresenter sendCodePresenter;
    public CountDownTimer countDownTimer;

    /**
     * Enables submit only when codeValid and passwordValid are both true. Each watcher calls this
     * after updating its own flag.
     */
    public static void updateSubmitButton(SafeChangePasswordActivity activity) {
        if (activity.codeValid && activity.passwordValid) {
            activity.binding.submitButton.setBackgroundResource(R.drawable.button_enabled);
            activity.binding.submitButton.setTextColor(ContextCompat.getColor(activity.getContext(), R.color.text_primary));
            activity.binding.submitButton.setEnabled(true);
        } else {
            activity.binding.submitButton.setBackgroundResource(R.drawable.button_disabled);
            activity.binding.submitButton.setTextColor(ContextCompat.getColor(activity.getContext(), R.color.text_disabled));
            activity.binding.submitButton.setEnabled(false);
        }
    }

    public static ViewDataBinding getBinding(SafeChangePasswordActivity activity) {
        return activity.binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_change_password;
    }

    @Override
    public void initView() {
        KeyboardUtils.hideOnTouch(this, binding.container);
        setImmersive(true);
        // The number is shown read-only in mobileText. This screen has no phone input, so nothing
        // later changes it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("mobile");
            binding.mobileText.setText(mobile);
        }

        sendCodePresenter = AppUtils.create(this, SendCodeViewModel.class);
        resetPasswordPresenter = AppUtils.create(this, BindPhonePresenter.class);
    }

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(this);

        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // A length of four or more counts as valid. For example, "123" keeps submit
                // disabled and "1234" enables it, provided the password is valid too.
                codeValid = input.length() >= 4;
                updateSubmitButton(SafeChangePasswordActivity.this);
            }
        });

        binding.passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // The minimum is six characters: "12345" is invalid and "123456" is valid. The
                // clear button appears for any non-empty text.
                passwordValid = input.length() >= 6;
                if (input.length() > 0) {
                    binding.clearPasswordButton.setVisibility(View.VISIBLE);
                } else {
                    binding.clearPasswordButton.setVisibility(View.GONE);
                }
                updateSubmitButton(SafeChangePasswordActivity.this);
            }
        });

        binding.sendCodeButton.setOnClickListener(this);

        binding.clearPasswordButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_password_button:
                binding.passwordInput.setText("");
                break;
            case R.id.send_code_button:
                // send code
                sendCodePresenter.sendCode(mobile, SmsScene.NORMAL.value);
                // start countdown
                if (countdownDuration == 60_000L) {
                    // Reached only while countdownDuration still holds 60,000, its initial value.
                    // In that case the number and send time are stored in AppConfig.
                    AppConfig.lastPhone = mobile;
                    AppConfig.lastSendTime = System.currentTimeMillis();
                }
                // The timer is created with this activity, the duration and a 1000 ms interval.
                // The send button is disabled before the countdown starts.
                countDownTimer = new ChangePasswordCountdown(this, countdownDuration, 1000L);
                binding.sendCodeButton.setEnabled(false);
                binding.sendCodeButton.setTextColor(ContextCompat.getColor(this, R.color.text_disabled));
                countDownTimer.start();
                break;
            case R.id.submit_button:
                if (!submitting) {
                    // Only the password and code are passed; the mobile number is not part of this
                    // call.
                    resetPasswordPresenter.resetPassword(binding.passwordInput.getText().toString(), binding.codeInput.getText().toString());
                    submitting = true;
                }
                break;
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendCodeResult(Bean response) {
        // Only a 200 response has an effect. A null or other response shows nothing and leaves the
        // countdown running.
        if (response != null && response.getCode() == 200) {
            // 发送成功
            AppUtils.showSuccessToast("叮咚！验证码已发送，注意查收哦！");
        }
    }

    @Override
    public void onError(Throwable e) {
        submitting = false;
    }

    @Override
    public void onResetPasswordResult(Bean response) {
        // Cleared first, so any result, including null, allows a new submit.
        submitting = false;

        if (response != null) {
            if (response.getCode() == 200) {
                AppUtils.showSuccessToast("密码重置成功啦～");
                AppUtils.post(new EventMessage(116, null));
                finish();
            } else {
                AppUtils.showErrorToast(response.getMsg());
            }
        }
    }

    /**
     * Re-enables the send button with the resend label and the normal color. It leaves
     * countDownTimer untouched, so a caller that needs the countdown stopped must cancel it
     * separately.
     */
    public static void resetSendCodeButton(SafeChangePasswordActivity activity) {
        activity.binding.sendCodeButton.setEnabled(true);
        activity.binding.sendCodeButton.setText("重新发送");
        activity.binding.sendCodeButton.setTextColor(ContextCompat.getColor(activity, R.color.text_primary));
    }

    @Override
    protected void onDestroy() {
        // Cancels any running countdown so its ticks stop once the activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
