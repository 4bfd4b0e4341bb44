package com.jalvimex.cardriver.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvimex.cardriver.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Small static helpers shared by the screens: images, filter arrows, permissions, numbers, dates.
 */
public class AppUtils {

    /** Same list as MainActivity.permsList. */
    private static final String[] PERMS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET",
            "android.permission.ACCESS_LOCATION", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Sets the right arrow of a filter label: state 0 = popup open (selected arrow), 1 = closed.
     */
    public static void DrawableView(Activity activity, TextView textView, int state) {
        Drawable drawable = textView.getResources().getDrawable(state == 0 ? R.mipmap.xuan_yes_pop : R.mipmap.xuan_pop);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Loads a round image (avatars). Glide follows the view, not the activity argument: a reply may
     * reach a fragment that has already left its activity (getActivity() null).
     */
    public static void GlidCro(Activity activity, ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void GlidImg(Activity activity, ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** Joins with ","; the server and the edit screen split on ",". */
    public static String ListToStrs(List<String> list) {
        return TextUtils.join(",", list);
    }

    public static void Permissions(Activity activity) {
        if (!EasyPermissions.hasPermissions(activity, PERMS)) {
            EasyPermissions.requestPermissions(activity, "有以下权限才能正常使用", 220, PERMS);
        }
    }

    /** 13812345678 -> 138****5678; other strings (e.g. already masked) stay as they are. */
    public static String changPhoneNumber(String mobile) {
        return mobile.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
    }

    /** a / b rounded half-up to scale decimals. */
    public static String div(String a, String b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static BigDecimal sub(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b));
    }

    /** Local file of the first picked media: compressed, cropped or real path, else the path. */
    public static String getPhotoUri(Activity activity, List<LocalMedia> medias) {
        LocalMedia media = medias.get(0);
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether the app with this package name is installed. */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Formats a millisecond timestamp string. */
    public static String stampToDate(String millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis)));
    }
}
