/*
 * Scroll listener that fades the update dialog's subtitle out as its scrolling view moves down.
 */
package core.comic.app.mvvm.view.listener;

import android.app.Activity;
import android.view.View;

import core.comic.app.databinding.UpdateDialogBinding;

public class ScrollChangeListener implements View.OnScrollChangeListener {
    public final UpdateDialogBinding binding;

    public ScrollChangeListener(Activity activity, UpdateDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Alpha is 1 - scrollY/height, floored at 0; height 40 and scrollY 10 give 0.75, and
        // max(1, …) keeps a zero height from being the divisor.
        binding.subtitleText.setAlpha(Math.max(0f, 1f - scrollY / (float) Math.max(1, binding.subtitleText.getHeight())));
    }
}
