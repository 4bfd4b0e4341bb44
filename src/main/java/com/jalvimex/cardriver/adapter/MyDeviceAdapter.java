/*
 * Binds the user's registered devices to cards with name, address, model, brand, ownership type,
 * review status, image and a rejection reason that is shown only for rejected devices.
 */
package com.jalvimex.cardriver.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.bean.MyDeviceBean;

public class MyDeviceAdapter extends BaseQuickAdapter<MyDeviceBean.DataDTO.ListDTO, BaseViewHolder> {
    public MyDeviceAdapter() {
        super(R.layout.item_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDeviceBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tv_name, item.car_name);
        helper.setText(R.id.tv_address, "地址：" + item.address);
        helper.setText(R.id.tv_num, "型号:" + item.device_model);
        helper.setText(R.id.tv_pinpai, "品牌:" + item.brand_name);
        // car_xz "1" reads as personal, and any other value, including null, reads as enterprise.
        helper.setText(R.id.tv_car, TextUtils.equals("1", item.car_xz) ? "个人" : "企业");
        // check_status "0" shows 审核, "1" shows 通过, and any other value, null included, shows 不通过.
        helper.setText(R.id.tv_statu, TextUtils.equals("0", item.check_status) ? "审核" : TextUtils.equals("1", item.check_status) ? "通过" : "不通过");
        ImageView iv_img = helper.getView(R.id.iv_img);
        AppUtils.GlidImg((Activity) mContext, iv_img, item.car_image);

        // The reason appears only for status "2", so any other status that reads 不通过 has no reason
        // shown.
        helper.setGone(R.id.tv_bohui, TextUtils.equals("2", item.check_status));
        // The text is set even while the view is hidden, so it is ready if the status changes on a
        // later bind.
        helper.setText(R.id.tv_bohui, "不通过原因：" + item.reason + "");
    }
}
