/*
 * Startup screen that decides, the first time its window gains focus, whether to show the privacy
 * agreement or go straight on. Saved config is loaded into AppConfig.config. A zero "first
 * start-up" timestamp means the agreement has not been accepted, so the dialog is shown. Accepting
 * stores the timestamp and default settings, then asks for phone-state and coarse-location
 * permission, after which enterMain either loads a splash ad or opens MainActivity and finishes.
 * Declining or cancelling the agreement leads to a non-cancellable exit dialog, and the
 * cleanHistory override trims stored comic history to 200 entries.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.lanvotix.comic.R;
import com.lanvotix.comic.app.App;
import com.lanvotix.comic.mvvm.model.bean.Config;
import com.lanvotix.comic.mvvm.model.bean.dto.DtoComicHistory;
import com.lanvotix.comic.mvvm.model.bean.dto.DtoComicHistoryDao;

import app.comic.config.AppConfig;
import app.config.storage.SpUtils;
import app.comic.core.databinding.ConfirmDialogBinding;
import app.comic.core.databinding.PrivacyDialogBinding;
import app.ui.listener.LauncherDismissListener;
import app.ui.listener.SplashAdLoadListener;
import app.util.AppUtils;
import app.tool.core.base.BaseStartupActivity;
import base.navigation.ActivityNavigator;
import base.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动类Activity
 *
 */
public class LauncherActivity extends BaseStartupActivity {

    /**
     * Set after the first focus gain so that later focus changes, such as returning from a dialog
     * or another screen, do not repeat the startup checks.
     */
    public boolean agreed;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !agreed) {
            Config config = SpUtils.get(getContext(), "config",
                    new TypeToken<Config>(){});
            // A missing saved config leaves AppConfig.config as it was.
            if (config != null) {
                AppConfig.config = config;
            }
            long initTime = SpUtils.getLong(getContext(), "first start-up");
            // 0 means the timestamp written by the agree button is absent, so the agreement is
            // shown.
            if (initTime == 0) {
                showAgreementDialog();
            } else {
                // When checkPermissions returns false, moving on is left to onPermissionsResult.
                if (checkPermissions(new String[] { Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION})) {
                    enterMain();
                }
            }
            agreed = true;
        }
    }

    @Override
    public void onPermissionsResult(boolean granted) {
        // Proceeds whether or not the permissions were granted.
        enterMain();
    }

    @Override
    public void cleanHistory() {
        List<DtoComicHistory> comicHistories = AppUtils.getComicHistory();
        // Keeps the first 200 entries. With 250 stored, indices 249 down to 200 are collected, 50
        // ids in all.
        if (null != comicHistories && comicHistories.size() > 200) {
            List<Long> deleteHistories = new ArrayList<>();
            for (int i = comicHistories.size() - 1; i >= 200; i--) {
                deleteHistories.add(comicHistories.get(i).getId());
            }
            if (deleteHistories.size() > 0) {
                DtoComicHistoryDao comicHistoryDao = SpUtils.database.getDtoComicHistoryDao();
                // A failed batch delete is only printed, so startup goes on.
                try {
                    comicHistoryDao.deleteByKeyInTx(deleteHistories);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void enterMain() {
        // The splash ad is loaded only when both config flags equal 1. Otherwise MainActivity
        // opens, and finish removes the launcher from the back stack.
        if (AppConfig.config.getAdStatus() == 1
                && AppConfig.config.getAdDisplay().getAd887327976() == 1) {
            AppUtils.loadSplashAd(this, new SplashAdLoadListener(this));
        } else {
            ActivityNavigator.start(MainActivity.class);
            finish();
        }
    }

    public final void showAgreementDialog() {
        PrivacyDialogBinding dialogBinding = PrivacyDialogBinding.inflate(getLayoutInflater());
        BaseDialog dialog = new BaseDialog(getContext(), dialogBinding.getRoot(), Gravity.CENTER);
        dialog.setLayout(true, false);
        dialog.cancelOnTouchOutside = false;
        // Cancelling, for instance with the back key, counts as declining and leads to the exit
        // dialog.
        dialog.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                showExitDialog(LauncherActivity.this);
            }
        });
        dialog.init();
        String contentStr = "" + getResources().getString(R.string.app_name);
        dialogBinding.titleText.setText(contentStr);
        // A transparent highlight stops a tapped link from being shaded.
        dialogBinding.contentText.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        contentStr = "我们非常重视您的隐私保护和个人信息保护，依据最新的法律，在您使用" +
                getResources().getString(R.string.app_name) + "";
        SpannableString spannableString = new SpannableString(contentStr);
        // indexOf gives -1 when the phrase is absent, and Math.max turns that into 0 so the span
        // never starts at a negative index.
        int userAgreementStart = Math.max(0, spannableString.toString().indexOf("《用户协议》"));
        int privacyPolicyStart = spannableString.toString().indexOf("");

        // Both links open WebViewActivity with a URL from AppConfig. The empty updateDrawState
        // keeps the default underline and link colour off, leaving the colour to the
        // ForegroundColorSpan below.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("url", AppConfig.userAgreementUrl);
                ActivityNavigator.navigate(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };
        spannableString.setSpan(clickableSpan, userAgreementStart, userAgreementStart + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("url", AppConfig.privacyPolicyUrl);
                ActivityNavigator.navigate(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };
        spannableString.setSpan(clickableSpan2, privacyPolicyStart, privacyPolicyStart + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.link_text));
        spannableString.setSpan(foregroundColorSpan, userAgreementStart, userAgreementStart + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.link_text));
        spannableString.setSpan(foregroundColorSpan, privacyPolicyStart, privacyPolicyStart + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        dialogBinding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        dialogBinding.contentText.setText(spannableString);
        dialogBinding.disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dialog.dismiss();
                showExitDialog(LauncherActivity.this);
            }
        });
        dialogBinding.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing initialises the app, stores the timestamp checked on the next launch
                // and writes default reading settings, then asks for permissions.
                dialog.dialog.dismiss();
                App.init(getContext());
                SpUtils.put(getContext(), "first start-up", System.currentTimeMillis());
                SpUtils.put(getContext(), "brightness", 0x7F);
                SpUtils.put(getContext(), "autoBuy", 1);
                if (checkPermissions(new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION})) {
                    enterMain();
                }
            }
        });
        dialog.dialog.show();
    }

    /**
     * Static, and takes the activity explicitly. With setCancelable(false) and no outside-touch
     * cancel, the confirm button, handled by LauncherDismissListener, is left as the way to close
     * the dialog.
     */
    public static void showExitDialog(LauncherActivity activity) {
        ConfirmDialogBinding dialogBinding = ConfirmDialogBinding.inflate(activity.getLayoutInflater());
        BaseDialog dialog = new BaseDialog(activity.getContext(), dialogBinding.getRoot(), Gravity.CENTER);
        dialog.setLayout(true, false);
        dialog.cancelOnTouchOutside = false;
        dialog.dialog.setCancelable(false);
        dialog.init();
        dialogBinding.confirmButton.setOnClickListener(new LauncherDismissListener(activity, dialog));
        dialog.dialog.show();
    }

}
