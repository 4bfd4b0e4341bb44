/*
 * Binds message or job posts to cards with author, address, title, salary, a row of labels, an
 * avatar and a sold overlay. statu switches between two layouts of the same data: 1 hides the
 * salary and adds an age label. The overlay is sized and shown half a second after binding, once
 * the card has a measured height.
 */
package com.jalvimex.cardriver.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.DataDTO.ListDTO, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.item_message);
    }

    /**
     * Not redrawn on set, so callers should set it before loading data.
     */
    int statu;

    public void setStatu(int statu) {
        this.statu = statu;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataDTO.ListDTO item) {

        helper.setText(R.id.tv_nickname, item.nickname);
        // Appending "" shows a null field as the text "null" rather than passing null to setText.
        helper.setText(R.id.tv_addrres, item.address + "");
        helper.setText(R.id.tv_title, item.title + "");

        // When statu is 1 the salary view is hidden; any other value shows it.
        helper.setGone(R.id.tv_salary, statu == 1 ? false : true);
        helper.setText(R.id.tv_salary, item.salary_name + "");

        LabelsView lableview = helper.getView(R.id.lableview);
        // Label order is car, post, age (statu 1 only), tonnage range, then each certificate. For
        // example, min_sku 5 and max_sku 10 give the label "5～10吨".
        List<String> stringList = new ArrayList<>();
        stringList.add(item.car_name);
        stringList.add(item.post_name);
        if (statu == 1) {
            stringList.add(item.age_name);

        }
        stringList.add(item.min_sku + "～" + item.max_sku + "吨");
        // cert_data must be non-null; an empty list adds no certificate labels.
        for (MessageBean.DataDTO.ListDTO.CertDataDTO certDataDTO : item.cert_data) {
            stringList.add(certDataDTO.name);
        }

        lableview.setLabels(stringList);
        ImageView iv_avar = helper.getView(R.id.iv_avar);
        AppUtils.GlidImg((Activity) mContext, iv_avar, item.avatar);
        RelativeLayout iv_off = helper.getView(R.id.iv_off);

        // 等布局完成后再按内容高度设置遮罩
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout item_detail = helper.getView(R.id.item_detail);
                // The minimum height is taken from the detail block so the overlay covers the
                // whole card.
                iv_off.setMinimumHeight(item_detail.getHeight());
                // The overlay appears only when is_buy is exactly "1".
                if (TextUtils.equals(item.is_buy, "1")) {
                    iv_off.setVisibility(View.VISIBLE);
                } else {
                    iv_off.setVisibility(View.GONE);
                }
            }
        }, 500);

    }
}
