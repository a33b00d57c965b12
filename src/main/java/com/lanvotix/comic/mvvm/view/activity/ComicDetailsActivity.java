/*
 * Shows one comic's details and chapter list, and handles favoriting, sharing, opening comments
 * and buying chapters. initView reads comicId from the intent and asks the presenters for the
 * comic and its chapters. The answers arrive in showComic and showChapters, which fill the fields
 * the click handlers later read. Locked chapters open a purchase dialog and the rest open the
 * reader; an event with code 114 marks a chapter bought and redraws the rows.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.ChapterList;
import com.lanvotix.comic.mvvm.model.bean.Comic;
import com.shulin.tool.bean.Bean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.comic.config.AppConfig;
import app.comic.contract.ChapterBuyView;
import app.comic.contract.ComicDetailView;
import app.comic.contract.FavoriteView;
import app.comic.contract.ShareView;
import app.comic.core.databinding.ComicDetailsBinding;
import app.comic.presenter.ChapterBuyPresenter;
import app.comic.presenter.ComicDetailPresenter;
import app.comic.presenter.FavoritePresenter;
import app.comic.presenter.SharePresenter;
import app.databinding.TipDialogBinding;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import app.tool.util.JsonUtil;
import app.ui.listener.ComicDetailsBuyListener;
import app.ui.listener.ComicDetailsDismissListener;
import app.util.AppUtils;
import base.dialog.BaseDialog;
import base.navigation.ActivityNavigator;

public class ComicDetailsActivity extends BaseActivity<ComicDetailsBinding> implements ComicDetailView, FavoriteView, ShareView, ChapterBuyView {

    public String comicId;
    public Comic comic;
    /**
     * Chapter list from the last successful load; it is null until showChapters succeeds, which
     * onEvent checks before using it.
     */
    public List<ChapterList> chapters;
    /**
     * Records which chapter the purchase dialog now on screen is about.
     */
    public ChapterList selectedChapter;
    /**
     * Mirrors the favorite button state. It is set only through showFavorite, so it changes when
     * the comic loads or when a favorite call returns code 200.
     */
    public boolean favorite;
    public ComicDetailPresenter presenter;
    public FavoritePresenter favoritePresenter;
    public SharePresenter sharePresenter;
    public ChapterBuyPresenter buyPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.comic_details;
    }

    @Override
    public void initView() {
        comicId = getIntent().getStringExtra("comicId");
        presenter = AppUtils.create(this, ComicDetailPresenter.class);
        favoritePresenter = AppUtils.create(this, FavoritePresenter.class);
        sharePresenter = AppUtils.create(this, SharePresenter.class);
        buyPresenter = AppUtils.create(this, ChapterBuyPresenter.class);
        presenter.loadComic(comicId);
        presenter.loadChapters(comicId);
    }

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(this);
        binding.favoriteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.favoriteButton:
                // Chooses add or remove from the current favorite flag; the label flips only once
                // onFavoriteAdded or onFavoriteRemoved reports success.
                if (favorite) {
                    favoritePresenter.removeFavorite(comicId);
                } else {
                    favoritePresenter.addFavorite(comicId);
                }
                break;
            case R.id.shareButton:
                // e.g. comicId 42 gives baseUrl followed by comic/detail?id=42. This case reads
                // comic, which is why the share listener is attached only after showComic has set
                // it.
                String url = AppConfig.baseUrl + "comic/detail?id=" + comicId;
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, comic.getTitle() + " " + url), comic.getTitle()));
                sharePresenter.shareContent(comic.getTitle(), comic.getDescribe(), url);
                break;
            case R.id.commentButton:
                Bundle bundle = new Bundle();
                // The whole comic is passed to the comment list as a JSON string under the key
                // comic.
                bundle.putString("comic", JsonUtil.toJson(comic));
                ActivityNavigator.open(ComicCommentListActivity.class, bundle);
                break;
        }
    }

    public void openChapter(ChapterList chapter) {
        // A chapter is locked only when it is neither free nor bought: is_free 0 with is_buy 0
        // shows the buy dialog, while either flag at 1 opens the reader directly.
        if (chapter.getIs_free() == 0 && chapter.getIs_buy() == 0) {
            selectedChapter = chapter;
            TipDialogBinding dialogBinding = TipDialogBinding.inflate(getLayoutInflater());
            BaseDialog dialog = new BaseDialog(context, dialogBinding.getRoot(), Gravity.CENTER);
            dialog.setLayout(true, false);
            dialog.init();
            // The message names the chapter title and its price in coins.
            dialogBinding.contentText.setText("购买" + chapter.getTitle() + "需要" + chapter.getPrice() + "金币");
            dialogBinding.confirmButton.setOnClickListener(new ComicDetailsBuyListener(this, dialog));
            dialogBinding.dismissButton.setOnClickListener(new ComicDetailsDismissListener(this, dialog));
            dialog.dialog.show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("comicId", chapter.getWork_id());
            bundle.putString("chapterId", chapter.getChapter_id());
            ActivityNavigator.open(ComicReadActivity.class, bundle);
        }
    }

    @Override
    public void showComic(Bean<Comic> bean) {
        // Any code other than 200 leaves the screen unchanged, and the share and comment buttons
        // stay without listeners.
        if (bean.getCode() == 200) {
            comic = bean.getData();
            binding.titleText.setText(comic.getTitle());
            binding.describeText.setText(comic.getDescribe());
            Glide.with(context).load(comic.gethThumb()).into(binding.coverImage);
            showFavorite(comic.getIsFavorite() == 1);
            binding.shareButton.setOnClickListener(this);
            binding.commentButton.setOnClickListener(this);
        }
    }

    @Override
    public void showChapters(Bean<List<ChapterList>> bean) {
        if (bean.getCode() == 200) {
            chapters = bean.getData();
            showChapterRows();
        }
    }

    public void showChapterRows() {
        // Rows are rebuilt from scratch on each call, so calling it again after a purchase
        // refreshes every label and click target.
        binding.chapterLayout.removeAllViews();
        for (ChapterList chapter : chapters) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.chapter_item, binding.chapterLayout, false);
            boolean locked = chapter.getIs_free() == 0 && chapter.getIs_buy() == 0;
            // Locked rows append the price in full-width parentheses, e.g. title Ch3 with price 20
            // shows Ch3（20金币）; free or bought rows show the title alone.
            row.setText(locked ? chapter.getTitle() + "（" + chapter.getPrice() + "金币）" : chapter.getTitle());
            // The enhanced-for variable is a fresh binding on each iteration, so each row's lambda
            // opens its own chapter.
            row.setOnClickListener(v -> openChapter(chapter));
            binding.chapterLayout.addView(row);
        }
    }

    @Override
    public void onChapterBought(Bean bean) {
        if (bean.getCode() == 200) {
            AppUtils.showToast("章节购买成功咯");
            // Redraws from the current is_buy flags, which onEvent sets when the matching code 114
            // event arrives.
            showChapterRows();
        } else {
            AppUtils.showErrorToast(bean.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.code == 114 && chapters != null) {
            for (ChapterList chapter : chapters) {
                // Event data must be comicId/chapterId, e.g. 42/7 for chapter 7 of comic 42;
                // events for other comics match no row.
                if (message.data.equals(comicId + "/" + chapter.getChapter_id())) {
                    // Marks the chapter bought and redraws, so its row loses the price and opens
                    // the reader.
                    chapter.setIs_buy(1);
                    showChapterRows();
                }
            }
        }
    }

    @Override
    public void onFavoriteAdded(Bean<String> bean) {
        onFavoriteChanged(bean, true);
    }

    @Override
    public void onFavoriteRemoved(Bean<String> bean) {
        onFavoriteChanged(bean, false);
    }

    private void onFavoriteChanged(Bean<String> bean, boolean added) {
        if (bean.getCode() == 200) {
            // On success the label follows the requested action rather than re-reading server
            // state; on failure the old state stays and the server message is shown.
            showFavorite(added);
        } else {
            AppUtils.showToast(bean.getMsg());
        }
    }

    private void showFavorite(boolean on) {
        favorite = on;
        binding.favoriteButton.setText(on ? "已收藏" : "收藏");
    }

    @Override
    public void onShareResult(Bean bean) {
        // Only failures are reported; a successful share shows nothing.
        if (bean.getCode() != 200) {
            AppUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void onError(Throwable t) {

    }
}
