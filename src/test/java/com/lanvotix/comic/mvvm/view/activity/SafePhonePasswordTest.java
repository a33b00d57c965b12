package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanvotix.comic.Env;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.comic.config.AppConfig;
import app.comic.model.AccountModel;
import app.tool.base.event.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class SafePhonePasswordTest {
    final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(EventMessage e) {
        events.add(e.code);
    }

    @Before
    public void setUp() throws Exception {
        Env.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Env.stop();
    }

    static void toast(String text) {
        Env.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void bindPhoneSendsCodeCountsDownAndBindsWithTheIssuedCode() throws Exception {
        Env.login("13800000001", "123456");
        SafeBindMobileActivity a = Robolectric.buildActivity(SafeBindMobileActivity.class).setup().get();
        TextView send = a.binding.sendCodeButton;
        a.binding.phoneInput.setText("1390000000");
        send.performClick();
        assertEquals("哔~手机号不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Env.server.hits("sms/send"));

        a.binding.phoneInput.setText("13900000009");
        send.performClick();
        assertFalse(send.isEnabled());
        toast("叮咚！验证码已发送，注意查收哦！");
        idleFor(1);
        assertEquals("60s", send.getText().toString());
        idleFor(59);
        assertTrue(send.isEnabled());
        assertEquals("重新发送", send.getText().toString());

        a.binding.codeInput.setText("1234");
        a.binding.submitButton.performClick();
        toast("验证码错误或已失效");
        a.binding.codeInput.setText(Env.server.codeFor("13900000009"));
        a.binding.submitButton.performClick();
        Env.await(a::isFinishing);
        assertEquals(List.of(117), events);
    }

    @Test
    public void sendCodeErrorReplyReenablesTheButton() throws Exception {
        Env.login("13800000001", "123456");
        SafeBindMobileActivity a = Robolectric.buildActivity(SafeBindMobileActivity.class).setup().get();
        a.binding.phoneInput.setText("13800000002");
        a.binding.sendCodeButton.performClick();
        toast("该手机号已绑定其他账号");
        assertTrue(a.binding.sendCodeButton.isEnabled());
        assertEquals("重新发送", a.binding.sendCodeButton.getText().toString());
    }

    @Test
    public void changeBoundPhoneNeedsAndSetsThePassword() throws Exception {
        Env.login("13800000001", "123456");
        SafeChangeBindMobileActivity a = Robolectric.buildActivity(SafeChangeBindMobileActivity.class).setup().get();
        a.binding.phoneInput.setText("13900000008");
        a.binding.sendCodeButton.performClick();
        Env.await(() -> Env.server.codeFor("13900000008") != null);
        a.binding.codeInput.setText(Env.server.codeFor("13900000008"));
        a.binding.passwordInput.setText("12345");
        assertFalse(a.binding.submitButton.isEnabled());
        a.binding.passwordInput.setText("654321");
        a.binding.submitButton.performClick();
        Env.await(a::isFinishing);
        Env.login("13900000008", "654321");
    }

    @Test
    public void changePasswordWithTheCodeSentToTheUsersPhone() throws Exception {
        Env.login("13800000002", "abc12345");
        Intent intent = new Intent().putExtra("mobile", "13800000002");
        SafeChangePasswordActivity a = Robolectric.buildActivity(SafeChangePasswordActivity.class, intent).setup().get();
        assertEquals("13800000002", a.binding.mobileText.getText().toString());
        a.binding.sendCodeButton.performClick();
        Env.await(() -> Env.server.codeFor("13800000002") != null);
        a.binding.codeInput.setText(Env.server.codeFor("13800000002"));
        a.binding.passwordInput.setText("12345");
        assertFalse(a.binding.submitButton.isEnabled());
        a.binding.passwordInput.setText("newpass1");
        a.binding.submitButton.performClick();
        Env.await(a::isFinishing);
        assertEquals(List.of(116), events);
        Env.login("13800000002", "newpass1");
    }

    @Test
    public void setPasswordForAUserWithoutOne() throws Exception {
        AccountModel.Api api = new AccountModel().api;
        api.sendCode("13800000003", "normal").execute();
        AppConfig.accessToken = api.loginByCode("13800000003", Env.server.codeFor("13800000003")).execute().body().getData().getAccess_token();
        SafeSetPasswordActivity a = Robolectric.buildActivity(SafeSetPasswordActivity.class).setup().get();
        a.binding.passwordInput.setText("12345");
        assertFalse(a.binding.submitButton.isEnabled());
        a.binding.passwordInput.setText("123456");
        a.binding.submitButton.performClick();
        Env.await(a::isFinishing);
        assertEquals(List.of(116), events);
        Env.login("13800000003", "123456");
    }
}
