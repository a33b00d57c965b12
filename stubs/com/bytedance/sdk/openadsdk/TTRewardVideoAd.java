/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a reward video. Shown, it plays to its end
 * at once: the listener hears show, video complete, reward verified and close, in that order.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, "", 0, "");
        listener.onAdClose();
    }
}
