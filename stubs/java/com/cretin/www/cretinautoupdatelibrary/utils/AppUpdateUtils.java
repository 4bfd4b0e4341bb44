// Stand-in for CretinAutoUpdateLibrary (com.cretin.www.cretinautoupdatelibrary): offers the update in
// a dialog, downloads the APK through the configured connection creator, checks its MD5 and reports
// to the listeners. It does not install the APK.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfoListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.MD5CheckListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.liulishuo.filedownloader.connection.FileDownloadConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AppUpdateUtils {

    private static AppUpdateUtils instance;

    private final Context context;
    private final UpdateConfig updateConfig;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AppUpdateInfoListener> infoListeners = new ArrayList<>();
    private final List<AppDownloadListener> downloadListeners = new ArrayList<>();
    private final List<MD5CheckListener> md5Listeners = new ArrayList<>();

    private AppUpdateUtils(Context context, UpdateConfig updateConfig) {
        this.context = context.getApplicationContext();
        this.updateConfig = updateConfig;
    }

    public static void init(Context context, UpdateConfig config) {
        instance = new AppUpdateUtils(context, config);
    }

    public static AppUpdateUtils getInstance() {
        return instance;
    }

    public UpdateConfig getUpdateConfig() {
        return updateConfig;
    }

    public AppUpdateUtils addAppUpdateInfoListener(AppUpdateInfoListener listener) {
        infoListeners.add(listener);
        return this;
    }

    public AppUpdateUtils addAppDownloadListener(AppDownloadListener listener) {
        downloadListeners.add(listener);
        return this;
    }

    public AppUpdateUtils addMd5CheckListener(MD5CheckListener listener) {
        md5Listeners.add(listener);
        return this;
    }

    /** The app calls this only after finding the server version newer, so the update is offered. */
    public void checkUpdate(DownloadInfo info) {
        for (AppUpdateInfoListener l : infoListeners) {
            l.isLatestVersion(false);
        }
        Activity activity = ActivityUtils.getTopActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.getProdVersionName())
                .setMessage(info.getUpdateLog())
                .setPositiveButton("立即更新", (d, w) -> download(info))
                .setCancelable(info.getForceUpdateFlag() != 1);
        if (info.getForceUpdateFlag() != 1) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void download(DownloadInfo info) {
        for (AppDownloadListener l : downloadListeners) {
            l.downloadStart();
        }
        // The APK is fetched on a plain thread with no pause, resume or retry, so pause() and
        // reDownload() are never reported here, unlike the library, whose FileDownloader task can
        // be paused and restarted.
        new Thread(() -> {
            FileDownloadConnection conn = null;
            try {
                conn = updateConfig.getCustomDownloadConnectionCreator().create(info.getApkUrl());
                conn.execute();
                if (conn.getResponseCode() != 200) {
                    throw new IOException("下载失败，响应码 " + conn.getResponseCode());
                }
                String length = conn.getResponseHeaderField("Content-Length");
                long total = length != null ? Long.parseLong(length) : info.getFileSize();
                File file = new File(context.getCacheDir(), "update_" + info.getProdVersionName() + ".apk");
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        md5.update(buf, 0, n);
                        done += n;
                        int percent = (int) Math.min(100, done * 100 / Math.max(total, 1));
                        if (percent != last) {
                            last = percent;
                            main.post(() -> {
                                for (AppDownloadListener l : downloadListeners) {
                                    l.downloading(percent);
                                }
                            });
                        }
                    }
                }
                String localMd5 = String.format("%032X", new BigInteger(1, md5.digest()));
                main.post(() -> finished(info, file.getAbsolutePath(), localMd5));
            } catch (Exception e) {
                main.post(() -> {
                    for (AppDownloadListener l : downloadListeners) {
                        l.downloadFail(e.getMessage());
                    }
                });
            } finally {
                if (conn != null) {
                    conn.ending();
                }
            }
        }).start();
    }

    private void finished(DownloadInfo info, String path, String localMd5) {
        for (AppDownloadListener l : downloadListeners) {
            l.downloadComplete(path);
        }
        if (!updateConfig.isNeedFileMD5Check()) {
            return;
        }
        for (MD5CheckListener l : md5Listeners) {
            if (localMd5.equalsIgnoreCase(info.getMd5Check())) {
                l.fileMd5CheckSuccess();
            } else {
                l.fileMd5CheckFail(info.getMd5Check(), localMd5);
            }
        }
    }
}
