/*
 * Tracks one DownloadManager download and installs the file when it completes. downloadManager,
 * downloadId and filePath must be set before progressRunnable runs or receiver fires. The runnable
 * polls the status every 500 ms on the main looper and reports percent to listener. The receiver
 * waits for the matching completion broadcast, stops the polling, unregisters itself and hands a
 * successful file to AppUtils.installApk.
 */
package core.tool.base.util.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import app.util.AppUtils;

public class DownloadHelper {
    public final Context context;
    public final String url;
    public final String fileName;
    public String filePath;
    public ProgressListener listener;
    public DownloadManager downloadManager;
    public long downloadId;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public DownloadHelper(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    /**
     * Reads the row for downloadId, and a missing row counts as STATUS_FAILED. Percent is
     * bytes*100/total in long math, so 3,000 of 12,000 bytes gives 25; it is not reported while
     * the total is 0 or less.
     */
    private int status(boolean report) {
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (!cursor.moveToFirst()) {
                return DownloadManager.STATUS_FAILED;
            }
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            if (report && total > 0 && listener != null) {
                listener.onProgress((int) (cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) * 100 / total));
            }
            return cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        }
    }

    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Polling continues for every status but FAILED, so it stops only on failure, a
            // vanished row, or the receiver removing it.
            if (status(true) != DownloadManager.STATUS_FAILED) {
                handler.postDelayed(this, 500L);
            }
        }
    };

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            handler.removeCallbacks(progressRunnable);
            context.unregisterReceiver(this);
            if (status(true) == DownloadManager.STATUS_SUCCESSFUL) {
                AppUtils.installApk(context, new File(filePath));
            }
        }
    };
}
