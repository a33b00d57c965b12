/*
 * First step of turning teenager mode on. The user types a 4-character password, and the next
 * button opens TeenagerPasswordReconfirmActivity with it under the "password" extra. Nothing is
 * stored here. When event 124 arrives, as the reconfirm screen posts after saving, this screen
 * finishes too, so the flow returns to TeenagerActivity.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvotix.comic.R;

import app.databinding.TeenagerPasswordBinding;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import base.navigation.ActivityNavigator;
import app.tool.base.util.KeyboardUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeenagerPasswordActivity extends BaseActivity<TeenagerPasswordBinding> {
	
	@Override
	public int getLayoutId() {
		return R.layout.teenager_password;
	}
	
	@Override
	public void initData() {
		KeyboardUtils.setupHideOnTouch(context, binding.rootView);
		setStatusBarTransparent(true);
		KeyboardUtils.showOnFocus(binding.passwordInput);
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
				// Exactly 4 characters enables the next button; any other length disables it and
				// greys it out.
				passwordValid = s.length() == 4;
				if(passwordValid) {
					binding.nextButton.setBackgroundResource(R.drawable.teenager_button_enabled);
					binding.nextButton.setTextColor(ContextCompat.getColor(getContext(
					), R.color.white));
					binding.nextButton.setEnabled(true);
				} else {
					binding.nextButton.setBackgroundResource(R.drawable.teenager_button_disabled);
					binding.nextButton.setTextColor(ContextCompat.getColor(getContext(
					), R.color.text_disabled));
					binding.nextButton.setEnabled(false);
				}
			}
		});
		binding.nextButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.next_button:
			Bundle bundle = new Bundle();
			// The key "password" must match what TeenagerPasswordReconfirmActivity reads from its
			// extras.
			bundle.putString("password", binding.passwordInput.getText().toString());
			ActivityNavigator.openWith(TeenagerPasswordReconfirmActivity.class, bundle);
			break;
		}
	}
	

	public boolean passwordValid;
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventMessage message) {
		// Any 124 event finishes this screen, whether it carries true or false.
		switch (message.code) {
		case 124:
			finish();
			break;
		}
	}
	
}
