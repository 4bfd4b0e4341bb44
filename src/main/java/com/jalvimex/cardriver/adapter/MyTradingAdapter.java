/*
 * Binds the user's trading records to rows, turning the numeric cooperation status into a Chinese
 * label and filling the order number, buyer, area, time and a label strip. The status button is a
 * clickable child whose clicks reach the host through the adapter's child-click listener, and it
 * shows only for statuses 1 and 2.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.MyTradingBean;

import java.util.ArrayList;
import java.util.List;

public class MyTradingAdapter extends BaseQuickAdapter<MyTradingBean.DataDTO.ListDTO, BaseViewHolder> {

    public MyTradingAdapter() {
        super(R.layout.item_my_car_verifi);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTradingBean.DataDTO.ListDTO bean) {
        // Clicks on the status button are sent to the host's item-child-click listener.
        helper.addOnClickListener(R.id.tv_status);
        String coop_status = bean.coop_status;
        String status = "";
        // The dial button shows only for codes 1 and 2 (setGone with true shows it); it is hidden
        // first, so a reused row does not keep it.
        helper.setGone(R.id.tv_status, false);
        // coop_status must be non-null, because a switch on a null String throws; an unlisted code
        // leaves the status text empty.
        switch (coop_status) {
            case "0":
                status = "未开始";
                break;
            case "1":
                status = "洽谈中";
                helper.setGone(R.id.tv_status, true);
                break;
            case "2":
                status = "已谈成";
                helper.setGone(R.id.tv_status, true);
                break;
            case "3":
                status = "未谈成";
                break;
            case "4":
                status = "已超时";
                break;
        }
        helper.setText(R.id.tv_num, "编号：" + bean.order_no);
        helper.setText(R.id.tv_name, "【买家】：" + bean.nickname);
        helper.setText(R.id.tv_statu, "" + status);
        helper.setText(R.id.tv_addrres, "地区：" + bean.address);
        helper.setText(R.id.tv_time, bean.createtime + "");
        LabelsView labelsView = helper.getView(R.id.lableview);
        List<String> labels = new ArrayList<>();
        // Labels are car name, brand, specs and cctime, in that order.
        labels.add(bean.car_name);
        labels.add(bean.brand_name);
        labels.add(bean.specs);
        labels.add(bean.cctime);
        labelsView.setLabels(labels);

    }

}
