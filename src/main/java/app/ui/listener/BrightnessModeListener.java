/*
 * Toggles the reader's brightness mode and applies it at once. Mode 1 uses the reader's own
 * brightness value and mode 0 the system setting. The new mode is saved under "brightnessMode"
 * before the activity's applyBrightness runs.
 */
package app.ui.listener;

import android.provider.Settings;
import android.view.View;

import com.lanvotix.comic.mvvm.view.activity.ComicReadActivity;

import app.config.storage.SpUtils;
import app.util.AppUtils;

/**
 * Brightness mode (auto/manual) toggle listener for ComicReadActivity.
 */
public class BrightnessModeListener implements View.OnClickListener {
    private final ComicReadActivity activity;

    public BrightnessModeListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.brightnessMode == 0) {
            activity.brightnessMode = 1;
            AppUtils.setScreenBrightness(activity.currentActivity(), activity.brightness);
        } else {
            // The system brightness is read fresh on each switch back, and 127 is used when the
            // setting is missing or not an integer.
            activity.brightnessMode = 0;
            AppUtils.setScreenBrightness(activity.currentActivity(),
                    Settings.System.getInt(activity.currentActivity().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS, 127));
        }
        SpUtils.put(activity.currentActivity(), "brightnessMode", activity.brightnessMode);
        activity.applyBrightness();
    }
}
