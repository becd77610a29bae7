/*
 * Reacts to the download manager's completion broadcast. It looks up the finished download's id in
 * the "downLoadList" preferences, where the id maps to an APK file name, and launches the system
 * installer for that file. The entry is removed before the file is checked, so each stored
 * download leads to at most one install attempt. Ids with no entry, and files missing from the APK
 * download directory, are ignored.
 */
package com.welvidor.natives.ivp.receiver;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

import app.core.Logger;

import app.util2.SystemUtils;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public static final String TAG = "DownloadCompleteReceiver";

    @SuppressLint("ApplySharedPref")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // If the extra is absent the id is -1, which is then looked up like any other key.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Logger.debug(TAG, " download complete! id : " + downloadId);
            SharedPreferences downloadList = context.getSharedPreferences("downLoadList", Context.MODE_PRIVATE);
            SharedPreferences.Editor spEditor = downloadList.edit();
            // Keys are the download id as a decimal string, so id 42 is read under "42"; the empty
            // default means the id is unknown here.
            String apkName = downloadList.getString(String.valueOf(downloadId), "");
            if (!TextUtils.isEmpty(apkName)) {
                spEditor.remove(String.valueOf(downloadId));
                // commit writes synchronously, so a repeated broadcast for the same id finds no
                // entry and does nothing.
                spEditor.commit();
                File downloadDir = SystemUtils.getApkDownloadDir(context);
                File apkFile = new File(downloadDir, apkName);
                if (apkFile.exists()) {
                    //自动安装
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // The authority must match a FileProvider declared in the manifest whose
                        // paths cover the APK download directory, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(context, "com.smallmike.weimai.fileProvider", apkFile);
                        i.setDataAndType(uri, "application/vnd.android.package-archive");

                    } else {
                        // setFlags replaces every flag; NEW_TASK is required because a receiver's
                        // context is not an Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        i.setDataAndType(Uri.fromFile(apkFile),
                                "application/vnd.android.package-archive");

                    }
                    context.startActivity(i);
                }
            }
        }
    }
}
