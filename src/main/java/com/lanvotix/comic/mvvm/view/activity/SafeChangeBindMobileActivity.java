/*
 * Screen for binding a different mobile number, which requires the new number, an SMS code and a
 * password of at least six characters. Three text watchers keep phoneValid, codeValid and
 * passwordValid current and call updateSubmitButton, which enables submit only when all three
 * hold. Send requests a code for the BIND_PHONE scene and starts a BindMobileCountdown, and a
 * non-200 send result cancels that countdown through resetSendCodeButton. Submit sends the number,
 * password and code only while submitting is false, and a 200 result posts event 117 and closes
 * the screen.
 */
package com.lanvotix.comic.mvvm.view.activity;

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
import app.comic.main.databinding.SafeChangeBindMobileBinding;
import app.comic.main.mvvm.contract.BindPhoneCallback;
import app.comic.main.mvvm.contract.BindPhonePresenter;
import app.comic.main.mvvm.contract.SendCodeCallback;
import app.comic.main.mvvm.contract.SendCodePresenter;
import app.comic.presenter.FeedbackPresenter2;
import app.comic.presenter.SendCodeViewModel;
import app.ui.listener.BindMobileCountdown;
import app.util.AppUtils;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import app.tool.base.util.KeyboardUtils;

/**
 * 更改绑定手机号
 */
public class SafeChangeBindMobileActivity extends BaseActivity<SafeChangeBindMobileBinding> implements SendCodeCallback, BindPhoneCallback {
    /**
     * Countdown length in milliseconds, ticked every 1000 ms, so 60,000 gives sixty ticks before
     * the timer finishes.
     */
    public long countdownDuration = 60_000L; // 60s
    public SendCodePresenter sendCodePresenter;
    public CountDownTimer countDownTimer;
    public BindPhonePresenter bindPhonePresenter;
    public String phone;
    public boolean phoneValid;
    public boolean codeValid;
    public boolean passwordValid;
    /**
     * Set after a submit tap and cleared by onBindPhoneResult or onError; while it is true, repeat
     * taps make no second bindPhone call.
     */
    public boolean submitting;
    /**
     * Full-string pattern for eleven digits that start with 1. "13912345678" passes, while
     * "1391234567" or "03912345678" fails.
     */
    public String phoneRegex = "^1[0-9]{10}$";

    @Override
    public int getLayoutId() {
        return R.layout.safe_change_bind_mobile;
    }

    @Override
    public void initView() {
        KeyboardUtils.hideOnTouch(this, binding.container);
        setImmersive(true);
        sendCodePresenter = AppUtils.create(this, SendCodeViewModel.class);
        bindPhonePresenter = AppUtils.create(this, FeedbackPresenter2.class);

        KeyboardUtils.hideOnTouch(binding.phoneInput);
    }

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(this);
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the programmatic clear in onClick. The clear
                // button shows for any non-empty text, and validity comes only from the regex.
                phone = s.toString();
                phoneValid = phone.matches(phoneRegex);

                if (phone.length() > 0) {
                    binding.clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    binding.clearPhoneButton.setVisibility(View.GONE);
                }

                updateSubmitButton(SafeChangeBindMobileActivity.this);
            }
        });

        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // Only the length is checked: "123" is invalid and "1234" is valid.
                codeValid = code.length() >= 4;
                updateSubmitButton(SafeChangeBindMobileActivity.this);
            }
        });

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // Six characters is the minimum. "abc12" keeps submit disabled, and "abc123"
                // satisfies this condition.
                passwordValid = password.length() >= 6;

                if (password.length() > 0) {
                    binding.clearPasswordButton.setVisibility(View.VISIBLE);
                } else {
                    binding.clearPasswordButton.setVisibility(View.GONE);
                }

                updateSubmitButton(SafeChangeBindMobileActivity.this);
            }
        });

        binding.sendCodeButton.setOnClickListener(this);

        binding.clearPhoneButton.setOnClickListener(this);
        binding.clearPasswordButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }

    /**
     * Enables submit only when number, code and password all pass their checks. Each of the three
     * watchers calls this, so clearing any one field disables the button again.
     */
    public static void updateSubmitButton(SafeChangeBindMobileActivity activity) {
        if (activity.phoneValid && activity.codeValid && activity.passwordValid) {
            activity.binding.submitButton.setBackgroundResource(R.drawable.button_enabled);
            activity.binding.submitButton.setTextColor(ContextCompat.getColor(activity.getContext(), R.color.text_primary));
            activity.binding.submitButton.setEnabled(true);
        } else {
            activity.binding.submitButton.setBackgroundResource(R.drawable.button_disabled);
            activity.binding.submitButton.setTextColor(ContextCompat.getColor(activity.getContext(), R.color.text_disabled));
            activity.binding.submitButton.setEnabled(false);
        }
    }

    @Override
    public void onSendCodeResult(Bean response) {
        // A null response is ignored. A non-200 code stops the countdown early and shows the
        // server message so the user can resend straight away.
        if (response != null) {
            if (response.getCode() == 200) {
                AppUtils.showSuccessToast("叮咚！验证码已发送，注意查收哦！");
            } else {
                resetSendCodeButton();
                AppUtils.showErrorToast(response.getMsg());
            }
        }
    }

    @Override
    public void onBindPhoneResult(Bean response) {
        // Reset before the response is read, so a null or failed result still allows another
        // submit.
        submitting = false;

        if (response != null) {
            if (response.getCode() == 200) {
                AppUtils.showSuccessToast("手机号绑定成功啦~");
                // Posts an EventMessage with code 117 and no payload, then finishes the screen.
                AppUtils.post(new EventMessage(117, null));
                finish();
            } else {
                AppUtils.showErrorToast(response.getMsg());
            }
        }
    }

    /**
     * The null check lets this run before any countdown exists. The button is then re-enabled with
     * the resend label and the normal color.
     */
    public final void resetSendCodeButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.sendCodeButton.setEnabled(true);
        binding.sendCodeButton.setText("重新发送");
        binding.sendCodeButton.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
    }

    /**
     * Static accessor that returns this activity's binding typed as the generic ViewDataBinding.
     */
    public static ViewDataBinding getBinding(SafeChangeBindMobileActivity activity) {
        return activity.binding;
    }

    /**
     * Static forwarder to resetSendCodeButton for code that holds only an activity reference.
     */
    public static void resetSendCodeButtonFor(SafeChangeBindMobileActivity activity) {
        activity.resetSendCodeButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_phone_button:
                binding.phoneInput.setText("");
                break;
            case R.id.clear_password_button:
                binding.passwordInput.setText("");
                break;
            case R.id.send_code_button:
                // Only a number that matches phoneRegex triggers sendCode and the countdown. Any
                // other input shows an error toast and changes nothing else.
                if (phoneValid) {
                    // send code
                    sendCodePresenter.sendCode(phone, SmsScene.BIND_PHONE.value);
                    // start countdown
                    long duration = countdownDuration;
                    // duration was just copied from countdownDuration, so this branch runs on
                    // every send and records the number and the current time in AppConfig.
                    if (duration == countdownDuration) {
                        AppConfig.lastPhone = phone;
                        AppConfig.lastSendTime = System.currentTimeMillis();
                    }
                    // Any earlier timer reference is replaced. It is not cancelled here, since
                    // resending needs the button, which the countdown keeps disabled.
                    countDownTimer = new BindMobileCountdown(this, duration, 1000L);
                    binding.sendCodeButton.setEnabled(false);
                    binding.sendCodeButton.setTextColor(ContextCompat.getColor(this, R.color.text_disabled));
                    countDownTimer.start();
                } else {
                    AppUtils.showErrorToast("哔~手机号不正确！");
                }
                break;
            case R.id.submit_button:
                if (!submitting) {
                    // The number, the password text and the code text are sent in that order. All
                    // three fields were validated before submit could be enabled.
                    bindPhonePresenter.bindPhone(phone, binding.passwordInput.getText().toString(), binding.codeInput.getText().toString());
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
    public void onError(Throwable e) {
        submitting = false;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that its callbacks do not run against a destroyed activity.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
