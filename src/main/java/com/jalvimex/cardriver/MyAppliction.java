/*
 * Sets up the application when the process starts: it stores the application context in a static
 * field and configures the auto-update library. That library downloads through an OkHttp builder
 * with 30-second connect, read and write timeouts and retry on connection failure.
 * MainActivity.update later changes the theme and data source of this config.
 */
package com.jalvimex.cardriver;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.jalvimex.cardriver.Utils.OkHttp3Connection;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.litepal.LitePalApplication;

public class MyAppliction extends LitePalApplication {

    /**
     * Set in onCreate, so it is null if it is read before the application has been created.
     */
    public static Context context;

    private static MyAppliction instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        downApp();

    }

    public static Context getContext() {
        return context;
    }
    /**
     * Returns the same field as getContext.
     */
    public static Context getAppContext() {
        return context;
    }
    private void downApp(){
        Utils.init(this);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        // These are the defaults: theme 300 and data source 11. MD5 checking, the notification and
        // foreground-only download match what MainActivity.update sets again.
        AppUpdateUtils.init(this, new UpdateConfig()
                .setDebug(true)
                .setMethodType(20)
                .setDataSourceType(11)
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.ic_launcher)
                .setUiThemeType(300)
                .setRequestHeaders(null)
                .setRequestParams(null)
                .setAutoDownloadBackground(false)
                .setNeedFileMD5Check(true)
                .setCustomDownloadConnectionCreator(new OkHttp3Connection.Creator(builder)));
    }


}
