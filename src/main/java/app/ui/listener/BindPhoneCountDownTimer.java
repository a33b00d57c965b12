package app.ui.listener;

import android.os.CountDownTimer;

import com.lanvotix.comic.mvvm.view.activity.SafeBindMobileActivity;

import app.comic.main.databinding.SafeBindMobileBinding;

public class BindPhoneCountDownTimer extends CountDownTimer {
    private final SafeBindMobileActivity activity;

    public BindPhoneCountDownTimer(SafeBindMobileActivity activity, long countdown, long interval) {
        super(countdown, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ((SafeBindMobileBinding) SafeBindMobileActivity.getBinding(activity)).sendCodeButton.setText((millisUntilFinished / 1000 + 1) + "s");
    }

    @Override
    public void onFinish() {
        SafeBindMobileActivity.resetSendCodeButtonFor(activity);
    }
}
