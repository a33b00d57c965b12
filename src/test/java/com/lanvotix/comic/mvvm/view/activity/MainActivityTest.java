package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;

import app.comic.config.AppConfig;
import app.config.storage.SpUtils;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;
import base.navigation.ActivityNavigator;
import server.ComicServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ComicServer server;
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Env.start();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        ActivityNavigator.activities.clear();
        Env.stop();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    UserInfo storeUser() throws Exception {
        UserInfo user = Env.login("13800000001", "123456");
        SpUtils.put(app(), "userInfo", user);
        return user;
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    TextView text(int listId, String start) {
        ViewGroup list = main.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) return (TextView) v;
        }
        return null;
    }

    Dialog dialog(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(viewId) != null) return d;
        return null;
    }

    Intent next(Class<?> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    void tab(int index) {
        main.binding.navigationBar.getChildAt(index).performClick();
    }

    @Test
    public void storedUserIsShownAndRefreshedAndTheAdOpens() throws Exception {
        UserInfo user = storeUser();
        start();
        Env.await(() -> server.hits("user/info") == 1 && ShadowDialog.getLatestDialog() != main.announcementHelper.dialog.dialog);
        assertTrue(main.userInfoHelper.dialog.isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals("星海旅人 限时免费", ((TextView) ad.findViewById(R.id.content_text)).getText().toString());
        ad.findViewById(R.id.confirm_button).performClick();
        assertEquals("1", next(ComicDetailsActivity.class).getStringExtra("comicId"));
        tab(3);
        Env.await(() -> text(R.id.entry_list, "金币 100") != null);
        assertEquals(user.getUsername(), ((TextView) main.findViewById(R.id.user_text)).getText().toString());
        text(R.id.entry_list, "消息").performClick();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, next(MessageActivity.class)).setup().get();
        Env.await(() -> messages.binding.messageList.getChildCount() == 2 && messages.binding.detailText.length() > 0);
        assertEquals("阅读器支持夜间模式啦。", messages.binding.detailText.getText().toString());
        messages.binding.interactTab.performClick();
        Env.await(() -> messages.binding.messageList.getChildCount() == 1);
    }

    @Test
    public void forcedUpdateDownloadsWithProgressAndInstalls() throws Exception {
        server.on("GET", "config", r -> JsonParser.parseString("{version:{type:2,versionCode:4,versionName:'2.0',title:'新版本',apkSize:3,url:'"
                + server.url() + "app.apk'}}"));
        start();
        Env.await(() -> dialog(R.id.progress_view) != null);
        Dialog dialog = dialog(R.id.progress_view);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.close_button).getVisibility());
        dialog.findViewById(R.id.action_button).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress_view).getVisibility());
        ShadowDownloadManager downloads = shadowOf(main.getSystemService(DownloadManager.class));
        long id = downloads.getRequestCount() - 1;
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(server.url() + "app.apk", request.getUri().toString());
        request.setTotalSize(4);
        request.setBytesSoFar(2);
        idleFor(500);
        assertEquals(50, ((ProgressBar) dialog.findViewById(R.id.progress_view)).getProgress());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Env.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("2.0.apk"));
    }

    @Test
    public void optionalUpdateAlreadyDownloadedOffersInstall() throws Exception {
        server.on("GET", "config", r -> JsonParser.parseString("{version:{type:1,versionCode:5,versionName:'2.1',apkSize:3}}"));
        File dir = app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        Files.write(new File(dir, "2.1.apk").toPath(), new byte[3]);
        start();
        Env.await(() -> dialog(R.id.progress_view) != null);
        Dialog dialog = dialog(R.id.progress_view);
        TextView action = dialog.findViewById(R.id.action_button);
        assertEquals("已下载，立即安装", action.getText().toString());
        action.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tabsSwitchFragmentsAndStatusBarAndTheirActionsWork() throws Exception {
        storeUser();
        start();
        Env.await(() -> text(R.id.recommend_list, "猫咪咖啡馆") != null && text(R.id.category_list, "悬疑") != null);
        text(R.id.recommend_list, "猫咪咖啡馆").performClick();
        assertEquals("3", next(ComicDetailsActivity.class).getStringExtra("comicId"));
        main.findViewById(R.id.search_button).performClick();
        next(SearchActivity.class);
        main.findViewById(R.id.category_tab).performClick();
        assertTrue(main.isStatusBarDark());
        text(R.id.category_list, "悬疑").performClick();
        Env.await(() -> ((ViewGroup) main.findViewById(R.id.filter_list)).getChildCount() == 1);
        assertNotNull(text(R.id.filter_list, "山城怪谈"));

        tab(1);
        assertTrue(main.fragments.get(0).isHidden());
        ViewGroup shelf = (ViewGroup) ((ViewGroup) main.fragments.get(1).getView()).getChildAt(0);
        Env.await(() -> shelf.getChildCount() == 1);
        shelf.getChildAt(0).performClick();
        idleFor(500);
        assertTrue(main.binding.openBookView.isOpened());
        Intent read = next(ComicReadActivity.class);
        assertEquals("1", read.getStringExtra("comicId"));
        assertEquals("101", read.getStringExtra("chapterId"));

        tab(2);
        assertTrue(main.isStatusBarDark());
        Env.await(() -> text(R.id.task_list, "每日签到") != null);
        main.findViewById(R.id.sign_button).performClick();
        Env.await(() -> !main.findViewById(R.id.sign_button).isEnabled() && text(R.id.task_list, "每日签到").getText().toString().endsWith("领取"));
        text(R.id.task_list, "每日签到").performClick();
        Env.await(() -> "获得10金币".equals(ShadowToast.getTextOfLatestToast()));
        Env.await(() -> text(R.id.task_list, "每日签到").getText().toString().endsWith("已领取"));

        tab(0);
        assertFalse(main.isStatusBarDark());
    }

    @Test
    public void accountEventsRefreshClearAndSignIn() throws Exception {
        UserInfo user = storeUser();
        user.setAccess_token("expired");
        SpUtils.put(app(), "userInfo", user);
        start();
        Env.await(() -> !"expired".equals(AppConfig.accessToken) && server.hits("user/refreshToken") == 1);
        AppUtils.post(new EventMessage(402, null));
        Env.await(() -> main.userInfo == null);
        assertNull(AppConfig.userInfo);
        assertNull(SpUtils.get(main, "userInfo", new TypeToken<UserInfo>() {}));
        AppUtils.post(new EventMessage(105, "QQ-openid"));
        Env.await(() -> main.userInfo != null && AppConfig.userInfo != null);
        assertNotNull(SpUtils.get(main, "userInfo", new TypeToken<UserInfo>() {}));
    }

    @Test
    public void tabEventsAndTeenagerModeAndBackTwice() throws Exception {
        start();
        assertTrue(main.announcementHelper.dialog.isShowing());
        AppUtils.post(new EventMessage(124, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.announcementHelper.dialog.isShowing());
        AppUtils.post(new EventMessage(100, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isStatusBarDark());
        AppUtils.post(new EventMessage(101, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isStatusBarDark());
        AppUtils.post(new EventMessage(123, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.fragments.get(2).isHidden());
        assertTrue(main.fragments.get(0).isHidden());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键即可退出哟！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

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
        SpUtils.put(app(), "readStatus", true);
        SpUtils.put(app(), "lastRead", "2/202");
        start();
        Intent read = next(ComicReadActivity.class);
        assertEquals("2", read.getStringExtra("comicId"));
        assertEquals("202", read.getStringExtra("chapterId"));
    }
}
