package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lanvotix.comic.Env;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.ChapterList;
import com.lanvotix.comic.mvvm.model.bean.comment.CommentList;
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

import java.util.ArrayList;
import java.util.List;

import app.comic.config.AppConfig;
import app.comic.model.AccountModel;
import app.comic.model.ComicChapterModel;
import app.tool.base.event.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class ComicDetailsCommentsTest {
    final List<ActivityController<?>> screens = new ArrayList<>();
    public final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage m) {
        events.add(m.code + ":" + m.data);
    }

    @Before
    public void setUp() throws Exception {
        Env.start();
        AppConfig.userLiveData.setValue(new Bean<>());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) c.destroy();
        EventBus.getDefault().unregister(this);
        Env.stop();
    }

    <A extends Activity> A open(Class<A> type, String key, String value) {
        ActivityController<A> c = Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup();
        screens.add(c);
        return c.get();
    }

    ComicDetailsActivity details() {
        ComicDetailsActivity screen = open(ComicDetailsActivity.class, "comicId", "1");
        Env.await(() -> screen.binding.chapterLayout.getChildCount() == 4 && screen.comic != null);
        return screen;
    }

    ComicCommentListActivity comments() {
        ComicCommentListActivity screen = open(ComicCommentListActivity.class, "comic", "{\"id\":\"1\",\"title\":\"星海旅人\",\"categories\":[\"热血\"]}");
        Env.await(() -> screen.adapter.getItemCount() > 0);
        return screen;
    }

    static String row(ComicCommentListActivity screen, int position) {
        return ((CommentList) screen.adapter.getItem(position)).getComment().getContent();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static ChapterList chapter(String id) throws Exception {
        for (ChapterList c : new ComicChapterModel().api.loadChapters("1").execute().body().getData())
            if (c.getChapter_id().equals(id)) return c;
        return null;
    }

    @Test
    public void detailsShowTheComicAndChaptersAndOpenReaderAndComments() {
        ComicDetailsActivity screen = details();
        assertEquals("星海旅人", screen.binding.titleText.getText().toString());
        assertEquals("第1话 启航", ((TextView) screen.binding.chapterLayout.getChildAt(0)).getText().toString());
        assertEquals("第3话 遗迹（30金币）", ((TextView) screen.binding.chapterLayout.getChildAt(2)).getText().toString());
        screen.binding.chapterLayout.getChildAt(1).performClick();
        Intent read = next();
        assertEquals(ComicReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1/102", read.getStringExtra("comicId") + "/" + read.getStringExtra("chapterId"));
        screen.binding.commentButton.performClick();
        assertTrue(next().getStringExtra("comic").contains("\"title\":\"星海旅人\""));
    }

    @Test
    public void favouriteOnAndOffIsStoredAndPosted() throws Exception {
        Env.login("13800000002", "abc12345");
        ComicDetailsActivity screen = details();
        assertEquals("收藏", screen.binding.favoriteButton.getText().toString());
        screen.binding.favoriteButton.performClick();
        Env.await(() -> events.contains("108:1"));
        assertEquals("已收藏", screen.binding.favoriteButton.getText().toString());
        assertEquals(1, new ComicChapterModel().api.loadComic("1").execute().body().getData().getIsFavorite());
        screen.binding.favoriteButton.performClick();
        Env.await(() -> events.contains("109:1"));
        assertEquals(0, new ComicChapterModel().api.loadComic("1").execute().body().getData().getIsFavorite());
    }

    @Test
    public void buyDialogConfirmBuysAndDismissDoesNot() throws Exception {
        Env.login("13800000001", "123456");
        ComicDetailsActivity screen = details();
        screen.binding.chapterLayout.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dismiss_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Env.server.hits("chapter/buy"));
        assertEquals(0, chapter("103").getIs_buy());
        screen.binding.chapterLayout.getChildAt(2).performClick();
        assertEquals("103", screen.selectedChapter.getChapter_id());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Env.await(() -> events.contains("114:1/103"));
        assertEquals(1, chapter("103").getIs_buy());
        Env.await(() -> "章节购买成功咯".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("第3话 遗迹", ((TextView) screen.binding.chapterLayout.getChildAt(2)).getText().toString());
    }

    @Test
    public void commentsLoadHotThenLatestAndNextPageOnPull() throws Exception {
        Env.login("13800000001", "123456");
        for (int i = 1; i <= 10; i++) new AccountModel().api.postComment("1", null, "评论" + i).execute();
        ComicCommentListActivity screen = comments();
        assertEquals("画风太好看了，催更！", row(screen, 0));
        assertEquals(10, screen.adapter.getItemCount());
        screen.binding.latestTab.performClick();
        Env.await(() -> screen.adapter.getItemCount() == 10 && "评论10".equals(row(screen, 0)));
        screen.binding.recyclerView.scrollToPosition(9);
        Env.idle();
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}})
            screen.binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        Env.await(() -> screen.adapter.getItemCount() == 12);
        assertEquals(2, screen.page);
        assertEquals("画风太好看了，催更！", row(screen, 11));
    }

    @Test
    public void emptyCommentShowsToastAndSendsNothing() throws Exception {
        Env.login("13800000001", "123456");
        ComicCommentListActivity screen = comments();
        screen.binding.commentInput.setText("   ");
        screen.binding.sendButton.performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Env.server.hits("comment/add"));
    }

    @Test
    public void sendWithoutUserOpensLogin() {
        ComicCommentListActivity screen = comments();
        screen.binding.commentInput.setText("好看");
        screen.binding.sendButton.performClick();
        assertEquals(LoginPasswordActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(0, Env.server.hits("comment/add"));
    }

    @Test
    public void commentOfLoggedInUserAppearsAfterSending() throws Exception {
        Env.login("13800000001", "123456");
        ComicCommentListActivity screen = comments();
        screen.binding.commentInput.setText(" 太好看了 ");
        screen.binding.sendButton.performClick();
        Env.await(() -> screen.adapter.getItemCount() == 3);
        assertEquals("评论发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("太好看了", row(screen, 1));
        assertEquals("", screen.binding.commentInput.getText().toString());
    }

    @Test
    public void likeAndUnlikeChangeTheCount() throws Exception {
        Env.login("13800000002", "abc12345");
        ComicCommentListActivity screen = comments();
        Env.idle();
        TextView like = screen.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.likeButton);
        assertEquals("0", like.getText().toString());
        like.performClick();
        Env.await(() -> "1".equals(like.getText().toString()));
        assertTrue(like.isSelected());
        assertEquals("[126:2]", events.toString());
        like.performClick();
        Env.await(() -> "0".equals(like.getText().toString()));
        assertEquals("[126:2, 127:2]", events.toString());
    }
}
