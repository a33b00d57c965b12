/*
 * Screen where a user enters a mobile number and an SMS code to bind that number to the account.
 * Text watchers on the two inputs keep phoneValid and codeValid current, and updateSubmitButton
 * enables submit only when both hold. Tapping send asks sendCodePresenter for a code and starts a
 * countdown that keeps the send button disabled; a non-200 send result cancels it early through
 * resetSendCodeButton. Submit calls bindPhonePresenter only while submitting is false, and
 * onBindPhoneResult or onError clears that flag again. A 200 bind result posts event 117 and
 * closes the screen.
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
import app.comic.main.databinding.SafeBindMobileBinding;
import app.comic.main.mvvm.contract.BindPhoneCallback;
import app.comic.main.mvvm.contract.BindPhonePresenter;
import app.comic.main.mvvm.contract.SendCodeCallback;
import app.comic.main.mvvm.contract.SendCodePresenter;
import app.comic.presenter.FeedbackPresenter2;
import app.comic.presenter.SendCodeViewModel;
import app.ui.listener.BindPhoneCountDownTimer;
import app.util.AppUtils;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import app.tool.base.util.KeyboardUtils;

public class SafeBindMobileActivity extends BaseActivity<SafeBindMobileBinding> implements SendCodeCallback, BindPhoneCallback {
    /**
     * Resend countdown length in milliseconds. It is handed to the timer with a 1000 ms interval,
     * so 60,000 gives sixty one-second ticks.
     */
    public long countdownDuration = 60_000L; // 60s
    public SendCodePresenter sendCodePresenter;
    public BindPhonePresenter bindPhonePresenter;
    public CountDownTimer countDownTimer;
    /**
     * Latest text of the phone input, refreshed on every edit and passed unchanged to sendCode and
     * bindPhone.
     */
    public String phone;
    public boolean phoneValid;
    public boolean codeValid;
    /**
     * Set after a submit tap and cleared by onBindPhoneResult or onError; while it is true,
     * further submit taps make no request.
     */
    public boolean submitting;
    /**
     * Full-string pattern for eleven digits that start with 1. "13800000000" matches, while a
     * ten-digit "1380000000" or "23800000000" does not.
     */
    public String phoneRegex = "^1[0-9]{10}$";

    @Override
    public int getLayoutId() {
        return R.layout.safe_bind_mobile;
    }

    @Override
    public void initView() {
        KeyboardUtils.hideOnTouch(this, binding.container);
        setImmersive(true);
        // The activity is passed in and implements SendCodeCallback and BindPhoneCallback, whose
        // result methods appear below.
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
                // Runs on every edit, including the programmatic clear in onClick. Setting the
                // text to "" therefore also hides the clear button and disables submit.
                phone = s.toString();
                phoneValid = phone.matches(phoneRegex);

                if (phone.length() > 0) {
                    binding.clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    binding.clearPhoneButton.setVisibility(View.GONE);
                }

                updateSubmitButton(SafeBindMobileActivity.this);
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
                // Only the length is checked. "123" keeps submit disabled, while "1234" or any
                // longer text counts as valid, digits or not.
                codeValid = code.length() >= 4;
                updateSubmitButton(SafeBindMobileActivity.this);
            }
        });

        binding.sendCodeButton.setOnClickListener(this);

        binding.clearPhoneButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }

    /**
     * Maps phoneValid and codeValid to the submit button's background, text color and enabled
     * state. Both watchers call it, so the button always reflects the most recent edit to either
     * field.
     */
    public static void updateSubmitButton(SafeBindMobileActivity activity) {
        if (activity.phoneValid && activity.codeValid) {
            activity.binding.submitButton.setBackgroundResource(R.drawable.button_enabled);
            activity.binding.submitButton.setTextColor(ContextCompat.getColor(activity.getContext(), R.color.text_primary));
            activity.binding.submitButton.setEnabled(true);
        } else {
            activity.binding.submitButton.setBackgroundResource(R.drawable.button_disabled);
            activity.binding.submitButton.setTextColor(ContextCompat.getColor(activity.getContext(), R.color.text_disabled));
            activity.binding.submitButton.setEnabled(false);
        }
    }

    /**
     * Static accessor that returns this activity's binding typed as the generic ViewDataBinding.
     */
    public static ViewDataBinding getBinding(SafeBindMobileActivity activity) {
        return activity.binding;
    }

    /**
     * Static forwarder to resetSendCodeButton for code that holds only an activity reference.
     */
    public static void resetSendCodeButtonFor(SafeBindMobileActivity activity) {
        activity.resetSendCodeButton();
    }

    @Override
    public void onSendCodeResult(Bean response) {
        // A null response is ignored and the countdown keeps running. A 200 response only shows a
        // toast, and any other code stops the countdown early and shows the server message so the
        // user can resend.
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
        // Cleared before the response is inspected, so any result, null included, allows another
        // submit.
        submitting = false;

        if (response != null) {
            if (response.getCode() == 200) {
                AppUtils.showSuccessToast("手机号绑定成功啦~");
                // Posts an EventMessage with code 117 and no payload before the screen finishes.
                AppUtils.post(new EventMessage(117, null));
                finish();
            } else {
                AppUtils.showErrorToast(response.getMsg());
            }
        }
    }

    /**
     * The null check lets this run before any countdown has started. The button is then re-enabled
     * with the resend label and the normal text color.
     */
    public final void resetSendCodeButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.sendCodeButton.setEnabled(true);
        binding.sendCodeButton.setText("重新发送");
        binding.sendCodeButton.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_phone_button:
                binding.phoneInput.setText("");
                break;
            case R.id.send_code_button:
                // A code is requested only for a number that matches phoneRegex. Otherwise an
                // error toast is shown and no countdown starts.
                if (phoneValid) {
                    // send code
                    sendCodePresenter.sendCode(phone, SmsScene.BIND_PHONE.value);
                    // start countdown
                    long duration = countdownDuration;
                    // duration was copied from countdownDuration just above, so this branch runs
                    // on every send and stores the number and the current time in AppConfig.
                    if (duration == countdownDuration) {
                        AppConfig.lastPhone = phone;
                        AppConfig.lastSendTime = System.currentTimeMillis();
                    }
                    // The timer is built from this activity, the duration and a 1000 ms interval.
                    // The button is disabled before start, so it cannot be tapped again while the
                    // countdown runs.
                    countDownTimer = new BindPhoneCountDownTimer(this, duration, 1000L);
                    binding.sendCodeButton.setEnabled(false);
                    binding.sendCodeButton.setTextColor(ContextCompat.getColor(this, R.color.text_disabled));
                    countDownTimer.start();
                } else {
                    AppUtils.showErrorToast("哔~手机号不正确！");
                }
                break;
            case R.id.submit_button:
                if (!submitting) {
                    // The password argument is null on this screen. The code is read straight from
                    // the input and is not taken from codeValid's check.
                    bindPhonePresenter.bindPhone(phone, null, binding.codeInput.getText().toString());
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
        // Cancelling here stops timer callbacks from touching the views after the activity is
        // destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
