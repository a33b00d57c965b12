/*
 * Robolectric UI tests for a comic's details screen and its comment list, run against Env's server
 * for comic 1. details waits until the four chapter rows and the comic have loaded. comments opens
 * the list with the comic passed as a JSON extra and waits for its first items. row and chapter
 * read back a comment's text or a chapter's server record. Tests cover chapter rows, buying and
 * unlocking chapters, favourites, paging, sending and liking comments.
 */
package com.lanvotix.comic.mvvm.view.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lanvotix.comic.Env;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.ChapterList;
import com.lanvotix.comic.mvvm.model.bean.comment.CommentList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.comic.model.AccountModel;
import app.comic.model.ComicChapterModel;
import app.config.storage.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class ComicDetailsCommentsTest extends Env {
    ComicDetailsActivity details() {
        ComicDetailsActivity screen = open(ComicDetailsActivity.class, new Intent().putExtra("comicId", "1"));
        await(() -> screen.binding.chapterLayout.getChildCount() == 4 && screen.comic != null);
        return screen;
    }

    ComicCommentListActivity comments() {
        ComicCommentListActivity screen = open(ComicCommentListActivity.class, new Intent().putExtra("comic", "{\"id\":\"1\",\"title\":\"星海旅人\",\"categories\":[\"热血\"]}"));
        await(() -> screen.adapter.getItemCount() > 0);
        return screen;
    }

    static String row(ComicCommentListActivity screen, int position) {
        // Fails with ClassCastException unless the item at that position is a CommentList.
        return ((CommentList) screen.adapter.getItem(position)).getComment().getContent();
    }

    /**
     * Fetches the chapter list synchronously on each call, so it shows the server's current
     * is_buy; returns null if no chapter has that id.
     */
    static ChapterList chapter(String id) throws Exception {
        for (ChapterList c : new ComicChapterModel().api.loadChapters("1").execute().body().getData())
            if (c.getChapter_id().equals(id)) return c;
        return null;
    }

    @Test
    public void detailsShowTheComicAndChaptersAndOpenReaderAndComments() {
        ComicDetailsActivity screen = details();
        assertEquals("星海旅人", text(screen.binding.titleText));
        assertEquals("第1话 启航", text(screen.binding.chapterLayout.getChildAt(0)));
        // The third chapter, still unbought, carries its price in the label, while the first shows
        // only its title.
        assertEquals("第3话 遗迹（30金币）", text(screen.binding.chapterLayout.getChildAt(2)));
        screen.binding.chapterLayout.getChildAt(1).performClick();
        Intent read = next(ComicReadActivity.class);
        assertEquals("1/102", read.getStringExtra("comicId") + "/" + read.getStringExtra("chapterId"));
        screen.binding.commentButton.performClick();
        assertTrue(next().getStringExtra("comic").contains("\"title\":\"星海旅人\""));
    }

    @Test
    public void aChapterBoughtInTheReaderIsUnlockedOnTheDetails() throws Exception {
        login();
        // With the autoBuy preference set to 1, just opening chapter 103 in the reader is expected
        // to buy it.
        SpUtils.put(app, "autoBuy", 1);
        ComicDetailsActivity screen = details();
        open(ComicReadActivity.class, new Intent().putExtra("comicId", "1").putExtra("chapterId", "103"));
        // The details screen, still open beneath, must drop the price from that row, and a click
        // then opens the reader directly.
        await(() -> text(screen.binding.chapterLayout.getChildAt(2)).equals("第3话 遗迹"));
        screen.binding.chapterLayout.getChildAt(2).performClick();
        assertEquals("103", next(ComicReadActivity.class).getStringExtra("chapterId"));
    }

    @Test
    public void favouriteOnAndOffIsStoredAndPosted() throws Exception {
        // Uses the second test account, and the favourite state is checked on the server after
        // each toggle.
        login("13800000002", "abc12345");
        ComicDetailsActivity screen = details();
        assertEquals("收藏", text(screen.binding.favoriteButton));
        screen.binding.favoriteButton.performClick();
        // Adding posts event 108 and removing posts 109, each with data 1.
        await(() -> posts.contains("108:1"));
        assertEquals("已收藏", text(screen.binding.favoriteButton));
        assertEquals(1, new ComicChapterModel().api.loadComic("1").execute().body().getData().getIsFavorite());
        screen.binding.favoriteButton.performClick();
        await(() -> posts.contains("109:1"));
        assertEquals(0, new ComicChapterModel().api.loadComic("1").execute().body().getData().getIsFavorite());
    }

    @Test
    public void buyDialogConfirmBuysAndDismissDoesNot() throws Exception {
        login();
        ComicDetailsActivity screen = details();
        screen.binding.chapterLayout.getChildAt(2).performClick();
        // Dismissing the buy dialog sends no buy request, and the chapter stays unbought.
        assertFalse(click(R.id.dismiss_button).isShowing());
        assertEquals(0, server.hits("chapter/buy"));
        assertEquals(0, chapter("103").getIs_buy());
        screen.binding.chapterLayout.getChildAt(2).performClick();
        assertEquals("103", screen.selectedChapter.getChapter_id());
        click(R.id.confirm_button);
        // Buying posts event 114 with data 1/103.
        await(() -> posts.contains("114:1/103"));
        assertEquals(1, chapter("103").getIs_buy());
        awaitToast("章节购买成功咯");
        assertEquals("第3话 遗迹", text(screen.binding.chapterLayout.getChildAt(2)));
    }

    @Test
    public void commentsLoadHotThenLatestAndNextPageOnPull() throws Exception {
        login();
        // Ten comments are posted through the API before the screen opens, so the latest tab lists
        // them newest first.
        for (int i = 1; i <= 10; i++) new AccountModel().api.postComment("1", null, "评论" + i).execute();
        ComicCommentListActivity screen = comments();
        assertEquals("画风太好看了，催更！", row(screen, 0));
        assertEquals(10, screen.adapter.getItemCount());
        screen.binding.latestTab.performClick();
        await(() -> screen.adapter.getItemCount() == 10 && "评论10".equals(row(screen, 0)));
        screen.binding.recyclerView.scrollToPosition(9);
        idle();
        long t = SystemClock.uptimeMillis();
        // A synthetic drag on the refresh layout, all at time t and x 100: down at y 300, move to
        // 250 and then 50, up at 50. It pulls 250 px upward at the bottom of the list to load the
        // next page.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}})
            screen.binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        await(() -> screen.adapter.getItemCount() == 12);
        // Two more items arrive as page 2, ending with the hot comment at row 11.
        assertEquals(2, screen.page);
        assertEquals("画风太好看了，催更！", row(screen, 11));
    }

    @Test
    public void emptyCommentShowsToastAndSendsNothing() throws Exception {
        login();
        ComicCommentListActivity screen = comments();
        screen.binding.commentInput.setText("   ");
        // Whitespace-only input is refused before any request is sent.
        screen.binding.sendButton.performClick();
        assertToast("评论不能为空");
        assertEquals(0, server.hits("comment/add"));
    }

    @Test
    public void sendWithoutUserOpensLogin() {
        ComicCommentListActivity screen = comments();
        screen.binding.commentInput.setText("好看");
        screen.binding.sendButton.performClick();
        // Without a login, sending opens the password login screen instead of posting.
        next(LoginPasswordActivity.class);
        assertEquals(0, server.hits("comment/add"));
    }

    @Test
    public void commentOfLoggedInUserAppearsAfterSending() throws Exception {
        login();
        ComicCommentListActivity screen = comments();
        screen.binding.commentInput.setText(" 太好看了 ");
        screen.binding.sendButton.performClick();
        await(() -> screen.adapter.getItemCount() == 3);
        assertToast("评论发送成功");
        // The comment is trimmed and shown at row 1, and the input is cleared.
        assertEquals("太好看了", row(screen, 1));
        assertEquals("", text(screen.binding.commentInput));
    }

    @Test
    public void likeAndUnlikeChangeTheCount() throws Exception {
        login("13800000002", "abc12345");
        ComicCommentListActivity screen = comments();
        idle();
        TextView like = screen.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.likeButton);
        assertEquals("0", text(like));
        like.performClick();
        await(() -> "1".equals(text(like)));
        assertTrue(like.isSelected());
        // Liking posts exactly one event, 126 with data 2, and unliking then adds 127 with the
        // same data.
        assertEquals("[126:2]", posts.toString());
        like.performClick();
        await(() -> "0".equals(text(like)));
        assertEquals("[126:2, 127:2]", posts.toString());
    }
}
