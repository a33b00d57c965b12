/*
 * Phone sign-in screen that switches between password mode and SMS-code mode, sends codes through
 * a separate presenter, and offers QQ login through the Tencent SDK. Every button goes through
 * onClick, which reads the phone field once and passes it to whichever request fits the current
 * mode. The screen finishes only on a login result with code 200.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvotix.comic.R;
import com.lanvotix.comic.app.App;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;
import com.tencent.tauth.Tencent;

import app.comic.contract.PhoneLoginContract;
import app.comic.contract.PhoneLoginView;
import app.comic.main.config.type.SmsScene;
import app.comic.main.mvvm.contract.SendCodeCallback;
import app.comic.main.mvvm.contract.SendCodePresenter;
import app.comic.presenter.PhoneLoginPresenter;
import app.comic.presenter.SendCodeViewModel;
import app.databinding.LoginPasswordBinding;
import app.tool.base.activity.BaseActivity;
import app.ui.listener.UserAgreementSpan;
import app.util.AppUtils;

public class LoginPasswordActivity extends BaseActivity<LoginPasswordBinding> implements PhoneLoginView, SendCodeCallback {
    public PhoneLoginContract presenter;
    public SendCodePresenter sendCodePresenter;
    /**
     * False by default, so the screen opens in password mode; switch_button flips it.
     */
    public boolean codeLogin;

    @Override
    public int getLayoutId() {
        return R.layout.login_password;
    }

    @Override
    public void initView() {
        presenter = AppUtils.create(this, PhoneLoginPresenter.class);
        sendCodePresenter = AppUtils.create(this, SendCodeViewModel.class);
        // The spans start at offset 7, the length of the leading phrase, so only the bracketed
        // agreement title, through the last character, becomes a clickable, coloured link.
        SpannableString agreement = new SpannableString("登录即表示同意《用户协议》");
        agreement.setSpan(new UserAgreementSpan(this), 7, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.link_text)), 7, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the clickable span to receive taps.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreementText.setText(agreement);
    }

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(this);
        binding.switchButton.setOnClickListener(this);
        binding.sendCodeButton.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
        binding.qqButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = binding.phoneInput.getText().toString();
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.switch_button:
                codeLogin = !codeLogin;
                binding.passwordInput.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
                binding.codeLayout.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
                // The label names the mode the next tap switches to, not the current mode.
                binding.switchButton.setText(codeLogin ? "密码登录" : "验证码登录");
                break;
            case R.id.send_code_button:
                sendCodePresenter.sendCode(phone, SmsScene.NORMAL.value);
                break;
            case R.id.login_button:
                // The same login button sends either the code or the password, depending on
                // codeLogin.
                if (codeLogin) {
                    presenter.loginByCode(phone, binding.codeInput.getText().toString());
                } else {
                    presenter.loginByPassword(phone, binding.passwordInput.getText().toString());
                }
                break;
            case R.id.qq_button:
                // Each tap creates the Tencent instance with this app id and requests the all
                // scope. The login result goes to the shared App.qqListener, not to this activity.
                Tencent.createInstance("1110000000", getApplicationContext()).login(this, "all", App.qqListener);
                break;
        }
    }

    @Override
    public void showLoginResult(Bean<UserInfo> bean) {
        // Any other result leaves the screen open without a message from this method.
        if (bean != null && bean.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onSendCodeResult(Bean response) {
        if (response.getCode() == 200) {
            AppUtils.showSuccessToast("验证码已发送");
        } else {
            AppUtils.showErrorToast(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.showErrorToast(t.getMessage());
    }
}
