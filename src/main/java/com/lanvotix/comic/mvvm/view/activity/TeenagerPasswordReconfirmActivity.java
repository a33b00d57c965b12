/*
 * Second step of turning teenager mode on: compares the input with the password passed in by
 * TeenagerPasswordActivity. On a match it stores the password under key "teenagerPassword", sets
 * teenagerStatus true and posts event 124 with true. That event closes this screen and the first
 * step through their onEvent handlers and switches TeenagerActivity on. A mismatch shows an error
 * and keeps the screen open.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvotix.comic.R;

import app.util.AppUtils;
import app.config.storage.SpUtils;
import app.databinding.TeenagerPasswordReconfirmBinding;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import app.tool.base.util.KeyboardUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeenagerPasswordReconfirmActivity extends BaseActivity<TeenagerPasswordReconfirmBinding> {
	
	@Override
	public int getLayoutId() {
		return R.layout.teenager_password_reconfirm;
	}
	
	@Override
	public void initData() {
		KeyboardUtils.setupHideOnTouch(context, binding.rootView);
		setStatusBarTransparent(true);
		KeyboardUtils.showOnFocus(binding.passwordInput);
		// Without extras, password stays null and every confirm shows the error.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			password = bundle.getString("password");
		}
	}

	@Override
	public void initListener() {
		binding.backButton.setOnClickListener(this);
		binding.passwordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Exactly 4 characters enables confirm; any other length disables it.
				passwordValid = s.length() == 4;
				if(passwordValid) {
					binding.confirmButton.setBackgroundResource(R.drawable.teenager_button_enabled);
					binding.confirmButton.setTextColor(ContextCompat.getColor(getContext(
					), R.color.white));
					binding.confirmButton.setEnabled(true);
				} else {
					binding.confirmButton.setBackgroundResource(R.drawable.teenager_button_disabled);
					binding.confirmButton.setTextColor(ContextCompat.getColor(getContext(
					), R.color.text_disabled));
					binding.confirmButton.setEnabled(false);
				}
			}
		});
		binding.confirmButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.confirm_button:
			// The password is stored as typed in the first step, under the same key
			// TeenagerCloseActivity reads when turning the mode off.
			if (password != null && password.equals(binding.passwordInput.getText().toString())
			) {
				//保存
				SpUtils.put(context, "teenagerPassword", password);
				SpUtils.put(context, "teenagerStatus", true);
				AppUtils.postEvent(new EventMessage(
						124,
						true
				));
			}
			else {
				AppUtils.showError("密码错误");
			}
			break;
		}
	}
	
	public boolean passwordValid;
	public String password;
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventMessage message) {
		switch (message.code) {
		// This screen closes on the same event it posted above, together with the first-step
		// screen.
		case 124:
			finish();
			break;
		}
	}
	
}
