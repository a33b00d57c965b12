/*
 * Shared base for the test classes. Before each test it starts a server on the loopback address,
 * points AppConfig at it, clears the login state and cache, and registers on the default EventBus.
 * After each test it destroys opened screens newest first, unregisters, clears the navigator's
 * activity list and stops the server. Static helpers log in through the API, read started intents,
 * dialogs and toasts, and run the main looper, and await polls until a condition holds.
 */
package com.lanvotix.comic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.comic.config.AppConfig;
import app.comic.model.AccountModel;
import app.tool.base.event.EventMessage;
import base.navigation.ActivityNavigator;
import server.ComicServer;

/** Base of the tests: a fresh server stand-in, the events posted (codes; "code:data"), the screens opened. */
public class Env {
    /**
     * Static so that static helpers such as code can reach it; each up replaces it with a new
     * instance.
     */
    public static ComicServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Integer> events = new CopyOnWriteArrayList<>();
    public final List<String> posts = new CopyOnWriteArrayList<>();
    public final List<ActivityController<?>> screens = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage m) {
        events.add(m.code);
        posts.add(m.code + ":" + m.data);
    }

    @Before
    public void up() throws Exception {
        // Port 0 asks for any free port, so the base URL is taken from the started server rather
        // than fixed.
        server = ComicServer.start("127.0.0.1", 0);
        AppConfig.setBaseUrl(server.url());
        AppConfig.userId = "";
        AppConfig.accessToken = "";
        AppConfig.userInfo = null;
        AppConfig.userLiveData.setValue(new Bean<>());
        AppConfig.cache.clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void down() {
        // Destroyed in reverse opening order, so later screens go before the ones beneath them.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).destroy();
        EventBus.getDefault().unregister(this);
        ActivityNavigator.activities.clear();
        server.stop();
    }

    public <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start and resume until visible, and
        // windowFocusChanged(true) gives it window focus.
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        screens.add(c);
        return c.get();
    }

    public static UserInfo login() throws Exception {
        return login("13800000001", "123456");
    }

    /**
     * Logs in synchronously with execute(), copies the user, id and token into AppConfig, then
     * pushes the whole Bean into userLiveData so observers see a logged-in user.
     */
    public static UserInfo login(String mobile, String password) throws Exception {
        Bean<UserInfo> bean = new AccountModel().api.loginByPassword(mobile, password).execute().body();
        AppConfig.userInfo = bean.getData();
        AppConfig.userId = AppConfig.userInfo.getId();
        AppConfig.accessToken = AppConfig.userInfo.getAccess_token();
        AppConfig.userLiveData.setValue(bean);
        return AppConfig.userInfo;
    }

    /** The code the server sent to that phone, once it has. */
    public static String code(String mobile) {
        await(() -> server.codeFor(mobile) != null);
        return server.codeFor(mobile);
    }

    public static Intent next() {
        // Pops the next intent the application started, or null if none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Intent next(Class<?> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the view of the latest dialog, which must be showing. */
    public static Dialog click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        return dialog;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Runs every task due now on the main looper without moving its clock; idleFor also advances
     * the clock by ms.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Up to 500 rounds of idle plus a 10 ms sleep, about five seconds, then asserts. A condition
     * that is true on the third check returns after two rounds. An interrupt becomes an
     * IllegalStateException.
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("no answer in time", condition.getAsBoolean());
    }
}
