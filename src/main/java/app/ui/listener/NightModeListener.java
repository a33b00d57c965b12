/*
 * Flips the reader's night mode and saves it under the "night" key before calling applyNightMode,
 * so the stored value already matches when the activity applies it.
 */
package app.ui.listener;

import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.ComicReadActivity;

import app.config.storage.SpUtils;

/**
 * Night mode toggle listener for ComicReadActivity.
 */
public class NightModeListener implements View.OnClickListener {
    private final ComicReadActivity activity;

    public NightModeListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nightMode = !activity.nightMode;
        SpUtils.put(activity.currentActivity(), "night", activity.nightMode);
        activity.applyNightMode();
    }
}
