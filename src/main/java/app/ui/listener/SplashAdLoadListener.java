/*
 * Decides where the launcher goes after a splash ad request. An error or timeout opens the main
 * screen. A loaded ad is stored in AppConfig.splashAd and the splash screen opens. Each path
 * finishes the launcher, which takes it off the back stack.
 */
package app.ui.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lanvotix.comic.mvvm.view.activity.LauncherActivity;
import com.lanvotix.comic.mvvm.view.activity.MainActivity;
import com.lanvotix.comic.mvvm.view.activity.SplashActivity;

import app.comic.config.AppConfig;
import base.navigation.ActivityNavigator;

/**
 * Splash ad loading listener for LauncherActivity.
 * Handles ad load success/failure callbacks.
 */
public class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    private final LauncherActivity activity;

    public SplashAdLoadListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // The error code and message are ignored; the app simply continues without an ad.
        ActivityNavigator.startActivity(MainActivity.class);
        activity.finish();
    }

    @Override
    public void onTimeout() {
        ActivityNavigator.startActivity(MainActivity.class);
        activity.finish();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // The ad is handed over through this static field, so it is set before SplashActivity is
        // started.
        AppConfig.splashAd = ad;
        ActivityNavigator.startActivity(SplashActivity.class);
        activity.finish();
    }
}
