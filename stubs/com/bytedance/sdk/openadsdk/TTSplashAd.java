/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a splash ad. Its view is a plain panel
 * with a skip control; once shown it runs five seconds, then its time is over.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the SDK, whose splash view shows the loaded ad, this view is a plain dark grey panel
 * holding only a skip label.
 */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Context context;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onAdClicked(v, 0));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(32, 16, 32, 16);
        skip.setOnClickListener(v -> listener.onAdSkip());
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(v, 0);
                v.postDelayed(() -> listener.onAdTimeOver(), 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
