// Stand-in for azhon appupdate's DownloadManager (com.azhon.appupdate.manager, the getInstance(Context)
// chain), not served by any registry here. download() fetches apkUrl with OkHttp on a background thread
// into apkName in the app's external files folder (the internal files folder when there is none), shows
// the progress in a notification with the small icon, then hands the file to the package installer
// (ACTION_VIEW through the FileProvider com.valbevan.insurance.fileprovider, type
// application/vnd.android.package-archive). A second download() while one runs is ignored.
// setShowNewerToast concerns the library's version comparison, which the app does not use; it is kept.
package com.azhon.appupdate.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static final String AUTHORITY = "com.valbevan.insurance.fileprovider";
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final String CHANNEL_ID = "appUpdate";
    private static final int NOTIFY_ID = 1011;

    private static DownloadManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String apkName;
    private boolean showNewerToast;
    private int smallIcon = android.R.drawable.stat_sys_download;
    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public synchronized void download() {
        if (apkUrl == null || apkUrl.isEmpty()) {
            throw new IllegalArgumentException("apkUrl can not be empty!");
        }
        if (apkName == null || !apkName.endsWith(".apk")) {
            throw new IllegalArgumentException("apkName must end with .apk!");
        }
        if (downloading) {
            return;
        }
        downloading = true;
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        final File apk = new File(dir, apkName);
        final String url = apkUrl;
        // This stub downloads on a plain thread of its own, where the library hands the work to
        // its download service.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, apk);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyState(100, "下载完成");
                            install(apk);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "download of " + url + " failed", e);
                    apk.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyState(-1, "下载失败");
                        }
                    });
                } finally {
                    synchronized (DownloadManager.this) {
                        downloading = false;
                    }
                }
            }
        }, "appupdate-download").start();
    }

    private void fetch(String url, File apk) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long length = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0) {
                        final int percent = (int) (done * 100 / length);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyState(percent, "正在下载新版本");
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /** percent 0..99: in progress; 100: done; below 0: failed. */
    private void notifyState(int percent, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "AppUpdate", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(apkName)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setAutoCancel(percent >= 100 || percent < 0)
                .setOngoing(percent >= 0 && percent < 100);
        if (percent >= 0 && percent < 100) {
            builder.setProgress(100, percent, false);
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "the FileProvider " + AUTHORITY + " does not cover " + apk, e);
                return;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        context.startActivity(intent);
    }
}
