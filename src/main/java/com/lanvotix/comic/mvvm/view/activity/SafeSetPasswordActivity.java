/*
 * Screen for setting a password. A watcher on the password input counts it valid at six or more
 * characters and switches the submit button between its enabled and disabled styles. Submit hands
 * the text to setPasswordPresenter.setPassword. A 200 result in onSetPasswordResult posts event
 * 116 and closes the screen, and any other code shows the server message.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvotix.comic.R;
import com.shulin.tool.bean.Bean;

import app.comic.main.databinding.SafeSetPasswordBinding;
import app.comic.contract.ReadRecordContract;
import app.comic.contract.ReadRecordView;
import app.comic.presenter.ReadRecordPresenter;
import app.util.AppUtils;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import app.tool.base.util.KeyboardUtils;

public class SafeSetPasswordActivity extends BaseActivity<SafeSetPasswordBinding> implements ReadRecordView {
    public boolean passwordValid;
    /**
     * Declared as ReadRecordContract and created from ReadRecordPresenter. setPassword is the only
     * call made on it here, and its results arrive in onSetPasswordResult.
     */
    public ReadRecordContract setPasswordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.safe_set_password;
    }

    @Override
    public void initView() {
        KeyboardUtils.hideOnTouch(this, binding.container);
        setImmersive(true);
        setPasswordPresenter = AppUtils.create(this, ReadRecordPresenter.class);
        KeyboardUtils.hideOnTouch(binding.passwordInput);
    }

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(this);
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
                // Only the length counts: "12345" keeps submit disabled and "123456" enables it.
                passwordValid = input.length() >= 6;

                // The clear button is visible for any non-empty text, even below the six-character
                // minimum.
                if (input.length() > 0) {
                    binding.clearPasswordButton.setVisibility(View.VISIBLE);
                } else {
                    binding.clearPasswordButton.setVisibility(View.GONE);
                }

                // Applies the same enabled and disabled styling as the other screens, but driven
                // by passwordValid alone.
                if (passwordValid) {
                    binding.submitButton.setBackgroundResource(R.drawable.button_enabled);
                    binding.submitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
                    binding.submitButton.setEnabled(true);
                } else {
                    binding.submitButton.setBackgroundResource(R.drawable.button_disabled);
                    binding.submitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
                    binding.submitButton.setEnabled(false);
                }
            }
        });

        binding.clearPasswordButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public void onSetPasswordResult(Bean response) {
        // A null response is ignored and the screen stays open.
        if (response != null) {
            if (response.getCode() == 200) {
                AppUtils.showSuccessToast("密码设置成功啦～");
                AppUtils.post(new EventMessage(116, null));
                finish();
            } else {
                AppUtils.showErrorToast(response.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_button:
                // Passes the entered text to setPassword. Nothing here holds back repeat taps
                // while a request is pending.
                setPasswordPresenter.setPassword(binding.passwordInput.getText().toString());
                break;
            case R.id.clear_password_button:
                // Setting empty text fires the watcher above, which hides the clear button and
                // disables submit.
                binding.passwordInput.setText("");
                break;
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }
}
