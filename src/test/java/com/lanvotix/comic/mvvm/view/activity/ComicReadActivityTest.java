/*
 * Drives the comic reader under Robolectric against Env's test server: a chapter is opened by
 * comicId and chapterId, its pages are awaited, then the tests check the stored reading place,
 * paging between chapters by spring pulls, prefetching, paid-chapter unlocking, brightness and
 * night settings, and bar hiding. The helpers read the page adapter and title and synthesize touch
 * drags, so assertions fall on views, SpUtils storage, server hit counts and recorded posts.
 */
package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanvotix.comic.Env;
import com.lanvotix.comic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.comic.config.AppConfig;
import app.comic.model.UserModel;
import app.config.storage.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class ComicReadActivityTest extends Env {
    ComicReadActivity open(String comic, String chapter) {
        return open(ComicReadActivity.class, new Intent(app, ComicReadActivity.class).putExtra("comicId", comic).putExtra("chapterId", chapter));
    }

    static int pages(ComicReadActivity a) {
        return a.binding.pageList.getAdapter().getItemCount();
    }

    static String title(ComicReadActivity a) {
        return text(a.binding.titleText);
    }

    /**
     * One down, five evenly spaced moves and an up along y at x=100, all sharing the down time;
     * from 400 to 250 over 1000 ms steps 30 px every 200 ms.
     */
    static void drag(View v, float from, float to, long ms) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms * i / 5, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 100, to, 0));
    }

    static void pull(ComicReadActivity a, int down) {
        // A positive distance drags down from the first page, a negative one drags up from the
        // last; idle() lets the jump settle before the drag on springLayout starts at y=200.
        a.layoutManager.scrollToPosition(down > 0 ? 0 : pages(a) - 1);
        idle();
        drag(a.binding.springLayout, 200, 200 + down, 300);
    }

    @Test
    public void freeChapterShowsItsPagesAndKeepsThePlace() {
        ComicReadActivity a = open("1", "101");
        await(() -> pages(a) == 4);
        assertEquals("第1话 启航", title(a));
        assertEquals("1/101", SpUtils.getString(app, "lastRead"));
        assertTrue(SpUtils.getBoolean(app, "readStatus"));
        assertEquals("101", SpUtils.daoSession.getDtoComicHistoryDao().loadAll().get(0).getChapterId());
        a.binding.backButton.performClick();
        // The back click only asks to finish, so the screen's lifecycle is run to destroy by hand
        // before readStatus is checked as cleared.
        screens.get(0).pause().stop().destroy();
        screens.clear();
        assertFalse(SpUtils.getBoolean(app, "readStatus"));
    }

    @Test
    public void pullingPastTheEndsOpensNextAndPreviousOrSaysThereIsNone() {
        ComicReadActivity a = open("3", "303");
        await(() -> pages(a) == 3);
        // Expected sequence from 303: the no-more toast at the end, pull down to 302, pull on to
        // 3+3=6 pages, pull down to 301 alone with 3 pages, then nothing before it.
        pull(a, -300);
        assertToast("哎呀~已经到底了哦～");
        pull(a, 300);
        await(() -> title(a).equals("第2话 橘猫"));
        pull(a, -300);
        await(() -> pages(a) == 6);
        pull(a, 300);
        await(() -> title(a).equals("第1话 开张") && pages(a) == 3);
        pull(a, 300);
        assertToast("到顶啦~前面什么都没有了咯～");
    }

    @Test
    public void theNextChapterIsPrefetchedAndPullingOnUsesIt() {
        ComicReadActivity a = open("3", "302");
        // Two cache entries mean 302 plus its prefetched next chapter; the pull-on then adds no
        // third chapter/detail call.
        await(() -> pages(a) == 3 && AppConfig.cache.size() == 2);
        pull(a, -300);
        await(() -> pages(a) == 6);
        assertEquals(2, server.hits("chapter/detail"));
    }

    @Test
    public void lockedChapterWithAutoBuyIsBought() throws Exception {
        login();
        SpUtils.put(app, "autoBuy", 1);
        ComicReadActivity a = open("1", "103");
        await(() -> pages(a) == 4);
        assertEquals(List.of("114:1/103"), posts);
        assertToast("章节购买成功咯");
        // Chapter 103 sits at index 2 after 101 and 102; the server balance of 70 is the login
        // account's 100 coins, shown in MainActivityTest, less the 30 coins named in the next
        // test's refusal.
        assertEquals(1, a.chapterAdapter.chapters.get(2).getIs_buy());
        assertEquals(70, new UserModel().api.getUserInfo().execute().body().getData().getCoins());
    }

    @Test
    public void tooFewCoinsShowsTheServersMessage() throws Exception {
        login("13800000002", "abc12345");
        SpUtils.put(app, "autoBuy", 1);
        ComicReadActivity a = open("1", "103");
        awaitToast("金币不足，请先充值（需要30金币）");
        // The refusal leaves no pages and no recorded post.
        assertEquals(0, pages(a));
        assertTrue(posts.isEmpty());
    }

    @Test
    public void withAutoBuySwitchedOffTheDialogsVideoUnlocksAndItsOkOrCancelLeaves() throws Exception {
        login();
        SpUtils.put(app, "autoBuy", 1);
        SetUpActivity setUp = open(SetUpActivity.class, null);
        assertTrue(setUp.binding.autoBuySwitch.isChecked());
        setUp.binding.autoBuySwitch.performClick();
        assertEquals(0, SpUtils.getInt(app, "autoBuy"));
        // With auto-buy stored as 0, the reader shows its dialog for chapter 103 instead of
        // buying.
        ComicReadActivity a = open("1", "103");
        await(() -> a.exitDialog.isShowing());
        click(R.id.videoButton);
        await(() -> pages(a) == 4);
        assertToast("章节解锁成功咯");
        assertFalse(a.exitDialog.isShowing());
        assertEquals(List.of("114:1/103"), posts);

        // Chapter 104 is opened twice so that the exit button and a plain cancel each show they
        // finish the reader; idle() lets the cancel listener run.
        ComicReadActivity b = open("1", "104");
        await(() -> b.exitDialog.isShowing());
        click(R.id.exitButton);
        assertTrue(b.isFinishing());
        ComicReadActivity c = open("1", "104");
        await(() -> c.exitDialog.isShowing());
        c.exitDialog.dialog.cancel();
        idle();
        assertTrue(c.isFinishing());
    }

    @Test
    public void brightnessAndNightModeChangeTheScreenAndAreStored() {
        // Brightness 51 of 255 is the expected 0.2 once the mode button applies it; the seek bar's
        // 204 gives 0.8.
        SpUtils.put(app, "brightness", 51);
        ComicReadActivity a = open("3", "301");
        a.binding.brightnessModeButton.performClick();
        assertEquals(0.2f, a.getWindow().getAttributes().screenBrightness, 0.01f);
        assertEquals(1, SpUtils.getInt(app, "brightnessMode"));
        a.binding.brightnessModeButton.performClick();
        assertEquals(0, SpUtils.getInt(app, "brightnessMode"));
        a.binding.brightnessSeek.setProgress(204);
        // setProgress alone never calls onStopTrackingTouch, so the captured listener is called
        // directly; that callback is expected to store the value and set brightnessMode back to 1.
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
        await(() -> pages(a) == 3);
        a.binding.chapterButton.performClick();
        a.binding.brightnessButton.performClick();
        // 150 px in 1000 ms keeps the bars; 250 px in 500 ms hides all three and sets
        // verticalSwipe.
        drag(a.binding.pageList, 400, 250, 1000);
        assertEquals(View.VISIBLE, a.binding.toolbar.getVisibility());
        drag(a.binding.pageList, 400, 150, 500);
        assertEquals(View.GONE, a.binding.toolbar.getVisibility());
        assertEquals(View.GONE, a.binding.chapterList.getVisibility());
        assertEquals(View.GONE, a.binding.brightnessBar.getVisibility());
        assertTrue(a.verticalSwipe);
        // A 90 px drag in 30 ms, 3 px per ms, hides the toolbar as a fling without setting
        // verticalSwipe.
        a.verticalSwipe = false;
        a.binding.toolbar.setVisibility(View.VISIBLE);
        drag(a.binding.pageList, 400, 310, 30);
        assertEquals(View.GONE, a.binding.toolbar.getVisibility());
        assertFalse(a.verticalSwipe);
    }
}
