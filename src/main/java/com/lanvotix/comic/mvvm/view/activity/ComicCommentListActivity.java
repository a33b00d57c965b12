/*
 * Shows one comic's header (cover, title, tags, heat, description) above a paged list of its
 * comments, and lets the signed-in user post new ones. The comic arrives as JSON in the "comic"
 * intent extra. initView fills the header, builds the CommentAdapter, creates the presenter and
 * requests page 1 with sort type 2. Every load goes through presenter.loadComments using the
 * shared page and sortType fields, and onCommentsLoaded replaces the list when page is 1 and
 * appends otherwise. Pull-to-refresh, tab switches, a successful post and event code 103 all go
 * back to page 1, while events 126 and 127 change a single row's like state in place.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.Comic;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.lanvotix.comic.mvvm.model.bean.comment.Comment;
import com.lanvotix.comic.mvvm.model.bean.comment.CommentList;
import com.shulin.tool.bean.Bean;
import com.shulin.tool.widget.nestedscrolling.SpringLayout;

import app.comic.config.AppConfig;
import app.config.storage.SpUtils;
import app.comic.core.databinding.ComicCommentListBinding;
import app.comic.contract.ICommentPresenter;
import app.comic.contract.CommentView;
import app.comic.core.mvvm.view.adapter.CommentAdapter;
import app.comic.core.mvvm.view.widget.KeyboardWatcher;
import app.comic.presenter.CommentPresenter;
import app.util.AppUtils;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import app.tool.util.JsonUtil;
import app.tool.base.util.KeyboardUtils;
import app.tool.core.widget.tag.CategoryTag;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComicCommentListActivity extends BaseActivity<ComicCommentListBinding> implements CommentView {

    /**
     * Updated by the KeyboardWatcher callbacks. The root touch listener reads it to decide whether
     * a tap should only close the keyboard.
     */
    public boolean keyboardVisible;
    /**
     * Sort key sent to loadComments: 2 for the hot tab, 1 for the latest tab.
     */
    public int sortType;
    /**
     * Page number of the last request, starting at 1. onCommentsLoaded uses it to choose between
     * replacing and appending rows.
     */
    public int page;
    public Comic comic;
    /**
     * Kept after sending so onCommentPosted can put the text back into the input if the server
     * rejects it.
     */
    public String commentText;
    public CommentAdapter adapter;
    /**
     * Null when nobody is signed in, in which case the send button opens the login screen instead
     * of posting.
     */
    public UserInfo user;
    public ICommentPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.comic_comment_list;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListeners() {
        binding.backButton.setOnClickListener(this);
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float offset = verticalOffset * 1.0f;
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses. With a 600px bar and an offset of -100, the header alpha is 1 -
                // 100/200 = 0.5, so the header has fully faded once the bar has moved a third of
                // its height.
                float alphaRatio = 1f - Math.abs(offset) / (binding.appBar.getHeight() / 3f);
                binding.headerLayout.setAlpha(alphaRatio);
                // The collapsed title uses half the height as its range and the inverse value. At
                // offset -100 of 600 this ratio is 1 - 100/300 ≈ 0.67, so the title shows at about
                // 0.33 alpha and reaches full opacity at half the height.
                alphaRatio = 1f - Math.abs(offset) / (binding.appBar.getHeight() / 2f);
                binding.collapsedTitle.setAlpha(1f - alphaRatio);
                // Moving the cover and its backdrop by half the offset (-100 gives -50) makes them
                // scroll slower than the bar, which gives a parallax effect.
                binding.coverImage.setTranslationY(verticalOffset / 2f);
                binding.parallaxView.setTranslationY(verticalOffset / 2f);
            }
        });
        binding.hotTab.setOnClickListener(this);
        binding.latestTab.setOnClickListener(this);
        binding.refreshLayout.setRefreshEnabled(true);
        binding.refreshLayout.setLoadMoreEnabled(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new SpringLayout.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                reloadComments();
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request so that onCommentsLoaded sees a value above
                // 1 and appends the result instead of replacing the list.
                page++;
                presenter.loadComments(comic.getId(), sortType, page, AppConfig.commentPath);
            }
        });
        binding.rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_DOWN while the keyboard is open means the first tap outside the
                // input only hides the keyboard. With the keyboard closed, the touch passes on.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (keyboardVisible) {
                        KeyboardUtils.hideKeyboard(binding.commentInput);
                        return true;
                    }
                }
                return false;
            }
        });
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(context, binding.rootView);
        // The comment bar fades in when the keyboard appears and fades out when it closes. The
        // flag kept here drives the touch listener above.
        keyboardWatcher.callbacks.add(new KeyboardWatcher.Callback() {
            @Override
            public void onKeyboardShown(int visibleHeight) {
                binding.commentBar.animate().alpha(1).start();
                keyboardVisible = true;
            }

            @Override
            public void onKeyboardHidden() {
                binding.commentBar.animate().alpha(0).start();
                keyboardVisible = false;
            }
        });
        binding.sendButton.setOnClickListener(this);
    }

    public final void reloadComments() {
        // Resetting to 1 makes onCommentsLoaded replace the list rather than append to it.
        page = 1;
        presenter.loadComments(comic.getId(), sortType, page, AppConfig.commentPath);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.hotTab:
                // Hot maps to sort type 2 and latest to 1. selectSortTab ignores a tap on the tab
                // that is already selected.
                selectSortTab(2);
                break;
            case R.id.latestTab:
                selectSortTab(1);
                break;
            case R.id.sendButton:
                if (this.user != null) {
                    // The text is trimmed, so input made only of spaces counts as empty and gets
                    // the toast instead of a request.
                    commentText = binding.commentInput.getText().toString().trim();
                    if (!commentText.equals("")) {
                        // The input is cleared and the keyboard hidden as soon as the request is
                        // sent, before any reply arrives. onCommentPosted restores the text from
                        // commentText if posting fails.
                        presenter.postComment(comic.getId(), null, commentText);
                        binding.commentInput.setText("");
                        KeyboardUtils.hideKeyboard(binding.commentInput);
                    } else {
                        AppUtils.showToast("评论不能为空");
                    }
                } else {
                    SpUtils.openLogin(context);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        Comment comment;
        int position;
        switch (event.code) {
            case 103:
                reloadComments();
                break;
            case 126:
                position = adapter.findPosition((String) event.data);
                // getCommentAt returns null for a negative position or an empty item, and the
                // event then changes nothing.
                comment = getCommentAt(position);
                if (comment != null) {
                    comment.setIsLike(1);
                    comment.setLikeCount(comment.getLikeCount() + 1);
                    adapter.notifyItemChanged(position);
                }
                break;
            case 127:
                position = adapter.findPosition((String) event.data);
                comment = getCommentAt(position);
                if (comment != null) {
                    comment.setIsLike(0);
                    // The count never drops below zero: a row showing 0 stays at max(-1, 0) = 0.
                    comment.setLikeCount(Math.max(comment.getLikeCount() - 1, 0));
                    adapter.notifyItemChanged(position);
                }
                break;
        }
    }

    @Override
    public void initView() {
        // Keeps the user field and the adapter's copy in step with sign-in changes, so the send
        // button and the rows see the current user.
        AppConfig.userLiveData.observe(this, new Observer<Bean<UserInfo>>() {
            @Override
            public void onChanged(Bean<UserInfo> bean) {
                user = bean.getData();
                adapter.setUserInfo(user);
            }
        });
        KeyboardUtils.showKeyboard(context, binding.inputView);
        // Both sizes add the status bar height so the header content sits clear of the status bar:
        // a 57dp minimum height and 70dp of top padding on top of it.
        binding.headerLayout.setMinimumHeight(
                AppUtils.dp2px(context, 57) +
                        KeyboardUtils.getStatusBarHeight(context));
        binding.headerLayout.setPadding(0, AppUtils.dp2px(context, 70)
                + KeyboardUtils.getStatusBarHeight(context), 0, 0);
        // Without the "comic" extra, the header stays empty and comic stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String comicToJson = bundle.getString("comic");
            if (comicToJson != null) {
                comic = JsonUtil.fromJson(comicToJson, Comic.class);
                Glide.with(getContext()).load(comic.gethThumb()).transform(new RoundedCornersTransformation(5, 5))
                        .into(binding.coverImage);
                binding.titleText.setText(comic.getTitle());
                binding.collapsedTitle.setText(comic.getTitle());
                List<String> categories = comic.getCategories();
                if (categories != null) {
                    List<CategoryTag> tags = new ArrayList<>();
                    for (int i = 0; i < categories.size(); i++) {
                        CategoryTag categoryTag = new CategoryTag(categories.get(i));
                        categoryTag.backgroundRes = R.drawable.tag_background;
                        categoryTag.textColor = ContextCompat.getColor(context, R.color.white);
                        tags.add(categoryTag);
                    }
                    binding.tagLayout.setTags(tags);
                }
                // Heat is capped for display, so 1234567 shows as 999999.
                binding.heatText.setText("" + Math.min(comic.getHeat(), 999999));
                binding.describeText.setText(comic.getDescribe());
            }
        }
        adapter = new CommentAdapter(context);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged redraws a row without running a change
        // animation when a like count updates.
        binding.recyclerView.setItemAnimator(null);
        // The presenter must exist before reloadComments below, which calls it.
        presenter = AppUtils.createViewModel(this, CommentPresenter.class);
        // initial sort type is set directly, without restyling the tabs
        sortType = 2;
        reloadComments();
    }

    /**
     * Does nothing when target is already selected, so tapping the current tab sends no request.
     */
    public final void selectSortTab(int target) {
        if (sortType != target) {
            switch (target) {
                // The chosen tab gets the primary colour, 19sp bold text and a visible indicator.
                // The other tab gets the secondary colour, 17sp normal text and a hidden
                // indicator.
                case 2:
                    binding.hotTabText.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
                    binding.hotTabText.setTextSize(19f);
                    binding.hotTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    binding.hotIndicator.setVisibility(View.VISIBLE);
                    binding.latestTabText.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    binding.latestTabText.setTextSize(17f);
                    binding.latestTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.latestIndicator.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.hotTabText.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    binding.hotTabText.setTextSize(17f);
                    binding.hotTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.hotIndicator.setVisibility(View.GONE);
                    binding.latestTabText.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
                    binding.latestTabText.setTextSize(19f);
                    binding.latestTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    binding.latestIndicator.setVisibility(View.VISIBLE);
                    break;
            }
            sortType = target;
            // Clearing first keeps rows from the previous sort off the screen until the new page 1
            // arrives.
            adapter.clear();
            reloadComments();
        }
    }

    public final Comment getCommentAt(int position) {
        if (position >= 0) {
            // Each adapter item is cast to CommentList. The comment inside it is the object the
            // like handlers modify.
            CommentList commentList = (CommentList) adapter.getItem(position);
            if (commentList != null) {
                return commentList.getComment();
            }
        }
        return null;
    }

    @Override
    public void onResult(Bean<Object> result) {

    }

    @Override
    public void onCommentsLoaded(Bean<List<CommentList>> result) {
        // Only code 200 is handled. Other codes and null results leave the list and the empty view
        // as they are.
        if (result != null && result.getCode() == 200) {
            if (result.getData() != null && result.getData().size() > 0) {
                // A refresh after three loaded pages sends page 1, so its rows replace all three
                // pages instead of being added to them.
                if (page == 1) {
                    adapter.setData(result.getData());
                } else {
                    adapter.addData(result.getData());
                }
                binding.emptyView.setVisibility(View.GONE);
            } else {
                // An empty page 1 clears the list and shows the empty view. An empty later page
                // leaves the loaded rows and the empty view unchanged.
                if (page == 1) {
                    adapter.clear();
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onCommentPosted(Bean<Object> result) {
        if (result != null) {
            // On success, page 1 is reloaded so the new comment appears. Otherwise the sent text
            // goes back into the input with the cursor at its end, and the server message is
            // shown.
            if (result.getCode() == 200) {
                AppUtils.showSuccessToast("评论发送成功");
                reloadComments();
            } else {
                binding.commentInput.setText(commentText);
                binding.commentInput.setSelection(commentText.length());
                AppUtils.showToast(result.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Shows the throwable's message as an error toast. page and the list are left untouched.
        AppUtils.showErrorToast(t.getMessage());
    }
}
