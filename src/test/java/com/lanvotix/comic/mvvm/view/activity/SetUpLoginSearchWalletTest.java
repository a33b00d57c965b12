package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanvotix.comic.Env;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.dto.DtoComicHistory;
import com.shulin.tool.bean.Bean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.comic.config.AppConfig;
import app.comic.model.AccountModel;
import app.config.storage.SpUtils;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;
import server.ComicServer;

@RunWith(RobolectricTestRunner.class)
public class SetUpLoginSearchWalletTest {
    ComicServer server;
    final List<ActivityController<?>> screens = new ArrayList<>();
    public final List<Integer> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(EventMessage m) {
        events.add(m.code);
    }

    @Before
    public void setUp() throws Exception {
        server = Env.start();
        AppConfig.userLiveData.setValue(new Bean<>());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).destroy();
        EventBus.getDefault().unregister(this);
        Env.stop();
    }

    <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static String page(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void logoutAfterConfirmOnly() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "userInfo", Env.login("13800000001", "123456"));
        open(MainActivity.class, null);
        SetUpActivity screen = open(SetUpActivity.class, null);
        screen.binding.logoutButton.performClick();
        click(R.id.dismiss_button);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(AppConfig.userInfo);
        assertEquals(0, server.hits("user/logout"));
        screen.binding.logoutButton.performClick();
        click(R.id.confirm_button);
        Env.await(screen::isFinishing);
        Env.await(() -> AppConfig.userInfo == null);
        assertEquals("", AppConfig.accessToken);
        assertEquals(1, server.hits("user/logout"));
    }

    @Test
    public void clearHistoryEmptiesBothStoresAndPosts113() throws Exception {
        for (long t = 1; t <= 3; t++) {
            DtoComicHistory row = new DtoComicHistory();
            row.setComicId(String.valueOf(t));
            row.setTime(t);
            SpUtils.database.getDtoComicHistoryDao().insert(row);
        }
        assertEquals("3", AppUtils.getComicHistory().get(0).getComicId());
        SpUtils.put(RuntimeEnvironment.getApplication(), "search_history", List.of("猫"));
        SetUpActivity screen = open(SetUpActivity.class, null);
        assertEquals("3条", screen.binding.historyText.getText().toString());
        screen.binding.clearHistoryEntry.performClick();
        click(R.id.confirm_button);
        assertEquals(0, SpUtils.daoSession.getDtoComicHistoryDao().count());
        assertNull(SpUtils.get(screen, "search_history", new TypeToken<List<String>>() {}));
        assertTrue(events.contains(113));
        assertEquals("0条", screen.binding.historyText.getText().toString());
    }

    @Test
    public void accountEntriesFollowTheSafeInfo() throws Exception {
        Env.login("13800000001", "123456");
        SetUpActivity screen = open(SetUpActivity.class, null);
        Env.await(() -> screen.safeInfo != null);
        screen.binding.mobileEntry.performClick();
        assertEquals(SafeChangeBindMobileActivity.class.getName(), next().getComponent().getClassName());
        screen.binding.passwordEntry.performClick();
        Intent intent = next();
        assertEquals(SafeChangePasswordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000001", intent.getStringExtra("mobile"));
        screen.binding.cancelEntry.performClick();
        assertEquals(SafeCancelActivity.class.getName(), next().getComponent().getClassName());

        AppConfig.accessToken = new AccountModel().api.loginByThirdParty("", "QQ-new").execute().body().getData().getAccess_token();
        SetUpActivity fresh = open(SetUpActivity.class, null);
        Env.await(() -> fresh.safeInfo != null);
        fresh.binding.mobileEntry.performClick();
        assertEquals(SafeBindMobileActivity.class.getName(), next().getComponent().getClassName());
        fresh.binding.passwordEntry.performClick();
        assertEquals(SafeSetPasswordActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void passwordAndCodeLogin() throws Exception {
        LoginPasswordActivity screen = open(LoginPasswordActivity.class, null);
        screen.binding.phoneInput.setText("13800000001");
        screen.binding.passwordInput.setText("654321");
        screen.binding.loginButton.performClick();
        Env.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        screen.binding.passwordInput.setText("123456");
        screen.binding.loginButton.performClick();
        Env.await(screen::isFinishing);
        assertTrue(events.contains(103));
        assertEquals("漫迷小林", AppConfig.userInfo.getUsername());

        AppConfig.userLiveData.setValue(new Bean<>());
        events.clear();
        LoginPasswordActivity byCode = open(LoginPasswordActivity.class, null);
        byCode.binding.switchButton.performClick();
        assertEquals(View.GONE, byCode.binding.passwordInput.getVisibility());
        byCode.binding.phoneInput.setText("13800000002");
        byCode.binding.sendCodeButton.performClick();
        Env.await(() -> server.codeFor("13800000002") != null);
        byCode.binding.codeInput.setText("x" + server.codeFor("13800000002"));
        byCode.binding.loginButton.performClick();
        Env.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        byCode.binding.codeInput.setText(server.codeFor("13800000002"));
        byCode.binding.loginButton.performClick();
        Env.await(byCode::isFinishing);
        assertTrue(events.contains(103));
        assertEquals("阿狸", AppConfig.userInfo.getUsername());
    }

    @Test
    public void qqButtonSignsInThroughEvent105() throws Exception {
        open(MainActivity.class, null);
        LoginPasswordActivity screen = open(LoginPasswordActivity.class, null);
        screen.binding.qqButton.performClick();
        Env.await(screen::isFinishing);
        assertEquals(List.of(105, 103), events.subList(0, 2));
        assertNotNull(AppConfig.userInfo);
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        AppConfig.userAgreementUrl = server.url() + "page/user_agreement";
        AppConfig.rechargeAgreementUrl = server.url() + "page/recharge_agreement";
        TextView[] links = {open(LoginPasswordActivity.class, null).binding.agreementText, open(WalletActivity.class, null).binding.agreementText};
        String[] titles = {"用户协议", "充值协议"};
        for (int i = 0; i < 2; i++) {
            Spanned text = (Spanned) links[i].getText();
            text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(links[i]);
            WebViewActivity web = open(WebViewActivity.class, next());
            assertEquals(titles[i], web.binding.titleText.getText().toString());
            assertTrue(page(shadowOf(web.binding.webView).getLastLoadedUrl()).contains(titles[i]));
        }
    }

    @Test
    public void searchHistoryClearsOnConfirmOnly() {
        SearchActivity screen = open(SearchActivity.class, null);
        assertEquals(View.GONE, screen.binding.historyContainer.getVisibility());
        for (String keyword : new String[]{"星海", "猫", "星海"}) {
            screen.binding.searchInput.setText(keyword);
            screen.binding.searchButton.performClick();
        }
        assertEquals(2, screen.binding.historyLayout.getChildCount());
        assertEquals("星海", ((TextView) screen.binding.historyLayout.getChildAt(0)).getText().toString());
        screen.binding.clearButton.performClick();
        click(R.id.dismiss_button);
        assertEquals(2, open(SearchActivity.class, null).binding.historyLayout.getChildCount());
        screen.binding.clearButton.performClick();
        click(R.id.confirm_button);
        assertEquals(0, screen.binding.historyLayout.getChildCount());
        assertEquals(View.GONE, screen.binding.historyContainer.getVisibility());
        assertEquals(View.GONE, open(SearchActivity.class, null).binding.historyContainer.getVisibility());
    }

    @Test
    public void walletListsItemsAndAnOrderOpensItsPayPage() throws Exception {
        Env.login("13800000001", "123456");
        WalletActivity screen = open(WalletActivity.class, null);
        Env.await(() -> screen.binding.itemLayout.getChildCount() == 3);
        assertEquals("3000金币  ¥30", ((TextView) screen.binding.itemLayout.getChildAt(1)).getText().toString());
        screen.binding.itemLayout.getChildAt(1).performClick();
        Env.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WebViewActivity web = open(WebViewActivity.class, next());
        assertEquals("支付", web.binding.titleText.getText().toString());
        assertTrue(page(shadowOf(web.binding.webView).getLastLoadedUrl()).contains("¥30，未支付"));
    }
}
