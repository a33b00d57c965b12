/*
 * Robolectric UI tests for account cancellation, profile editing, avatar upload and teenager mode,
 * run against Env's server. Each test drives activities through their bindings and clicks dialog
 * buttons with Env.click. It checks both the screen state and what the server stored, read back
 * through fromServer or hit counts.
 */
package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvotix.comic.Env;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import app.comic.config.AppConfig;
import app.comic.model.AccountModel;

@RunWith(RobolectricTestRunner.class)
public class CancelProfileTeenagerTest extends Env {
    UserInfo fromServer() throws Exception {
        // Asks the server synchronously for the current user, so assertions see stored values
        // rather than what the screen shows.
        return new AccountModel().api.refreshUserInfo().execute().body().getData();
    }

    @Test
    public void cancelAccountSendsOnConfirmOnly() throws Exception {
        login("13800000002", "abc12345");
        SafeCancelActivity screen = open(SafeCancelActivity.class, null);
        assertEquals("阿狸", text(screen.binding.usernameText));
        screen.binding.cancelButton.performClick();
        // Dismissing the confirmation closes it, and no cancel request reaches the server.
        assertFalse(click(R.id.dismiss_button).isShowing());
        assertEquals(0, server.hits("user/cancel"));
        screen.binding.cancelButton.performClick();
        click(R.id.confirm_button);
        // Confirming also closes the dialog; then the screen finishes and shows the success toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        await(screen::isFinishing);
        assertToast("提交成功，我们会在7个工作日内处理。");
        // A second cancellation under the same login is expected to end in the login-expired toast
        // while the screen stays open.
        screen = open(SafeCancelActivity.class, null);
        screen.binding.cancelButton.performClick();
        click(R.id.confirm_button);
        awaitToast("登录已失效，请重新登录");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void profileEditChecksAndSaves() throws Exception {
        // Logs in by one-key login and sets only the token and userLiveData, leaving userId and
        // userInfo at their reset values.
        Bean<UserInfo> bean = new AccountModel().api.loginByOneKey("13800000003").execute().body();
        AppConfig.accessToken = bean.getData().getAccess_token();
        AppConfig.userLiveData.setValue(bean);
        SetUpEditActivity screen = open(SetUpEditActivity.class, null);
        assertEquals("新读者", text(screen.binding.nicknameEdit));
        assertEquals("未设置", text(screen.binding.sexView));
        // With the user cleared the save button is GONE, yet performClick still runs its listener,
        // which first demands a sex.
        AppConfig.userLiveData.setValue(new Bean<>()); // as MainActivity on 402
        assertEquals(View.GONE, screen.binding.saveButton.getVisibility());
        screen.binding.saveButton.performClick();
        assertToast("你还没有设置性别喔～");
        screen.binding.sexView.performClick();
        click(R.id.female_button);
        // Picking female shows its label, is saved as sex 2, and makes the save button visible.
        assertEquals("女生", text(screen.binding.sexView));
        assertEquals(View.VISIBLE, screen.binding.saveButton.getVisibility());
        // A one-letter name with a trailing space is refused as too short.
        screen.binding.nicknameEdit.setText("a ");
        screen.binding.saveButton.performClick();
        assertToast("昵称长度不少于2个字符哟~");
        screen.binding.nicknameEdit.setText("小 林");
        screen.binding.signEdit.setText("hi");
        screen.binding.saveButton.performClick();
        await(screen::isFinishing);
        assertTrue(events.contains(111));
        UserInfo saved = fromServer();
        // The name is saved without the inner space it was entered with.
        assertEquals("小林", saved.getUsername());
        assertEquals(2, saved.getSex());
        assertEquals("hi", saved.getSign());
    }

    @Test
    public void pickedPhotoIsUploadedAndSaved() throws Exception {
        login();
        SetUpEditActivity screen = open(SetUpEditActivity.class, null);
        screen.binding.avatarView.performClick();
        screen.photoPicker.pickerDialog.dialog.findViewById(R.id.album_button).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        // A few bytes that start like a PNG file are enough, since the test only checks that the
        // upload returns them unchanged.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        awaitToast("头像上传成功");
        assertTrue(events.contains(111));
        String thumb = fromServer().getThumb();
        // The new thumb is a file URL on the server, and downloading it returns exactly the bytes
        // written.
        assertTrue(thumb.startsWith(server.url() + "files/users/headpic/0/1/"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), new URL(thumb).openStream().readAllBytes());
    }

    @Test
    public void teenagerModeOnAndOffWithItsPassword() throws Exception {
        TeenagerActivity entry = open(TeenagerActivity.class, null);
        assertEquals("开启青少年模式", text(entry.binding.toggleButton));
        entry.binding.toggleButton.performClick();
        TeenagerPasswordActivity first = open(TeenagerPasswordActivity.class, next());
        first.binding.passwordInput.setText("123");
        // Three digits leave next disabled, and four are accepted.
        assertFalse(first.binding.nextButton.isEnabled());
        first.binding.passwordInput.setText("1234");
        first.binding.nextButton.performClick();
        TeenagerPasswordReconfirmActivity again = open(TeenagerPasswordReconfirmActivity.class, next());
        // A repeat that differs from the first password is refused with a toast and leaves the
        // status text unchanged.
        again.binding.passwordInput.setText("1243");
        again.binding.confirmButton.performClick();
        assertToast("密码错误");
        assertEquals("青少年模式", text(entry.binding.statusText));
        again.binding.passwordInput.setText("1234");
        again.binding.confirmButton.performClick();
        // The matching repeat finishes both password screens, and the entry screen's status and
        // toggle texts switch to their on forms.
        assertTrue(again.isFinishing() && first.isFinishing());
        assertEquals("青少年模式已开启", text(entry.binding.statusText));
        assertEquals("关闭青少年模式", text(entry.binding.toggleButton));

        entry.binding.toggleButton.performClick();
        TeenagerCloseActivity close = open(TeenagerCloseActivity.class, next());
        // Turning the mode off needs the same password; a wrong one is refused and the mode stays
        // on.
        close.binding.passwordInput.setText("4321");
        close.binding.confirmButton.performClick();
        assertToast("密码错误");
        assertEquals("青少年模式已开启", text(entry.binding.statusText));
        close.binding.passwordInput.setText("1234");
        close.binding.confirmButton.performClick();
        assertTrue(close.isFinishing());
        assertEquals("青少年模式", text(entry.binding.statusText));
        assertEquals("开启青少年模式", text(entry.binding.toggleButton));
    }
}
