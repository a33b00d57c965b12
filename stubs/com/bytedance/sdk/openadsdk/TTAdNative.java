/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): loads the ad of a slot and hands it to the
 * listener. A reward video or a splash ad loads at once, on the calling thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadSplashAd(Context context, String slotId, SplashAdListener listener) {
        listener.onSplashAdLoad(new TTSplashAd(context.getApplicationContext()));
    }

    public void loadRewardVideoAd(String slotId, RewardVideoAdListener listener) {
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        listener.onRewardVideoCached();
    }
}
