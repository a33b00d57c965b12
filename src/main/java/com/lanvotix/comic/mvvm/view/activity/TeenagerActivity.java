/*
 * Shows whether teenager mode is on and routes the toggle button: when it is on, to
 * TeenagerCloseActivity to turn it off; when it is off, to TeenagerPasswordActivity to set a
 * password. The state starts from AppUtils.isTeenagerMode and is updated by event 124, whose data
 * is the new on or off value.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.view.View;

import com.lanvotix.comic.R;

import app.util.AppUtils;
import app.databinding.TeenagerBinding;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import base.navigation.ActivityNavigator;
import app.tool.base.util.KeyboardUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeenagerActivity extends BaseActivity<TeenagerBinding> {
	
	@Override
	public int getLayoutId() {
		return R.layout.teenager;
	}
	
	@Override
	public void initData() {
		KeyboardUtils.setupHideOnTouch(context, binding.rootView);
		setStatusBarTransparent(true);
		// The app name from resources is inserted into the description text.
		String str = "为呵护未成年人健康成长，"
				+ context.getResources().getString(R.string.app_name)
				+ "特别推出青少年模式，模式该部分功能将无法正常使用。请监护人主动选择，并设置监护密码。";
		binding.descriptionText.setText(str);
		setTeenagerMode(AppUtils.isTeenagerMode(context));
	}

	@Override
	public void initListener() {
		binding.backButton.setOnClickListener(this);
		binding.toggleButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if(id == R.id.back_button)
			finish();
		else if (id == R.id.toggle_button) {
			if (teenagerMode) {
				ActivityNavigator.open(TeenagerCloseActivity.class);
			} else {
				ActivityNavigator.open(TeenagerPasswordActivity.class);
			}
		}
	}
	
	/**
	 * 是否已开启青少年模式
	 */
	public boolean teenagerMode;
	
	/**
	 * 设置青少年模式开关
	 */
	public final void setTeenagerMode(boolean isOpen) {
		// The field must stay in step with the labels, because onClick reads it to choose the next
		// screen.
		teenagerMode = isOpen;
		binding.statusText.setText(isOpen ? "青少年模式已开启" : "青少年模式");
		binding.toggleButton.setText(isOpen ? "关闭青少年模式" : "开启青少年模式");
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventMessage message) {
		switch (message.code) {
		case 124:
			// Event 124 must carry a Boolean, unboxed here; it is posted true after a password is
			// saved and false after the mode is turned off.
			setTeenagerMode((boolean) message.data);
			break;
		}
	}
	
}
