/*
 * Shows a comic chapter as a vertical list of page images and runs the reading session around it.
 * Loading is a chain of callbacks. loadComic leads to showComic, which asks for the chapter list.
 * showChapters picks the chapter named by the intent's chapterId and, if canLoadChapter allows,
 * asks the presenter for it. showChapter then replaces the pages, while showNextChapter appends
 * them. The parallel lists pages and pageChapters map each page index to its chapter, and
 * updateCurrentPosition uses that map to update the title and reading history when the visible
 * chapter changes. Locked chapters are bought automatically or routed through a dialog, depending
 * on the autoBuy setting.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanvotix.comic.R;
import com.lanvotix.comic.databinding.ComicReadBinding;
import com.lanvotix.comic.databinding.ComicReadDialogBinding;
import com.lanvotix.comic.mvvm.model.bean.ChapterDetails;
import com.lanvotix.comic.mvvm.model.bean.ChapterList;
import com.lanvotix.comic.mvvm.model.bean.Comic;
import com.lanvotix.comic.mvvm.model.bean.dto.DtoComicHistory;
import com.lanvotix.comic.mvvm.model.bean.dto.DtoComicHistoryDao;
import com.shulin.tool.bean.Bean;

import java.util.ArrayList;
import java.util.List;

import app.comic.contract.ChapterView;
import app.comic.contract.ComicDetailView;
import app.comic.model.ComicChapterModel;
import app.comic.presenter.ChapterPresenter2;
import app.comic.presenter.ComicDetailPresenter;
import app.config.storage.SpUtils;
import app.tool.base.activity.BaseActivity;
import app.ui.listener.BrightnessModeListener;
import app.ui.listener.BrightnessSeekListener;
import app.ui.listener.ChapterBuyCallback;
import app.ui.listener.ComicReadCancelListener;
import app.ui.listener.ComicReadExitListener;
import app.ui.listener.ComicReadGestureListener;
import app.ui.listener.ComicReadScrollListener;
import app.ui.listener.ComicReadSpringListener;
import app.ui.listener.NightModeListener;
import app.ui.listener.RewardVideoAdListener;
import app.util.AppUtils;
import base.dialog.BaseDialog;

public class ComicReadActivity extends BaseActivity<ComicReadBinding> implements ChapterView, ComicDetailView {
    public ChapterPresenter2 presenter;
    private ComicDetailPresenter comicPresenter;
    /**
     * ChapterAdapter is an inner class, so its chapters list is the one ordered list that page
     * lookup, prefetching and previous/next navigation all index into.
     */
    public ChapterAdapter chapterAdapter = new ChapterAdapter();
    public LinearLayoutManager layoutManager;
    /**
     * Holds the chapter of the page last accepted by updateCurrentPosition. canLoadChapter also
     * sets it to a locked chapter before showing the dialog, and ChapterAdapter's previous/next
     * lookups start from it.
     */
    public ChapterList currentChapter;
    public BaseDialog exitDialog;
    public TTRewardVideoAd rewardVideoAd;
    public Activity activity = this;
    public boolean verticalSwipe;
    public int brightness;
    public int brightnessMode;
    public boolean nightMode;
    private boolean autoBuy;
    private int buyType;
    private String comicId;
    private Comic comic;
    /**
     * pages and pageChapters are only filled and cleared together in showPages, so index i of one
     * always pairs with index i of the other; updateCurrentPosition relies on this.
     */
    private final List<String> pages = new ArrayList<>();
    private final List<ChapterList> pageChapters = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> pageAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            page.setAdjustViewBounds(true);
            // With WRAP_CONTENT and adjustViewBounds, an ImageView with no image yet would measure
            // no height, so a minimum of the parent's width keeps each unloaded page at least
            // square.
            page.setMinimumHeight(parent.getWidth());
            // Tapping any page shows or hides the toolbar.
            page.setOnClickListener(v -> toggle(binding.toolbar));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Glide loads the string stored for this index, and passing the activity ties the
            // request to its lifecycle.
            Glide.with(ComicReadActivity.this).load(pages.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.comic_read;
    }

    @Override
    public void initView() {
        // comicId stays fixed for the session and is used in every presenter request and history
        // record, except chapter-list taps, which pass the chapter's own work id.
        comicId = getIntent().getStringExtra("comicId");
        brightness = SpUtils.getInt(this, "brightness");
        brightnessMode = SpUtils.getInt(this, "brightnessMode");
        nightMode = SpUtils.getBoolean(this, "night");
        // autoBuy is stored as an int flag; only 1 turns on automatic purchase, matching the 1 or
        // 0 the settings switch writes.
        autoBuy = SpUtils.getInt(this, "autoBuy") == 1;
        // readStatus stays true while the reader is open and is reset in onDestroy only when the
        // activity is finishing.
        SpUtils.put(this, "readStatus", true);
        // The stored brightness is applied to the window only in mode 1; in any other mode the
        // window brightness is left as it is.
        if (brightnessMode == 1) {
            AppUtils.setScreenBrightness(this, brightness);
        }
        applyBrightness();
        applyNightMode();

        layoutManager = new LinearLayoutManager(this);
        binding.pageList.setLayoutManager(layoutManager);
        binding.pageList.setAdapter(pageAdapter);
        binding.chapterList.setLayoutManager(new LinearLayoutManager(this));
        binding.chapterList.setAdapter(chapterAdapter.adapter);
        binding.springLayout.setRefreshEnabled(true);
        binding.springLayout.setLoadMoreEnabled(true);

        // The exit dialog also serves as the locked-chapter prompt: canLoadChapter shows it, and
        // its video and exit buttons are handled by listener classes that receive this activity.
        ComicReadDialogBinding dialogBinding = ComicReadDialogBinding.inflate(getLayoutInflater());
        exitDialog = new BaseDialog(this, dialogBinding.getRoot(), Gravity.CENTER);
        exitDialog.setLayout(true, false);
        exitDialog.init();
        exitDialog.dialog.setOnCancelListener(new ComicReadCancelListener(this));
        dialogBinding.videoButton.setOnClickListener(new RewardVideoAdListener(this));
        dialogBinding.exitButton.setOnClickListener(new ComicReadExitListener(this));

        presenter = AppUtils.create(this, ChapterPresenter2.class);
        comicPresenter = AppUtils.create(this, ComicDetailPresenter.class);
        // Starts the load chain; no chapter list is requested until showComic succeeds.
        comicPresenter.loadComic(comicId);
    }

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(this);
        binding.chapterButton.setOnClickListener(this);
        binding.brightnessButton.setOnClickListener(this);
        binding.nightButton.setOnClickListener(new NightModeListener(this));
        binding.brightnessModeButton.setOnClickListener(new BrightnessModeListener(this));
        binding.brightnessSeek.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        binding.pageList.addOnScrollListener(new ComicReadScrollListener(this));
        binding.pageList.setOnGestureListener(new ComicReadGestureListener(this));
        binding.springLayout.setOnRefreshLoadMoreListener(new ComicReadSpringListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the three buttons registered with this activity in initListeners reach here; the
        // other controls have their own listener classes.
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.chapterButton:
                toggle(binding.chapterList);
                break;
            case R.id.brightnessButton:
                toggle(binding.brightnessBar);
                break;
        }
    }

    /**
     * Flips between VISIBLE and GONE, so an INVISIBLE view becomes VISIBLE.
     */
    private static void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Only code 200 counts as success; any other code shows the server message as an error toast,
     * so callers simply return on false.
     */
    private static boolean ok(Bean<?> bean) {
        if (bean.getCode() != 200) {
            AppUtils.showErrorToast(bean.getMsg());
        }
        return bean.getCode() == 200;
    }

    @Override
    public void showComic(Bean<Comic> bean) {
        if (ok(bean)) {
            comic = bean.getData();
            // The chapter list is requested only after comic is stored, so comic is already set
            // when updateCurrentPosition writes its title and cover into history.
            comicPresenter.loadChapters(comicId);
        }
    }

    @Override
    public void showChapters(Bean<List<ChapterList>> bean) {
        if (!ok(bean)) return;
        chapterAdapter.chapters.addAll(bean.getData());
        chapterAdapter.adapter.notifyDataSetChanged();
        // The starting chapter is found by the intent's chapterId and checked with buy type 0. If
        // it is locked, canLoadChapter starts a purchase or shows the dialog instead of loading.
        ChapterList chapter = chapterAdapter.chapters.get(chapterAdapter.positionOf(getIntent().getStringExtra("chapterId")));
        if (canLoadChapter(this, chapter, 0)) {
            presenter.loadChapter(comicId, chapter.getChapter_id());
        }
    }

    @Override
    public void showChapter(Bean<ChapterDetails> bean) {
        showPages(bean, true);
    }

    @Override
    public void showNextChapter(Bean<ChapterDetails> bean) {
        showPages(bean, false);
    }

    /**
     * Shared by both chapter callbacks: replace is true for a chapter the reader jumped to, and
     * false for one appended after the current pages.
     */
    private void showPages(Bean<ChapterDetails> bean, boolean replace) {
        if (!ok(bean)) return;
        if (replace) {
            pages.clear();
            pageChapters.clear();
            // Clearing currentChapter makes the updateCurrentPosition(0, true) call below see a
            // change even when the same chapter is reloaded, so the title and history are written
            // again.
            currentChapter = null;
        }
        // The owning chapter is found in the chapter list by the id in the response, and every
        // image of this response is tagged with it.
        ChapterList chapter = chapterAdapter.chapters.get(chapterAdapter.positionOf(bean.getData().getChapter_id()));
        for (String image : bean.getData().getImages()) {
            pages.add(image);
            pageChapters.add(chapter);
        }
        pageAdapter.notifyDataSetChanged();
        // The prefetch targets the chapter after the one just added. For a chapter at index 3 of
        // 10 it requests index 4; for the last chapter, next equals the list size and nothing is
        // requested.
        int next = chapterAdapter.chapters.indexOf(chapter) + 1;
        if (next < chapterAdapter.chapters.size()) {
            presenter.prefetchChapter(comicId, chapterAdapter.chapters.get(next).getChapter_id());
        }
        if (replace) {
            // Only a replace jumps to the first page and records it; appended pages keep the
            // current scroll position.
            layoutManager.scrollToPosition(0);
            updateCurrentPosition(0, true);
        }
    }

    /**
     * Returns early for NO_POSITION or when the page belongs to currentChapter, so the title and
     * history change once per chapter switch rather than once per page.
     */
    public void updateCurrentPosition(int position, boolean save) {
        if (position == RecyclerView.NO_POSITION || pageChapters.get(position) == currentChapter) return;
        currentChapter = pageChapters.get(position);
        binding.titleText.setText(currentChapter.getTitle());
        if (save) {
            // History is kept in two places. lastRead holds comicId and chapter id joined by a
            // slash, for example 42/7. The database keeps one row per comicId, reused if found or
            // newly filled in otherwise, and saved with insertOrReplace.
            SpUtils.put(this, "lastRead", comicId + "/" + currentChapter.getChapter_id());
            DtoComicHistoryDao dao = SpUtils.daoSession.getDtoComicHistoryDao();
            DtoComicHistory history = dao.queryBuilder().where(DtoComicHistoryDao.Properties.ComicId.eq(comicId)).unique();
            if (history == null) {
                history = new DtoComicHistory();
                history.setComicId(comicId);
            }
            history.setChapterId(currentChapter.getChapter_id());
            history.setTitle(comic.getTitle());
            history.setCover(comic.gethThumb());
            history.setTime(System.currentTimeMillis());
            dao.insertOrReplace(history);
        }
    }

    /**
     * Free or already bought chapters return true at once. A locked chapter returns false in both
     * branches, so the caller never loads it directly. With autoBuy, a purchase request goes out
     * with a ChapterBuyCallback that carries the chapter and buy type. Without autoBuy, the
     * chapter and buy type are stored on the activity, where currentChapter and getBuyType expose
     * them, before the dialog is shown.
     */
    public static boolean canLoadChapter(ComicReadActivity activity, ChapterList chapter, int buyType) {
        if (chapter.getIs_free() == 1 || chapter.getIs_buy() == 1) return true;
        if (activity.autoBuy) {
            AppUtils.requestBuy(activity, new ComicChapterModel().api.buyChapter(chapter.getChapter_id()),
                    new ChapterBuyCallback(activity, buyType, chapter));
        } else {
            activity.currentChapter = chapter;
            activity.buyType = buyType;
            activity.exitDialog.dialog.show();
        }
        return false;
    }

    /**
     * Static accessors like this one let listener classes outside the activity read its private
     * state or reach the activity itself.
     */
    public static int getBuyType(ComicReadActivity activity) {
        return activity.buyType;
    }

    public static Context getAdContext(ComicReadActivity activity) {
        return activity;
    }

    public static Activity getActivity(ComicReadActivity activity) {
        return activity;
    }

    public Activity currentActivity() {
        return this;
    }

    public static void hideToolbar(ComicReadActivity activity) {
        activity.binding.toolbar.setVisibility(View.GONE);
    }

    public static void hideChapterList(ComicReadActivity activity) {
        activity.binding.chapterList.setVisibility(View.GONE);
    }

    public static void hideBrightnessBar(ComicReadActivity activity) {
        activity.binding.brightnessBar.setVisibility(View.GONE);
    }

    public void applyBrightness() {
        // Mode 0 draws the mode button as enabled and any other mode draws it disabled; the seek
        // bar always mirrors the stored brightness.
        binding.brightnessModeButton.setBackgroundResource(brightnessMode == 0 ? R.drawable.button_enabled : R.drawable.button_disabled);
        binding.brightnessSeek.setProgress(brightness);
    }

    public void applyNightMode() {
        binding.nightView.setVisibility(nightMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is destroyed only to be recreated, such as on a
        // configuration change, so readStatus stays true in that case.
        if (isFinishing()) {
            SpUtils.put(this, "readStatus", false);
        }
        super.onDestroy();
    }

    /**
     * Inner class, so its rows can reach the presenter and currentChapter. The chapter list view
     * is bound to its adapter field, and showChapters fills chapters.
     */
    public class ChapterAdapter {
        public final List<ChapterList> chapters = new ArrayList<>();
        public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                int padding = AppUtils.dp2px(parent.getContext(), 16);
                row.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ChapterList chapter = chapters.get(position);
                TextView row = (TextView) holder.itemView;
                row.setText(chapter.getTitle());
                // Locked chapters, neither free nor bought, are drawn at half opacity.
                row.setAlpha(chapter.getIs_free() == 1 || chapter.getIs_buy() == 1 ? 1f : 0.5f);
                row.setOnClickListener(v -> {
                    // The list is hidden before the lock check, so tapping a locked chapter closes
                    // the list and then starts the buy flow.
                    hideChapterList(ComicReadActivity.this);
                    if (canLoadChapter(ComicReadActivity.this, chapter, 0)) {
                        presenter.loadChapter(chapter.getWork_id(), chapter.getChapter_id());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return chapters.size();
            }
        };

        /**
         * Linear scan by chapter id; returns -1 when no chapter matches.
         */
        public int positionOf(String chapterId) {
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).getChapter_id().equals(chapterId)) return i;
            }
            return -1;
        }

        /**
         * If currentChapter is the first chapter, indexOf gives 0; if it is absent or null,
         * indexOf gives -1. In both cases null is returned.
         */
        public ChapterList previousChapter() {
            int at = chapters.indexOf(currentChapter);
            return at > 0 ? chapters.get(at - 1) : null;
        }

        /**
         * When currentChapter is null or not in the list, at is -1, so this returns the first
         * chapter if any exist; for the last chapter it returns null.
         */
        public ChapterList nextChapter() {
            int at = chapters.indexOf(currentChapter);
            return at + 1 < chapters.size() ? chapters.get(at + 1) : null;
        }
    }
}
