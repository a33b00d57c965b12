package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanvotix.comic.Env;
import com.lanvotix.comic.R;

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

import java.util.ArrayList;
import java.util.List;

import app.comic.model.UserModel;
import app.config.storage.SpUtils;
import app.tool.base.event.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class ComicReadActivityTest {
    final List<ActivityController<?>> screens = new ArrayList<>();
    final Context app = RuntimeEnvironment.getApplication();
    public final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage m) {
        events.add(m.code + ":" + m.data);
    }

    @Before
    public void setUp() throws Exception {
        Env.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) c.destroy();
        EventBus.getDefault().unregister(this);
        Env.stop();
    }

    ComicReadActivity open(String comic, String chapter) {
        Intent intent = new Intent(app, ComicReadActivity.class).putExtra("comicId", comic).putExtra("chapterId", chapter);
        ActivityController<ComicReadActivity> c = Robolectric.buildActivity(ComicReadActivity.class, intent).setup();
        screens.add(c);
        return c.get();
    }

    static int pages(ComicReadActivity a) {
        return a.binding.pageList.getAdapter().getItemCount();
    }

    static String title(ComicReadActivity a) {
        return a.binding.titleText.getText().toString();
    }

    static void drag(View v, float from, float to, long ms) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms * i / 5, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 100, to, 0));
    }

    static void pull(ComicReadActivity a, int down) {
        a.layoutManager.scrollToPosition(down > 0 ? 0 : pages(a) - 1);
        Env.idle();
        drag(a.binding.springLayout, 200, 200 + down, 300);
    }

    @Test
    public void freeChapterShowsItsPagesAndKeepsThePlace() {
        ComicReadActivity a = open("1", "101");
        Env.await(() -> pages(a) == 4);
        assertEquals("第1话 启航", title(a));
        assertEquals("1/101", SpUtils.getString(app, "lastRead"));
        assertTrue(SpUtils.getBoolean(app, "readStatus"));
        assertEquals("101", SpUtils.daoSession.getDtoComicHistoryDao().loadAll().get(0).getChapterId());
        a.binding.backButton.performClick();
        screens.get(0).pause().stop().destroy();
        screens.clear();
        assertFalse(SpUtils.getBoolean(app, "readStatus"));
    }

    @Test
    public void pullingPastTheEndsOpensNextAndPreviousOrSaysThereIsNone() {
        ComicReadActivity a = open("3", "303");
        Env.await(() -> pages(a) == 3);
        pull(a, -300);
        assertEquals("哎呀~已经到底了哦～", ShadowToast.getTextOfLatestToast());
        pull(a, 300);
        Env.await(() -> title(a).equals("第2话 橘猫"));
        pull(a, -300);
        Env.await(() -> pages(a) == 6);
        pull(a, 300);
        Env.await(() -> title(a).equals("第1话 开张") && pages(a) == 3);
        pull(a, 300);
        assertEquals("到顶啦~前面什么都没有了咯～", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedChapterWithAutoBuyIsBought() throws Exception {
        Env.login("13800000001", "123456");
        SpUtils.put(app, "autoBuy", 1);
        ComicReadActivity a = open("1", "103");
        Env.await(() -> pages(a) == 4);
        assertEquals(List.of("114:1/103"), events);
        assertEquals("章节购买成功咯", ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.chapterAdapter.chapters.get(2).getIs_buy());
        assertEquals(70, new UserModel().api.getUserInfo().execute().body().getData().getCoins());
    }

    @Test
    public void tooFewCoinsShowsTheServersMessage() throws Exception {
        Env.login("13800000002", "abc12345");
        SpUtils.put(app, "autoBuy", 1);
        ComicReadActivity a = open("1", "103");
        Env.await(() -> "金币不足，请先充值（需要30金币）".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, pages(a));
        assertTrue(events.isEmpty());
    }

    @Test
    public void withoutAutoBuyTheDialogsVideoUnlocksAndItsOkOrCancelLeaves() throws Exception {
        Env.login("13800000001", "123456");
        ComicReadActivity a = open("1", "103");
        Env.await(() -> a.exitDialog.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.videoButton).performClick();
        Env.await(() -> pages(a) == 4);
        assertEquals("章节解锁成功咯", ShadowToast.getTextOfLatestToast());
        assertFalse(a.exitDialog.isShowing());
        assertEquals(List.of("114:1/103"), events);

        ComicReadActivity b = open("1", "104");
        Env.await(() -> b.exitDialog.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.exitButton).performClick();
        assertTrue(b.isFinishing());
        ComicReadActivity c = open("1", "104");
        Env.await(() -> c.exitDialog.isShowing());
        c.exitDialog.dialog.cancel();
        Env.idle();
        assertTrue(c.isFinishing());
    }

    @Test
    public void brightnessAndNightModeChangeTheScreenAndAreStored() {
        SpUtils.put(app, "brightness", 51);
        ComicReadActivity a = open("3", "301");
        a.binding.brightnessModeButton.performClick();
        assertEquals(0.2f, a.getWindow().getAttributes().screenBrightness, 0.01f);
        assertEquals(1, SpUtils.getInt(app, "brightnessMode"));
        a.binding.brightnessModeButton.performClick();
        assertEquals(0, SpUtils.getInt(app, "brightnessMode"));
        a.binding.brightnessSeek.setProgress(204);
        shadowOf(a.binding.brightnessSeek).getOnSeekBarChangeListener().onStopTrackingTouch(a.binding.brightnessSeek);
        assertEquals(0.8f, a.getWindow().getAttributes().screenBrightness, 0.01f);
        assertEquals(204, SpUtils.getInt(app, "brightness"));
        assertEquals(1, SpUtils.getInt(app, "brightnessMode"));
        a.binding.nightButton.performClick();
        assertEquals(View.VISIBLE, a.binding.nightView.getVisibility());
        assertTrue(SpUtils.getBoolean(app, "night"));
    }

    @Test
    public void longVerticalScrollOrFastFlingHidesTheBars() {
        ComicReadActivity a = open("3", "301");
        Env.await(() -> pages(a) == 3);
        a.binding.chapterButton.performClick();
        a.binding.brightnessButton.performClick();
        drag(a.binding.pageList, 400, 250, 1000);
        assertEquals(View.VISIBLE, a.binding.toolbar.getVisibility());
        drag(a.binding.pageList, 400, 150, 500);
        assertEquals(View.GONE, a.binding.toolbar.getVisibility());
        assertEquals(View.GONE, a.binding.chapterList.getVisibility());
        assertEquals(View.GONE, a.binding.brightnessBar.getVisibility());
        assertTrue(a.verticalSwipe);
        a.verticalSwipe = false;
        a.binding.toolbar.setVisibility(View.VISIBLE);
        drag(a.binding.pageList, 400, 310, 30);
        assertEquals(View.GONE, a.binding.toolbar.getVisibility());
        assertFalse(a.verticalSwipe);
    }
}
