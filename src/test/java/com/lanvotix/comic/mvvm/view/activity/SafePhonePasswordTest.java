/*
 * Tests the phone and password screens: binding a phone, changing the bound phone, changing a
 * password by SMS code, and setting a first password. Each test logs in or signs in by code
 * through the APIs, drives the screen's inputs, reads issued codes from the test server, and
 * proves the result by logging in with the new credentials or by the event codes recorded in
 * events.
 */
package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvotix.comic.Env;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.comic.config.AppConfig;
import app.comic.model.AccountModel;

@RunWith(RobolectricTestRunner.class)
public class SafePhonePasswordTest extends Env {
    /**
     * A five-character password must leave submit disabled before the real one is entered; the
     * helper then waits for the screen to finish.
     */
    static void setPassword(Activity a, TextView input, View submit, String password) {
        input.setText("12345");
        assertFalse(submit.isEnabled());
        input.setText(password);
        submit.performClick();
        await(a::isFinishing);
    }

    @Test
    public void bindPhoneSendsCodeCountsDownAndBindsWithTheIssuedCode() throws Exception {
        login();
        SafeBindMobileActivity a = open(SafeBindMobileActivity.class, null);
        TextView send = a.binding.sendCodeButton;
        // Ten digits is refused locally, so no sms/send request is made.
        a.binding.phoneInput.setText("1390000000");
        send.performClick();
        assertToast("哔~手机号不正确！");
        assertEquals(0, server.hits("sms/send"));

        a.binding.phoneInput.setText("13900000009");
        send.performClick();
        assertFalse(send.isEnabled());
        awaitToast("叮咚！验证码已发送，注意查收哦！");
        // The countdown reads 60s one second in and, after 60 s in all, re-enables the button with
        // the resend text.
        idleFor(1000);
        assertEquals("60s", text(send));
        idleFor(59000);
        assertTrue(send.isEnabled());
        assertEquals("重新发送", text(send));

        a.binding.codeInput.setText("1234");
        a.binding.submitButton.performClick();
        awaitToast("验证码错误或已失效");
        a.binding.codeInput.setText(server.codeFor("13900000009"));
        a.binding.submitButton.performClick();
        await(a::isFinishing);
        // A successful bind records exactly one event, 117.
        assertEquals(List.of(117), events);
    }

    @Test
    public void sendCodeErrorReplyReenablesTheButton() throws Exception {
        login();
        SafeBindMobileActivity a = open(SafeBindMobileActivity.class, null);
        a.binding.phoneInput.setText("13800000002");
        a.binding.sendCodeButton.performClick();
        // This number is already bound to the second account, so the server's error is shown and
        // the button comes back at once instead of counting down.
        awaitToast("该手机号已绑定其他账号");
        assertTrue(a.binding.sendCodeButton.isEnabled());
        assertEquals("重新发送", text(a.binding.sendCodeButton));
    }

    @Test
    public void changeBoundPhoneNeedsAndSetsThePassword() throws Exception {
        login();
        SafeChangeBindMobileActivity a = open(SafeChangeBindMobileActivity.class, null);
        a.binding.phoneInput.setText("13900000008");
        a.binding.sendCodeButton.performClick();
        a.binding.codeInput.setText(code("13900000008"));
        setPassword(a, a.binding.passwordInput, a.binding.submitButton, "654321");
        // A login with the new number and password checks that the change took.
        login("13900000008", "654321");
    }

    @Test
    public void changePasswordWithTheCodeSentToTheUsersPhone() throws Exception {
        login("13800000002", "abc12345");
        SafeChangePasswordActivity a = open(SafeChangePasswordActivity.class, new Intent().putExtra("mobile", "13800000002"));
        assertEquals("13800000002", text(a.binding.mobileText));
        a.binding.sendCodeButton.performClick();
        a.binding.codeInput.setText(code("13800000002"));
        setPassword(a, a.binding.passwordInput, a.binding.submitButton, "newpass1");
        assertEquals(List.of(116), events);
        login("13800000002", "newpass1");
    }

    @Test
    public void setPasswordForAUserWithoutOne() throws Exception {
        AccountModel.Api api = new AccountModel().api;
        api.sendCode("13800000003", "normal").execute();
        // 13800000003 is signed in by SMS code directly through the API, giving an account with no
        // password for the set-password screen.
        AppConfig.accessToken = api.loginByCode("13800000003", server.codeFor("13800000003")).execute().body().getData().getAccess_token();
        SafeSetPasswordActivity a = open(SafeSetPasswordActivity.class, null);
        setPassword(a, a.binding.passwordInput, a.binding.submitButton, "123456");
        assertEquals(List.of(116), events);
        login("13800000003", "123456");
    }
}
