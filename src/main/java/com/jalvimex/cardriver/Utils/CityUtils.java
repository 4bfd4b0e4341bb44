package com.jalvimex.cardriver.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalvimex.cardriver.MyAppliction;
import com.jalvimex.cardriver.bean.AreaBean;
import com.jalvimex.cardriver.bean.CityBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Region data (assets/region.json: province -> city -> district, first entry "全国"), the region
 * picker of the publish screens, and link sharing.
 */
public class CityUtils {

    /** The region tree as a JSON array string. */
    public static String getOriginalFundData() {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                MyAppliction.getContext().getAssets().open("region.json"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Lets the user pick province, city and district one after another. The returned bean is
     * filled, and the text view set, when the district is picked.
     */
    public static CityBean addAddress(Activity activity, TextView textView) {
        CityBean cityBean = new CityBean();
        List<AreaBean> provinces = JSON.parseArray(getOriginalFundData(), AreaBean.class);
        pick(activity, "选择省份", provinces, province ->
                pick(activity, "选择城市", province.children, city ->
                        pick(activity, "选择区县", city.children, district -> {
                            cityBean.province = province.regionName;
                            cityBean.city = city.regionName;
                            cityBean.district = district.regionName;
                            // Repeated names (全国, 北京市北京市) are shown once.
                            textView.setText(province.regionName
                                    + (TextUtils.equals(city.regionName, province.regionName) ? "" : city.regionName)
                                    + (TextUtils.equals(district.regionName, city.regionName) ? "" : district.regionName));
                        })));
        return cityBean;
    }

    private interface OnPick {
        void onPick(AreaBean area);
    }

    private static void pick(Activity activity, String title, List<AreaBean> areas, OnPick onPick) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).regionName;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, (dialog, which) -> onPick.onPick(areas.get(which)))
                .show();
    }

    /** Copies the share link so the user can paste it anywhere. */
    public static void ShareView(Activity activity, String url) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", url));
        Toast.makeText(activity, "分享链接已复制", Toast.LENGTH_SHORT).show();
    }
}
