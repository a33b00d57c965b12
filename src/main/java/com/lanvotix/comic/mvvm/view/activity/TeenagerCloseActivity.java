/*
 * Turns teenager mode off after the user re-enters the saved 4-character password. initData reads
 * the saved value, and the confirm button is enabled only while the input is exactly 4 characters.
 * A match removes the password, stores teenagerStatus false and posts event 124 with false. That
 * event switches TeenagerActivity off and also finishes this screen through onEvent.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvotix.comic.R;

import app.util.AppUtils;
import app.config.storage.SpUtils;
import app.databinding.TeenagerCloseBinding;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import app.tool.base.util.KeyboardUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeenagerCloseActivity extends BaseActivity<TeenagerCloseBinding> {
	
	@Override
	public int getLayoutId() {
		return R.layout.teenager_close;
	}
	
	@Override
	public void initData() {
		KeyboardUtils.setupHideOnTouch(context, binding.rootView);
		setStatusBarTransparent(true);
		KeyboardUtils.showOnFocus(binding.passwordInput);
		//获取原密码
		SharedPreferences sp = context.getSharedPreferences(
				"teenagerPassword",
				Activity.MODE_PRIVATE
		);
		// Reads the key from a preferences file of the same name; the value is compared with the
		// input in onClick.
		savedPassword = sp.getString(
				"teenagerPassword",
				""
		);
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
				// Exactly 4 characters enables and colours confirm; 3 or 5 greys it out and
				// disables it.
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
			// A null saved value never matches, so confirm then shows the error.
			if (savedPassword != null && savedPassword.equals(binding.passwordInput.getText()
					                                                  .toString()
			)) {
				// The screen does not finish here; it closes when its own event 124 comes back
				// through onEvent.
				SpUtils.remove(context, "teenagerPassword");
				SpUtils.put(context, "teenagerStatus", false);
				//发出通知，青少年模式已经重新设置，要求关闭界面
				AppUtils.postEvent(new EventMessage(
						124,
						false
				));
			} else {
				AppUtils.showError("密码错误");
			}
			break;
		}
	}
	
	public boolean passwordValid;
	public String savedPassword;
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventMessage message) {
		switch (message.code) {
		case 124:
			finish();
			break;
		}
	}
	
	
}
