/*
 * Runnable that, each time it runs, scrolls the update dialog's content text back to position (0,
 * 0), its top-left corner.
 */
package core.comic.app.mvvm.view.listener;

import android.app.Activity;

import core.comic.app.databinding.UpdateDialogBinding;

public class ScrollToTopRunnable implements Runnable {
    public final UpdateDialogBinding binding;

    public ScrollToTopRunnable(Activity activity, UpdateDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void run() {
        binding.contentText.scrollTo(0, 0);
    }
}
