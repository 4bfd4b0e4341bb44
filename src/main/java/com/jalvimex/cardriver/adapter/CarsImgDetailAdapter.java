/*
 * Displays read-only images whose stored paths are relative, building each URL from Api.host() and
 * the item's path.
 */
package com.jalvimex.cardriver.adapter;

import android.app.Activity;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.Api;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.SquareImageView;
import com.jalvimex.cardriver.bean.imgBean;

public class CarsImgDetailAdapter extends BaseQuickAdapter<imgBean, BaseViewHolder> {
    public CarsImgDetailAdapter() {
        super(R.layout.item_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, imgBean item) {
        SquareImageView siv_img = holder.getView(R.id.siv_img);
        // Logs the full URL that will be requested, at error level.
        Log.e("手动阀手动阀", "convert: " + Api.host() + item.path );
        // The host is added here, so path must not already be an absolute URL.
        AppUtils.GlidImg((Activity) mContext, siv_img, Api.host() + item.path);
    }
}
