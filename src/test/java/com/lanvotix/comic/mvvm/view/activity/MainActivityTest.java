/*
 * Covers the main screen: its startup work (user refresh, announcement and ad dialogs, version
 * check), tab switching with status bar tint, each tab's actions, and its reactions to
 * EventMessage codes posted through AppUtils. Tests start from a stored user or none, open
 * MainActivity, wait on server hits or on list rows found by text prefix, then follow the intents
 * it starts. Update tests replace the config response on the test server and drive Robolectric's
 * DownloadManager shadow; the back-twice test blocks System.exit with a temporary SecurityManager.
 */
package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lanvotix.comic.Env;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Map;

import app.comic.config.AppConfig;
import app.comic.model.UserModel;
import app.config.storage.SpUtils;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Env {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its path roots in a static cache; clearing it keeps roots built in an
        // earlier test's app from being reused.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    UserInfo storeUser() throws Exception {
        UserInfo user = login();
        // Storing the logged-in user lets MainActivity show it on start and refresh it with one
        // user/info call.
        SpUtils.put(app, "userInfo", user);
        return user;
    }

    void start() {
        main = open(MainActivity.class, null);
    }

    /**
     * Returns the first direct TextView child whose text starts with the prefix, or null, so it
     * doubles as a readiness check inside await.
     */
    TextView text(int listId, String start) {
        ViewGroup list = main.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v instanceof TextView && text(v).startsWith(start)) return (TextView) v;
        }
        return null;
    }

    Dialog dialog(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(viewId) != null) return d;
        return null;
    }

    /**
     * idle() runs the main looper so the activity has handled the event before the caller asserts.
     */
    static void post(int code, Object data) {
        AppUtils.post(new EventMessage(code, data));
        idle();
    }

    void tab(int index) {
        main.binding.navigationBar.getChildAt(index).performClick();
    }

    @Test
    public void storedUserIsShownAndRefreshedAndTheAdOpens() throws Exception {
        UserInfo user = storeUser();
        start();
        // Waits until user/info was hit once and the newest dialog is no longer the announcement,
        // so the ad dialog from userInfoHelper is on top.
        await(() -> server.hits("user/info") == 1 && ShadowDialog.getLatestDialog() != main.announcementHelper.dialog.dialog);
        assertTrue(main.userInfoHelper.dialog.isShowing());
        assertEquals("星海旅人 限时免费", text(ShadowDialog.getLatestDialog().findViewById(R.id.content_text)));
        click(R.id.confirm_button);
        assertEquals("1", next(ComicDetailsActivity.class).getStringExtra("comicId"));
        tab(3);
        // Waits for the profile tab's coin row to show 100 coins.
        await(() -> text(R.id.entry_list, "金币 100") != null);
        assertEquals(user.getUsername(), text(main.findViewById(R.id.user_text)));
        text(R.id.entry_list, "消息").performClick();
        // The started intent is fed back into a real MessageActivity; the notice tab lists 2
        // messages and the interact tab 1.
        MessageActivity messages = open(MessageActivity.class, next(MessageActivity.class));
        await(() -> messages.binding.messageList.getChildCount() == 2 && messages.binding.detailText.length() > 0);
        assertEquals("阅读器支持夜间模式啦。", text(messages.binding.detailText));
        messages.binding.interactTab.performClick();
        await(() -> messages.binding.messageList.getChildCount() == 1);
    }

    @Test
    public void forcedUpdateDownloadsWithProgressAndInstalls() throws Exception {
        // type 2 with versionCode 4 makes a forced update: the dialog can't be cancelled and has
        // no close button.
        server.on("GET", "config", r -> JsonParser.parseString("{version:{type:2,versionCode:4,versionName:'2.0',title:'新版本',apkSize:3,url:'"
                + server.url() + "app.apk'}}"));
        start();
        await(() -> dialog(R.id.progress_view) != null);
        Dialog dialog = dialog(R.id.progress_view);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.close_button).getVisibility());
        dialog.findViewById(R.id.action_button).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress_view).getVisibility());
        ShadowDownloadManager downloads = shadowOf(main.getSystemService(DownloadManager.class));
        // Takes the last queued request's id as count - 1.
        long id = downloads.getRequestCount() - 1;
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(server.url() + "app.apk", request.getUri().toString());
        // 2 of 4 bytes is 50%; idleFor(500) gives the dialog time to pick it up.
        request.setTotalSize(4);
        request.setBytesSoFar(2);
        idleFor(500);
        assertEquals(50, ((ProgressBar) dialog.findViewById(R.id.progress_view)).getProgress());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Completion is signalled by the system broadcast for that id; the install intent that
        // follows names the APK by versionName, 2.0.apk.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = next();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("2.0.apk"));
    }

    @Test
    public void optionalUpdateAlreadyDownloadedOffersInstall() throws Exception {
        server.on("GET", "config", r -> JsonParser.parseString("{version:{type:1,versionCode:5,versionName:'2.1',apkSize:3}}"));
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // A 3-byte file named by versionName matches apkSize 3, so the dialog offers install
        // instead of download.
        Files.write(new File(dir, "2.1.apk").toPath(), new byte[3]);
        start();
        await(() -> dialog(R.id.progress_view) != null);
        Dialog dialog = dialog(R.id.progress_view);
        TextView action = dialog.findViewById(R.id.action_button);
        assertEquals("已下载，立即安装", text(action));
        action.performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tabsSwitchFragmentsAndStatusBarAndTheirActionsWork() throws Exception {
        storeUser();
        start();
        await(() -> text(R.id.recommend_list, "猫咪咖啡馆") != null && text(R.id.category_list, "悬疑") != null);
        text(R.id.recommend_list, "猫咪咖啡馆").performClick();
        assertEquals("3", next(ComicDetailsActivity.class).getStringExtra("comicId"));
        main.findViewById(R.id.search_button).performClick();
        next(SearchActivity.class);
        main.findViewById(R.id.category_tab).performClick();
        assertTrue(main.isStatusBarDark());
        text(R.id.category_list, "悬疑").performClick();
        await(() -> ((ViewGroup) main.findViewById(R.id.filter_list)).getChildCount() == 1);
        assertNotNull(text(R.id.filter_list, "山城怪谈"));

        tab(1);
        // The home fragment is hidden, not removed, on switching.
        assertTrue(main.fragments.get(0).isHidden());
        ViewGroup shelf = (ViewGroup) ((ViewGroup) main.fragments.get(1).getView()).getChildAt(0);
        await(() -> shelf.getChildCount() == 1);
        shelf.getChildAt(0).performClick();
        // idleFor(500) lets openBookView finish opening before the reader intent for comic 1,
        // chapter 101 is read.
        idleFor(500);
        assertTrue(main.binding.openBookView.isOpened());
        Intent read = next(ComicReadActivity.class);
        assertEquals("1", read.getStringExtra("comicId"));
        assertEquals("101", read.getStringExtra("chapterId"));

        tab(2);
        assertTrue(main.isStatusBarDark());
        await(() -> text(R.id.task_list, "每日签到") != null);
        main.findViewById(R.id.sign_button).performClick();
        // Signing in disables the button and turns the daily task row into a claimable one;
        // claiming it grants 10 coins and marks it claimed.
        await(() -> !main.findViewById(R.id.sign_button).isEnabled() && text(text(R.id.task_list, "每日签到")).endsWith("领取"));
        text(R.id.task_list, "每日签到").performClick();
        awaitToast("获得10金币");
        await(() -> text(text(R.id.task_list, "每日签到")).endsWith("已领取"));

        tab(0);
        assertFalse(main.isStatusBarDark());
    }

    @Test
    public void accountEventsRefreshClearAndSignIn() throws Exception {
        UserInfo user = storeUser();
        // An expired token stored with the user makes startup call user/refreshToken once and
        // replace AppConfig.accessToken.
        user.setAccess_token("expired");
        SpUtils.put(app, "userInfo", user);
        start();
        await(() -> !"expired".equals(AppConfig.accessToken) && server.hits("user/refreshToken") == 1);
        // Logging out on the server first, then posting event 111, must clear the user from the
        // activity, AppConfig and storage with a re-login toast.
        new UserModel().api.logout().execute();
        post(111, null);
        await(() -> main.userInfo == null);
        assertToast("登录已失效，请重新登录");
        assertNull(AppConfig.userInfo);
        assertNull(SpUtils.get(main, "userInfo", new TypeToken<UserInfo>() {}));
        // Event 105 carries a third-party openid and signs back in, storing the user again.
        post(105, "QQ-openid");
        await(() -> main.userInfo != null && AppConfig.userInfo != null);
        assertNotNull(SpUtils.get(main, "userInfo", new TypeToken<UserInfo>() {}));
    }

    @Test
    public void tabEventsAndTeenagerModeAndBackTwice() throws Exception {
        start();
        assertTrue(main.announcementHelper.dialog.isShowing());
        // Event 124 with true closes the announcement; 100 and 101 select tabs 2 and 0, read back
        // through the status bar tint; 123 shows the third fragment.
        post(124, true);
        assertFalse(main.announcementHelper.dialog.isShowing());
        post(100, 2);
        assertTrue(main.isStatusBarDark());
        post(101, 0);
        assertFalse(main.isStatusBarDark());
        post(123, null);
        assertFalse(main.fragments.get(2).isHidden());
        assertTrue(main.fragments.get(0).isHidden());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertToast("再按一次返回键即可退出哟！");
        assertFalse(main.isFinishing());
        // The second back press calls System.exit; this manager allows every permission but throws
        // on checkExit, so the JVM survives and the test can see that the activity finished first.
        // It is removed in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {}

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail();
        } catch (SecurityException e) {
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void lastReadChapterReopens() {
        SpUtils.put(app, "readStatus", true);
        // A true readStatus with lastRead "2/202" makes startup reopen the reader, split into
        // comic 2 and chapter 202.
        SpUtils.put(app, "lastRead", "2/202");
        start();
        Intent read = next(ComicReadActivity.class);
        assertEquals("2", read.getStringExtra("comicId"));
        assertEquals("202", read.getStringExtra("chapterId"));
    }
}
