/*
 * Loads a rewarded video ad on a tap and, once the video plays to the end, unlocks the reader's
 * current chapter by buying it through the chapter API. The loaded ad is stored on the activity
 * and given an interaction listener. It is then shown on the UI thread, and the field is cleared.
 * A 200 reply reloads the chapter chosen by getBuyType, marks it bought, refreshes its row in the
 * list, posts event 114, shows a toast and closes the exit dialog.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanvotix.comic.mvvm.view.activity.ComicReadActivity;
import com.shulin.tool.bean.Bean;

import app.comic.model.ComicChapterModel;
import app.tool.base.ResultCallback;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;

/**
 * Reward video ad load listener for ComicReadActivity.
 * Loads reward video ad, sets interaction listener, shows when ready.
 */
public class RewardVideoAdListener implements View.OnClickListener {
    private final ComicReadActivity activity;

    public RewardVideoAdListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.loadRewardVideoAd(ComicReadActivity.getAdContext(activity), "YOUR_REWARD_AD_SLOT_ID", new TTAdNative.RewardVideoAdListener() {
            // A failed load shows its message and unlocks no chapter.
            @Override
            public void onError(int code, String message) {
                AppUtils.showErrorToast(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is kept on the activity so the UI-thread runnable below can reach it.
                // That runnable sets the field back to null after showing the ad.
                activity.rewardVideoAd = ad;
                activity.rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override public void onAdShow() { }
                    @Override public void onAdVideoBarClick() { }
                    @Override public void onAdClose() { }
                    // Only a finished video triggers the unlock; closing, skipping, a video error
                    // and the reward-verify callback all do nothing.
                    @Override public void onVideoComplete() {
                        Activity currentActivity = ComicReadActivity.getActivity(activity);
                        ComicChapterModel model = new ComicChapterModel();
                        // The chapter id is read when the video completes, so it is whatever
                        // chapter the reader holds at that moment, not at the tap.
                        String chapterId = activity.currentChapter.getChapter_id();
                        AppUtils.requestBuy(currentActivity, model.api.buyChapter(chapterId), new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                Bean bean = (Bean) result;
                                if (bean == null) return;
                                if (bean.getCode() == 200) {
                                    // A buy type of -1 reloads through the previous-chapter
                                    // loader, 0 the current one and 1 the next. Any other value
                                    // reloads nothing, but the chapter is still marked bought. All
                                    // three use currentChapter's own ids.
                                    switch (ComicReadActivity.getBuyType(activity)) {
                                        case -1:
                                            activity.presenter.loadPreviousChapter(activity.currentChapter.getWork_id(), activity.currentChapter.getChapter_id());
                                            break;
                                        case 0:
                                            activity.presenter.loadChapter(activity.currentChapter.getWork_id(), activity.currentChapter.getChapter_id());
                                            break;
                                        case 1:
                                            activity.presenter.loadNextChapter(activity.currentChapter.getWork_id(), activity.currentChapter.getChapter_id());
                                            break;
                                    }
                                    activity.currentChapter.setIs_buy(1);
                                    // positionOf maps the chapter id to its row, so only that row
                                    // of the chapter list redraws with its new bought state.
                                    activity.chapterAdapter.adapter.notifyItemChanged(activity.chapterAdapter.positionOf(activity.currentChapter.getChapter_id()));
                                    // The payload joins the work id and chapter id with a slash,
                                    // for example work 12 and chapter 345 give "12/345".
                                    AppUtils.post(new EventMessage(114,
                                            activity.currentChapter.getWork_id() + "/" + activity.currentChapter.getChapter_id()));
                                    Activity toastActivity = activity.currentActivity();
                                    // the shared toast is reused so consecutive messages replace each other
                                    if (AppUtils.toast == null) {
                                        AppUtils.toast = Toast.makeText(toastActivity, "章节解锁成功咯", Toast.LENGTH_LONG);
                                    }
                                    AppUtils.toast.setDuration(Toast.LENGTH_LONG);
                                    AppUtils.toast.setText("章节解锁成功咯");
                                    AppUtils.toast.show();
                                    // The exit dialog closes only after a successful unlock; on a
                                    // non-200 code it stays open.
                                    activity.exitDialog.dialog.dismiss();
                                } else {
                                    // A non-200 code shows the server's message, while a null
                                    // result returns early with no feedback.
                                    AppUtils.showErrorToast(bean.getMsg());
                                }
                            }
                            @Override
                            public void onError(Throwable throwable) { AppUtils.showErrorToast(throwable.getMessage()); }
                        });
                    }
                    @Override public void onVideoError() { }
                    @Override public void onRewardVerify(boolean b, int i, String s, int i1, String s1) { }
                    @Override public void onSkippedVideo() { }
                });
                activity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is cleared right after showRewardVideoAd, so each loaded ad is
                        // shown once and the next tap loads a new one.
                        activity.rewardVideoAd.showRewardVideoAd(activity.activity);
                        activity.rewardVideoAd = null;
                    }
                });
            }
            // Caching is not waited for; the ad is shown as soon as onRewardVideoAdLoad delivers
            // it.
            @Override public void onRewardVideoCached() { }
        });
    }
}
