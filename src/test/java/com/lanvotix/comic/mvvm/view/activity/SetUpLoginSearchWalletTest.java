/*
 * Covers the settings, login, search, agreement and wallet screens. Settings tests check
 * confirm-only logout, clearing history from the database and search storage, account rows that
 * switch between change and bind/set screens depending on whether the account has a phone, and
 * password changes and QQ unbinding done in the shared password dialog. Login tests cover the
 * password, SMS code and QQ paths through event codes; agreement and wallet tests follow a
 * ClickableSpan or item click into WebViewActivity and fetch the loaded page to check its content.
 */
package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanvotix.comic.Env;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.dto.DtoComicHistory;
import com.shulin.tool.bean.Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.comic.config.AppConfig;
import app.comic.model.AccountModel;
import app.config.storage.SpUtils;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SetUpLoginSearchWalletTest extends Env {
    /**
     * Reads the whole response body as UTF-8 text, used to check what the web view was pointed at.
     */
    static String page(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void logoutAfterConfirmOnly() throws Exception {
        SpUtils.put(app, "userInfo", login());
        open(MainActivity.class, null);
        SetUpActivity screen = open(SetUpActivity.class, null);
        screen.binding.logoutButton.performClick();
        // Dismissing the confirm dialog leaves the user in place and makes no logout call.
        assertFalse(click(R.id.dismiss_button).isShowing());
        assertNotNull(AppConfig.userInfo);
        assertEquals(0, server.hits("user/logout"));
        screen.binding.logoutButton.performClick();
        click(R.id.confirm_button);
        await(screen::isFinishing);
        await(() -> AppConfig.userInfo == null);
        // Confirmed logout finishes settings, clears AppConfig.userInfo and empties the token,
        // with exactly one user/logout call.
        assertEquals("", AppConfig.accessToken);
        assertEquals(1, server.hits("user/logout"));
    }

    @Test
    public void clearHistoryEmptiesBothStoresAndPosts113() throws Exception {
        // Rows get times 1 to 3; history comes back newest first, so comic 3 leads and the screen
        // counts 3.
        for (long t = 1; t <= 3; t++) {
            DtoComicHistory row = new DtoComicHistory();
            row.setComicId(String.valueOf(t));
            row.setTime(t);
            SpUtils.database.getDtoComicHistoryDao().insert(row);
        }
        assertEquals("3", AppUtils.getComicHistory().get(0).getComicId());
        SpUtils.put(app, "search_history", List.of("猫"));
        SetUpActivity screen = open(SetUpActivity.class, null);
        assertEquals("3条", text(screen.binding.historyText));
        screen.binding.clearHistoryEntry.performClick();
        click(R.id.confirm_button);
        // Confirming clears both the history table and the search_history key, posts 113 and
        // updates the count to 0.
        assertEquals(0, SpUtils.daoSession.getDtoComicHistoryDao().count());
        assertNull(SpUtils.get(screen, "search_history", new TypeToken<List<String>>() {}));
        assertTrue(events.contains(113));
        assertEquals("0条", text(screen.binding.historyText));
    }

    @Test
    public void accountEntriesFollowTheSafeInfo() throws Exception {
        login();
        SetUpActivity screen = open(SetUpActivity.class, null);
        await(() -> screen.safeInfo != null);
        // The login account has phone 13800000001, so the rows lead to change-phone,
        // change-password with that number, and account cancel.
        screen.binding.mobileEntry.performClick();
        next(SafeChangeBindMobileActivity.class);
        screen.binding.passwordEntry.performClick();
        assertEquals("13800000001", next(SafeChangePasswordActivity.class).getStringExtra("mobile"));
        screen.binding.cancelEntry.performClick();
        next(SafeCancelActivity.class);

        // A QQ account without a phone gets the bind-phone and set-password screens from the same
        // rows.
        signInByQQ();
        SetUpActivity fresh = open(SetUpActivity.class, null);
        await(() -> fresh.safeInfo != null);
        fresh.binding.mobileEntry.performClick();
        next(SafeBindMobileActivity.class);
        fresh.binding.passwordEntry.performClick();
        next(SafeSetPasswordActivity.class);
    }

    static void signInByQQ() throws Exception {
        AppConfig.accessToken = new AccountModel().api.loginByThirdParty("", "QQ-new").execute().body().getData().getAccess_token();
    }

    /**
     * Binds 13900000009 to the current account; the QQ tests pass an empty password once one has
     * been set and 123456 otherwise.
     */
    static void bindPhone(String password) throws Exception {
        new AccountModel().api.sendCode("13900000009", "bind_phone").execute();
        new AccountModel().api.bindPhone("13900000009", password, code("13900000009")).execute();
    }

    /**
     * Fills the old and new password fields of the settings dialog and confirms; at least two
     * passwords are needed or passwords[1] throws.
     */
    static void enter(SetUpActivity screen, String... passwords) {
        ((TextView) screen.passwordDialog.dialog.findViewById(R.id.password_edit)).setText(passwords[0]);
        ((TextView) screen.passwordDialog.dialog.findViewById(R.id.new_password_edit)).setText(passwords[1]);
        click(R.id.confirm_button);
    }

    @Test
    public void withoutAPhoneThePasswordIsChangedInTheDialog() throws Exception {
        signInByQQ();
        new AccountModel().api.setPassword("123456").execute();
        SetUpActivity screen = open(SetUpActivity.class, null);
        await(() -> screen.safeInfo != null);
        screen.binding.passwordEntry.performClick();
        // A three-character new password is refused locally, a wrong old one is refused by the
        // server, and the right pair closes the dialog.
        enter(screen, "123456", "654");
        assertToast("请输入密码（不少于6位）");
        enter(screen, "111111", "654321");
        awaitToast("原密码错误");
        enter(screen, "123456", "654321");
        await(() -> !screen.passwordDialog.isShowing());
        // Binding a phone and then logging in with 654321 proves the dialog changed the password.
        bindPhone("");
        login("13900000009", "654321");
    }

    @Test
    public void qqIsUnboundWithThePasswordAndItsRowHides() throws Exception {
        signInByQQ();
        bindPhone("123456");
        SetUpActivity screen = open(SetUpActivity.class, null);
        await(() -> screen.binding.qqEntry.getVisibility() == View.VISIBLE);
        screen.binding.qqEntry.performClick();
        // Unbinding QQ checks only the first field; a wrong password is refused, and the right one
        // hides the QQ row and closes the dialog.
        enter(screen, "111111", "");
        awaitToast("密码错误");
        enter(screen, "123456", "");
        await(() -> screen.binding.qqEntry.getVisibility() == View.GONE);
        assertFalse(screen.passwordDialog.isShowing());
    }

    @Test
    public void passwordAndCodeLogin() throws Exception {
        LoginPasswordActivity screen = open(LoginPasswordActivity.class, null);
        screen.binding.phoneInput.setText("13800000001");
        screen.binding.passwordInput.setText("654321");
        screen.binding.loginButton.performClick();
        awaitToast("手机号或密码错误");
        screen.binding.passwordInput.setText("123456");
        screen.binding.loginButton.performClick();
        await(screen::isFinishing);
        assertTrue(events.contains(103));
        assertEquals("漫迷小林", AppConfig.userInfo.getUsername());

        // The user live data is reset to an empty Bean and events are cleared, so the second
        // login's 103 and username come from the code path alone.
        AppConfig.userLiveData.setValue(new Bean<>());
        events.clear();
        LoginPasswordActivity byCode = open(LoginPasswordActivity.class, null);
        byCode.binding.switchButton.performClick();
        assertEquals(View.GONE, byCode.binding.passwordInput.getVisibility());
        byCode.binding.phoneInput.setText("13800000002");
        byCode.binding.sendCodeButton.performClick();
        // Prefixing x makes the code wrong, so the error toast shows before the issued code is
        // tried.
        byCode.binding.codeInput.setText("x" + code("13800000002"));
        byCode.binding.loginButton.performClick();
        awaitToast("验证码错误或已失效");
        byCode.binding.codeInput.setText(server.codeFor("13800000002"));
        byCode.binding.loginButton.performClick();
        await(byCode::isFinishing);
        assertTrue(events.contains(103));
        assertEquals("阿狸", AppConfig.userInfo.getUsername());
    }

    @Test
    public void qqButtonSignsInThroughEvent105() throws Exception {
        open(MainActivity.class, null);
        LoginPasswordActivity screen = open(LoginPasswordActivity.class, null);
        screen.binding.qqButton.performClick();
        await(screen::isFinishing);
        // The QQ button records 105 and then the resulting sign-in 103, in that order.
        assertEquals(List.of(105, 103), events.subList(0, 2));
        assertNotNull(AppConfig.userInfo);
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        TextView[] links = {open(LoginPasswordActivity.class, null).binding.agreementText, open(WalletActivity.class, null).binding.agreementText};
        String[] titles = {"用户协议", "充值协议"};
        for (int i = 0; i < 2; i++) {
            Spanned text = (Spanned) links[i].getText();
            // The first ClickableSpan of each agreement text starts a WebViewActivity whose title
            // and fetched page both carry the agreement name.
            text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(links[i]);
            WebViewActivity web = open(WebViewActivity.class, next());
            assertEquals(titles[i], text(web.binding.titleText));
            assertTrue(page(shadowOf(web.binding.webView).getLastLoadedUrl()).contains(titles[i]));
        }
    }

    @Test
    public void searchHistoryClearsOnConfirmOnly() {
        SearchActivity screen = open(SearchActivity.class, null);
        assertEquals(View.GONE, screen.binding.historyContainer.getVisibility());
        // Three searches with one repeat leave two entries, with the repeated keyword first.
        for (String keyword : new String[]{"星海", "猫", "星海"}) {
            screen.binding.searchInput.setText(keyword);
            screen.binding.searchButton.performClick();
        }
        assertEquals(2, screen.binding.historyLayout.getChildCount());
        assertEquals("星海", text(screen.binding.historyLayout.getChildAt(0)));
        screen.binding.clearButton.performClick();
        click(R.id.dismiss_button);
        // A fresh screen still lists both after dismissing, so the history is stored; after
        // confirming, both the open screen and a fresh one hide the container.
        assertEquals(2, open(SearchActivity.class, null).binding.historyLayout.getChildCount());
        screen.binding.clearButton.performClick();
        click(R.id.confirm_button);
        assertEquals(0, screen.binding.historyLayout.getChildCount());
        assertEquals(View.GONE, screen.binding.historyContainer.getVisibility());
        assertEquals(View.GONE, open(SearchActivity.class, null).binding.historyContainer.getVisibility());
    }

    @Test
    public void walletListsItemsAndAnOrderOpensItsPayPage() throws Exception {
        login();
        WalletActivity screen = open(WalletActivity.class, null);
        await(() -> screen.binding.itemLayout.getChildCount() == 3);
        // The second of three items is 3000 coins for 30 yuan; clicking it starts a pay page whose
        // content shows that price as unpaid.
        assertEquals("3000金币  ¥30", text(screen.binding.itemLayout.getChildAt(1)));
        screen.binding.itemLayout.getChildAt(1).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        WebViewActivity web = open(WebViewActivity.class, next());
        assertEquals("支付", text(web.binding.titleText));
        assertTrue(page(shadowOf(web.binding.webView).getLastLoadedUrl()).contains("¥30，未支付"));
    }
}
