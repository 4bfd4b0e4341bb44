/*
 * Shows cooperation requests for the user's equipment, turning the coop_status code into a label
 * and listing item attributes as tags.
 */
package com.jalvimex.cardriver.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.MyCarVerifiBean;

import java.util.ArrayList;
import java.util.List;

public class MyCarVerifiAdapter extends BaseQuickAdapter<MyCarVerifiBean.DataDTO.ListDTO, BaseViewHolder> {
    public MyCarVerifiAdapter() {
        super(R.layout.item_my_car_verifi);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarVerifiBean.DataDTO.ListDTO item) {
        // Logs each row's status code at error level.
        Log.e("梵蒂冈的风格的", "convert: " + item.coop_status);
        String status = "";
        // Codes "0" to "3" map to a label, and any other code leaves the label empty; a null
        // coop_status throws here, because a switch on a null string fails.
        switch (item.coop_status) {
            case "0":
                status = "未开始";
                break;
            case "1":
                status = "洽谈中";
                break;
            case "2":
                status = "已谈成";
                break;
            case "3":
                status = "未谈成";
                break;
        }
        helper.setText(R.id.tv_num, "编号：" + item.id);
        helper.setText(R.id.tv_name, "【买家】：" + item.nickname);
        helper.setText(R.id.tv_statu, "" + status);
        helper.setText(R.id.tv_addrres, "地区：" + item.address);
        helper.setText(R.id.tv_time, "" + item.createtime);

        LabelsView lableview = helper.getView(R.id.lableview);
        List<String> stringList = new ArrayList<>();
        // Tag order is car, brand, specs, cctime.
        stringList.add(item.car_name);
        stringList.add(item.brand_name);
        stringList.add(item.specs);
        stringList.add(item.cctime);

        lableview.setLabels(stringList);


    }
}
