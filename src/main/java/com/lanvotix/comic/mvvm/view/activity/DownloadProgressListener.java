/*
 * Forwards each progress value reported by DownloadHelper to the progress view in the update
 * dialog's binding, held by the DownloadClickListener.
 */
package com.lanvotix.comic.mvvm.view.activity;

import core.tool.base.util.download.DownloadHelper;

public class DownloadProgressListener implements DownloadHelper.ProgressListener {

    public final DownloadClickListener clickListener;

    public DownloadProgressListener(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onProgress(int progress) {
        clickListener.binding.progressView.setPosition(progress);
    }
}
