/*
 * Reacts to two DownloadManager broadcasts: a notification click only logs the clicked download
 * ids, while a finished download is looked up by its id and, if it has a local file, handed to an
 * activity that views Android package archives.
 */
package com.cyvedor.server;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;

/**
 * DownloadManager下载接收器
 */
public class DownloadManagerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            System.out.println("用户点击了通知");

            // The extra may be absent, in which case ids is null and Arrays.toString prints
            // "null".
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            System.out.println("ids: " + Arrays.toString(ids));
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            System.out.println("下载完成");

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();

            // 接收下载完成广播
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // If the extra is missing the id falls back to -1, which matches no download, so the
            // cursor is empty and nothing is launched.
            query.setFilterById(downloadId);

            // 获取下载文件
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                String filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (filePath != null) {
                    Intent apkIntent = new Intent(Intent.ACTION_VIEW);
                    // A receiver has no activity task to start into, so startActivity from this
                    // context needs the new-task flag.
                    apkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    apkIntent.setDataAndType(Uri.parse(filePath), "application/vnd.android.package-archive");
                    context.startActivity(apkIntent);
                }
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
    }
}
