/*
 * Drives the brightness seek bar. Dragging only records the progress in the activity; on release
 * the value is applied to the screen and saved, and then the activity refreshes.
 */
package app.ui.listener;

import com.lanvotix.comic.mvvm.view.activity.ComicReadActivity;

import app.config.storage.SpUtils;
import app.util.AppUtils;

/**
 * Brightness seek bar listener for ComicReadActivity.
 */
public class BrightnessSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    private final ComicReadActivity activity;

    public BrightnessSeekListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        activity.brightness = progress;
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        // Releasing the bar while in system mode 0 switches to manual mode 1 and saves it, so the
        // stored mode matches the manual value applied next.
        if (activity.brightnessMode == 0) {
            activity.brightnessMode = 1;
            SpUtils.put(activity.currentActivity(), "brightnessMode", activity.brightnessMode);
        }
        AppUtils.setScreenBrightness(activity.currentActivity(), activity.brightness);
        SpUtils.put(activity.currentActivity(), "brightness", activity.brightness);
        activity.applyBrightness();
    }
}
