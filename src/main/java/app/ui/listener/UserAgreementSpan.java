/*
 * Clickable span for the user agreement link on the password login screen: a tap opens the web
 * view screen with a fixed title and AppConfig.userAgreementUrl.
 */
package app.ui.listener;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvotix.comic.mvvm.view.activity.LoginPasswordActivity;
import com.lanvotix.comic.mvvm.view.activity.WebViewActivity;

import app.comic.config.AppConfig;
import base.navigation.ActivityNavigator;

/**
 * User agreement ClickableSpan listener for LoginPasswordActivity.
 * Opens WebViewActivity with the user agreement URL.
 */
public class UserAgreementSpan extends ClickableSpan {
    /**
     * The activity argument is accepted but not stored; opening the page needs no screen state.
     */
    public UserAgreementSpan(LoginPasswordActivity activity) {
    }

    @Override
    public void onClick(@NonNull View widget) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        bundle.putString("url", AppConfig.userAgreementUrl);
        ActivityNavigator.startActivity(WebViewActivity.class, bundle);
    }

    /**
     * An empty body skips ClickableSpan's default link colour and underline, so the link keeps the
     * surrounding text style.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // no underline
    }
}
