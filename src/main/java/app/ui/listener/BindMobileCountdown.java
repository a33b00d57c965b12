/*
 * Counts down the send-code button on the bind-mobile screen: each tick writes the remaining
 * seconds into the button through the activity's binding, and when time runs out the activity
 * resets the button.
 */
package app.ui.listener;

import android.os.CountDownTimer;

import com.lanvotix.comic.mvvm.view.activity.SafeChangeBindMobileActivity;

import app.comic.main.databinding.SafeChangeBindMobileBinding;

/**
 * 绑定手机号发送验证码倒计时
 * Bind mobile number phone number verification code countdown
 */
public class BindMobileCountdown extends CountDownTimer {
    private final SafeChangeBindMobileActivity activity;

    public BindMobileCountdown(SafeChangeBindMobileActivity activity, long countdown, long interval) {
        super(countdown, interval);
        this.activity = activity;
    }

    /**
     * Rounds up so the label never shows 0s: 4500 ms left gives 4500 / 1000 + 1 = 5, shown as
     * "5s".
     */
    @Override
    public void onTick(long millisUntilFinished) {
        ((SafeChangeBindMobileBinding) SafeChangeBindMobileActivity.getBinding(activity)).sendCodeButton.setText((millisUntilFinished / 1000 + 1) + "s");
    }

    @Override
    public void onFinish() {
        SafeChangeBindMobileActivity.resetSendCodeButtonFor(activity);
    }
}
