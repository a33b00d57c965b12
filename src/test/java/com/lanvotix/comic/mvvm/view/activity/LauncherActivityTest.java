/*
 * Exercises the launcher's first-run and later-start paths. A first run shows the agreement;
 * agreeing stores default settings and asks for permissions, and with ads enabled in the stored
 * config the launcher hands off to the splash screen. A later start, marked by a stored first
 * start-up time and granted permissions, trims reading history and goes straight to the main
 * screen, and the splash's skip opens that main screen exactly once.
 */
package com.lanvotix.comic.mvvm.view.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.lanvotix.comic.Env;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.Config;
import com.lanvotix.comic.mvvm.model.bean.dto.DtoComicHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.comic.config.AppConfig;
import app.config.storage.SpUtils;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends Env {
    @Before
    public void setUp() {
        // AppConfig.config is static, so each test starts from a fresh Config instead of one left
        // by an earlier test.
        AppConfig.config = new Config();
    }

    LauncherActivity launch() {
        return open(LauncherActivity.class, null);
    }

    void laterStart() {
        // A non-zero first start-up time plus both granted permissions is what the later-start
        // tests use to skip the agreement and the permission request.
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
        // Confirming the exit dialog closes it and brings back a dialog holding the agree button.
        assertFalse(click(R.id.confirm_button).isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.agree_button));
    }

    @Test
    public void agreeStoresTheChoicesAsksPermissionsAndWithAdsOnShowsTheSplash() {
        adsOn();
        LauncherActivity launcher = launch();
        click(R.id.agree_button);
        assertTrue(SpUtils.getLong(app, "first start-up") > 0);
        // 0x7F is 127, the default brightness written on agreeing, alongside autoBuy 1.
        assertEquals(0x7F, SpUtils.getInt(app, "brightness"));
        assertEquals(1, SpUtils.getInt(app, "autoBuy"));
        assertTrue(next().getAction().endsWith("REQUEST_PERMISSIONS"));
        // Both permissions granted (0 is PERMISSION_GRANTED) lets the launcher finish and prepare
        // the splash ad.
        launcher.onRequestPermissionsResult(1, shadowOf(launcher).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        assertTrue(launcher.isFinishing());
        assertNotNull(AppConfig.splashAd);
        next(SplashActivity.class);
    }

    @Test
    public void laterStartKeepsTheNewest200HistoryRowsAndEntersMain() {
        laterStart();
        List<DtoComicHistory> rows = new ArrayList<>();
        for (int i = 0; i < 250; i++) {
            DtoComicHistory row = new DtoComicHistory();
            // Times run from 0 to 249; keeping the newest 200 leaves 249 down to 50, so the last
            // kept row, newest first, has time 50.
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
        next(MainActivity.class);
    }

    @Test
    public void splashSkipOpensMainOnce() {
        adsOn();
        laterStart();
        launch();
        next(SplashActivity.class);
        SplashActivity splash = open(SplashActivity.class, null);
        ViewGroup ad = (ViewGroup) splash.binding.splashContainer.getChildAt(0);
        ad.getChildAt(0).performClick();
        // 6000 ms also lets any pending splash timer fire, so a second main screen would show up
        // as another started activity.
        idleFor(6000);
        assertTrue(splash.isFinishing());
        next(MainActivity.class);
        assertNull(next());
    }
}
