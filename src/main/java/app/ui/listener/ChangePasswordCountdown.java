/*
 * Counts down the send-code button on the change-password screen: each tick shows the remaining
 * seconds on the button, and the activity resets the button when the timer finishes.
 */
package app.ui.listener;

import android.os.CountDownTimer;

import com.lanvotix.comic.mvvm.view.activity.SafeChangePasswordActivity;

import app.comic.main.databinding.SafeChangePasswordBinding;

/**
 * 验证码倒计时
 * verification code countdown
 */
public class ChangePasswordCountdown extends CountDownTimer {
    private final SafeChangePasswordActivity activity;

    public ChangePasswordCountdown(SafeChangePasswordActivity activity, long countdown, long interval) {
        super(countdown, interval);
        this.activity = activity;
    }

    /**
     * Integer division drops the fraction before adding one, so 2300 ms left shows "3s" and 999 ms
     * shows "1s".
     */
    @Override
    public void onTick(long millisUntilFinished) {
        ((SafeChangePasswordBinding) SafeChangePasswordActivity.getBinding(activity)).sendCodeButton.setText((millisUntilFinished / 1000 + 1) + "s");
    }

    @Override
    public void onFinish() {
        SafeChangePasswordActivity.resetSendCodeButton(activity);
    }
}
