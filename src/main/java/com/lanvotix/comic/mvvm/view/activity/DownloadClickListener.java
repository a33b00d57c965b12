/*
 * Starts the APK download for the update dialog when its action button is tapped. onClick builds a
 * DownloadHelper for the version URL and resolves the destination file. It enqueues a
 * DownloadManager request and swaps the dialog's buttons for the progress view.
 * DownloadProgressListener reaches this object's binding to move the progress bar. After
 * enqueueing, the helper's progressRunnable is posted after 500 ms, and its receiver is registered
 * for the download-complete broadcast.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.lanvotix.comic.mvvm.model.bean.Version;

import core.comic.app.databinding.UpdateDialogBinding;
import base.dialog.BaseDialog;
import core.tool.base.util.download.DownloadHelper;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {

    /**
     * Public so DownloadProgressListener can read binding through this object.
     */
    public final MainActivity activity;
    public final Version version;
    public final String fileName;
    public final String savePath;
    public final UpdateDialogBinding binding;
    public final BaseDialog dialog;
    public final File file;

    public DownloadClickListener(MainActivity activity, Version version, String fileName, String savePath, UpdateDialogBinding binding, BaseDialog dialog, File file) {
        this.activity = activity;
        this.version = version;
        this.fileName = fileName;
        this.savePath = savePath;
        this.binding = binding;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        DownloadHelper helper = new DownloadHelper(activity.getActivity(), version.getUrl(), fileName);
        helper.filePath = savePath;
        // Must be a DownloadProgressListener, because the branch below casts it back to that type;
        // any other ProgressListener would make the cast throw.
        helper.listener = new DownloadProgressListener(this);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(helper.url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(helper.fileName);
        request.setDescription("文件正在下载中......");
        request.setVisibleInDownloadsUi(true);
        String filePath = helper.filePath;
        File target;
        // savePath is null when showUpdateDialog found no external files directory. The file then
        // goes to the app's external Downloads directory; otherwise it is savePath/fileName.
        if (filePath == null) {
            target = new File(helper.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), helper.fileName);
        } else {
            target = new File(filePath, helper.fileName);
        }
        request.setDestinationUri(Uri.fromFile(target));
        // filePath changes here from the directory to the full path of the APK file.
        helper.filePath = target.getAbsolutePath();
        if (helper.downloadManager == null) {
            // Fetched lazily by the platform download service name. If it is still null, nothing
            // is enqueued and the dialog keeps its buttons.
            helper.downloadManager = (DownloadManager) helper.context.getSystemService("download");
        }
        if (helper.downloadManager != null) {
            DownloadHelper.ProgressListener listener = helper.listener;
            if (listener != null) {
                // 开始下载时隐藏按钮并显示进度
                DownloadProgressListener progressListener = (DownloadProgressListener) listener;
                progressListener.clickListener.binding.closeButton.setVisibility(View.GONE);
                progressListener.clickListener.binding.actionButton.setVisibility(View.GONE);
                progressListener.clickListener.binding.progressView.setVisibility(View.VISIBLE);
            }
            // The id returned by enqueue identifies this download for the helper; the first
            // progress update is posted 500 ms later.
            helper.downloadId = helper.downloadManager.enqueue(request);
            helper.handler.postDelayed(helper.progressRunnable, 500L);
        }
        // Registered after the branch, so it happens whether or not a request was enqueued.
        helper.context.registerReceiver(helper.receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    }
}
