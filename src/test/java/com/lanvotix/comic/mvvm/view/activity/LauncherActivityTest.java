package com.lanvotix.comic.mvvm.view.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.app.Application;
import android.view.ViewGroup;

import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.Config;
import com.lanvotix.comic.mvvm.model.bean.dto.DtoComicHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.comic.config.AppConfig;
import app.config.storage.SpUtils;
import app.util.AppUtils;
import base.navigation.ActivityNavigator;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppConfig.config = new Config();
    }

    @After
    public void tearDown() {
        ActivityNavigator.activities.clear();
    }

    LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().windowFocusChanged(true).get();
    }

    Dialog dialog(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(viewId));
        return dialog;
    }

    void click(int id) {
        dialog(id).findViewById(id).performClick();
    }

    void next(Activity from, Class<? extends Activity> type) {
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    void laterStart() {
        SpUtils.put(app, "first start-up", 1L);
        shadowOf(app).grantPermissions(READ_PHONE_STATE, ACCESS_COARSE_LOCATION);
    }

    void adsOn() {
        SpUtils.put(app, "config", "{\"adStatus\":1,\"adDisplay\":{\"ad887327976\":1}}");
    }

    @Test
    public void disagreeShowsTheExitDialogWhichBringsTheAgreementBack() {
        launch();
        click(R.id.disagree_button);
        Dialog exit = dialog(R.id.confirm_button);
        exit.findViewById(R.id.confirm_button).performClick();
        assertFalse(exit.isShowing());
        dialog(R.id.agree_button);
    }

    @Test
    public void agreeStoresTheChoicesAsksPermissionsAndWithAdsOnShowsTheSplash() {
        adsOn();
        LauncherActivity launcher = launch();
        click(R.id.agree_button);
        assertTrue(SpUtils.getLong(app, "first start-up") > 0);
        assertEquals(0x7F, SpUtils.getInt(app, "brightness"));
        assertEquals(1, SpUtils.getInt(app, "autoBuy"));
        assertTrue(shadowOf(launcher).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        launcher.onRequestPermissionsResult(1, shadowOf(launcher).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        assertTrue(launcher.isFinishing());
        assertNotNull(AppConfig.splashAd);
        next(launcher, SplashActivity.class);
    }

    @Test
    public void laterStartKeepsTheNewest200HistoryRowsAndEntersMain() {
        laterStart();
        List<DtoComicHistory> rows = new ArrayList<>();
        for (int i = 0; i < 250; i++) {
            DtoComicHistory row = new DtoComicHistory();
            row.setTime(i);
            rows.add(row);
        }
        SpUtils.database.getDtoComicHistoryDao().insertInTx(rows);
        LauncherActivity launcher = launch();
        List<DtoComicHistory> kept = AppUtils.getComicHistory();
        assertEquals(200, kept.size());
        assertEquals(50, kept.get(199).getTime());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(launcher.isFinishing());
        next(launcher, MainActivity.class);
    }

    @Test
    public void splashSkipOpensMainOnce() {
        adsOn();
        laterStart();
        next(launch(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup ad = (ViewGroup) splash.binding.splashContainer.getChildAt(0);
        ad.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        next(splash, MainActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
