/*
 * Shows the splash ad preloaded in AppConfig.splashAd, then opens MainActivity unless it is
 * already open, and finishes. The navigated flag ties the ad callbacks to onResume: skip or
 * timeout navigates at once, while a click defers navigation until the user comes back to this
 * screen.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lanvotix.comic.R;

import app.comic.config.AppConfig;
import app.databinding.SplashBinding;
import app.tool.base.activity.BaseActivity;
import base.navigation.ActivityNavigator;

public class SplashActivity extends BaseActivity<SplashBinding> {
	
	@Override
	public int getLayoutId() {
		return R.layout.splash;
	}
	
	@Override
	public void onClick(View view) {
	
	}
	
	@Override
	public void initListener() {
	
	}
	
	@Override
	public void initData() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// With no preloaded ad the splash goes straight to the main screen.
		if (AppConfig.splashAd == null) {
			if (!ActivityNavigator.isOpen(MainActivity.class))
				ActivityNavigator.open(MainActivity.class);
			finish();
			return;
		}
		
		binding.splashContainer.removeAllViews();
		binding.splashContainer.addView(AppConfig.splashAd.getSplashView());
		
		AppConfig.splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
			@Override public void onAdClicked(View view, int type) {
				// 点击广告后，回到本页时再进入主页
				navigated = true;
			}
			
			@Override public void onAdShow(View view, int type) {
			
			}
			
			@Override public void onAdSkip() {
				// The flag keeps skip and timeout from both navigating.
				if (!navigated) {
					if (!ActivityNavigator.isOpen(MainActivity.class))
						ActivityNavigator.open(MainActivity.class);
					finish();
					navigated = true;
				}
			}
			
			@Override public void onAdTimeOver() {
				if (!navigated) {
					if (!ActivityNavigator.isOpen(MainActivity.class))
						ActivityNavigator.open(MainActivity.class);
					finish();
					navigated = true;
				}
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared ad, so a later launch of this screen goes straight to the main screen
		// unless a new ad has been set.
		AppConfig.splashAd = null;
	}
	
	/**
	 * 标记广告状态
	 */
	public boolean navigated = false;
	
	@Override
	public void onResume() {
		super.onResume();
		// Set after an ad click, so returning from the ad opens the main screen.
		if (navigated) {
			if (!ActivityNavigator.isOpen(MainActivity.class))
				ActivityNavigator.open(MainActivity.class);
			finish();
		}
	}
}
