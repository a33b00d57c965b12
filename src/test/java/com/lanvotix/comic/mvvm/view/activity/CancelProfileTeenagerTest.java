package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvotix.comic.Env;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.comic.config.AppConfig;
import app.comic.model.AccountModel;
import app.tool.base.event.EventMessage;
import server.ComicServer;

@RunWith(RobolectricTestRunner.class)
public class CancelProfileTeenagerTest {
    ComicServer server;
    final List<ActivityController<?>> screens = new ArrayList<>();
    public final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage m) {
        events.add(m.code);
    }

    @Before
    public void setUp() throws Exception {
        server = Env.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) c.destroy();
        EventBus.getDefault().unregister(this);
        Env.stop();
    }

    <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    UserInfo fromServer() throws Exception {
        return new AccountModel().api.refreshUserInfo().execute().body().getData();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void cancelAccountSendsOnConfirmOnly() throws Exception {
        Env.login("13800000002", "abc12345");
        SafeCancelActivity screen = open(SafeCancelActivity.class, null);
        assertEquals("阿狸", screen.binding.usernameText.getText().toString());
        screen.binding.cancelButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.dismiss_button);
        assertFalse(dialog.isShowing());
        assertEquals(0, server.hits("user/cancel"));
        screen.binding.cancelButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.confirm_button);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Env.await(screen::isFinishing);
        assertEquals("提交成功，我们会在7个工作日内处理。", ShadowToast.getTextOfLatestToast());
        screen = open(SafeCancelActivity.class, null);
        screen.binding.cancelButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.confirm_button);
        Env.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void profileEditChecksAndSaves() throws Exception {
        Bean<UserInfo> bean = new AccountModel().api.loginByOneKey("13800000003").execute().body();
        AppConfig.accessToken = bean.getData().getAccess_token();
        AppConfig.userLiveData.setValue(bean);
        SetUpEditActivity screen = open(SetUpEditActivity.class, null);
        assertEquals("新读者", screen.binding.nicknameEdit.getText().toString());
        assertEquals("未设置", screen.binding.sexView.getText().toString());
        assertEquals(View.GONE, screen.binding.saveButton.getVisibility());
        screen.binding.saveButton.performClick();
        assertEquals("你还没有设置性别喔～", ShadowToast.getTextOfLatestToast());
        screen.binding.sexView.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.female_button);
        assertEquals("女生", screen.binding.sexView.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.saveButton.getVisibility());
        screen.binding.nicknameEdit.setText("a ");
        screen.binding.saveButton.performClick();
        assertEquals("昵称长度不少于2个字符哟~", ShadowToast.getTextOfLatestToast());
        screen.binding.nicknameEdit.setText("小 林");
        screen.binding.signEdit.setText("hi");
        screen.binding.saveButton.performClick();
        Env.await(screen::isFinishing);
        assertTrue(events.contains(111));
        UserInfo saved = fromServer();
        assertEquals("小林", saved.getUsername());
        assertEquals(2, saved.getSex());
        assertEquals("hi", saved.getSign());
    }

    @Test
    public void pickedPhotoIsUploadedAndSaved() throws Exception {
        Env.login("13800000001", "123456");
        SetUpEditActivity screen = open(SetUpEditActivity.class, null);
        screen.binding.avatarView.performClick();
        click(screen.photoPicker.pickerDialog.dialog, R.id.album_button);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Env.await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(events.contains(111));
        String thumb = fromServer().getThumb();
        assertTrue(thumb.startsWith(server.url() + "files/users/headpic/0/1/"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), new URL(thumb).openStream().readAllBytes());
    }

    @Test
    public void teenagerModeOnAndOffWithItsPassword() throws Exception {
        TeenagerActivity entry = open(TeenagerActivity.class, null);
        assertEquals("开启青少年模式", entry.binding.toggleButton.getText().toString());
        entry.binding.toggleButton.performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        TeenagerPasswordActivity first = open(TeenagerPasswordActivity.class, next);
        first.binding.passwordInput.setText("123");
        assertFalse(first.binding.nextButton.isEnabled());
        first.binding.passwordInput.setText("1234");
        first.binding.nextButton.performClick();
        TeenagerPasswordReconfirmActivity again = open(TeenagerPasswordReconfirmActivity.class, shadowOf(first).getNextStartedActivity());
        again.binding.passwordInput.setText("1243");
        again.binding.confirmButton.performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("青少年模式", entry.binding.statusText.getText().toString());
        again.binding.passwordInput.setText("1234");
        again.binding.confirmButton.performClick();
        assertTrue(again.isFinishing() && first.isFinishing());
        assertEquals("青少年模式已开启", entry.binding.statusText.getText().toString());
        assertEquals("关闭青少年模式", entry.binding.toggleButton.getText().toString());

        entry.binding.toggleButton.performClick();
        TeenagerCloseActivity close = open(TeenagerCloseActivity.class, shadowOf(entry).getNextStartedActivity());
        close.binding.passwordInput.setText("4321");
        close.binding.confirmButton.performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("青少年模式已开启", entry.binding.statusText.getText().toString());
        close.binding.passwordInput.setText("1234");
        close.binding.confirmButton.performClick();
        assertTrue(close.isFinishing());
        assertEquals("青少年模式", entry.binding.statusText.getText().toString());
        assertEquals("开启青少年模式", entry.binding.toggleButton.getText().toString());
    }
}
