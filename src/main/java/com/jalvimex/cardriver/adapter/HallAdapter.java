/*
 * Binds order-hall listings to cards showing id, workload, price, address, a summary line,
 * distance from the user and a sold overlay. setMyLat stores the user's location and redraws every
 * card, so distances appear once a location is known.
 */
package com.jalvimex.cardriver.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.bean.HallBean;

public class HallAdapter extends BaseQuickAdapter<HallBean.DataDTO.ListDTO, BaseViewHolder> {
    public HallAdapter() {
        super(R.layout.item_hall);
    }

    /**
     * Stays null until setMyLat is called; while it is null, the distance text is not set.
     */
    LatLng myLat;

    public void setMyLat(LatLng myLat) {
        this.myLat = myLat;
        notifyDataSetChanged();

    }

    @Override
    protected void convert(BaseViewHolder holder, HallBean.DataDTO.ListDTO item) {
        holder.addOnClickListener(R.id.tv_rob);
        holder.setText(R.id.tv_num, "编号：" + item.id);
        holder.setText(R.id.tv_day, "作业量： " + item.specs + item.num + "台");
        holder.setText(R.id.tv_price, "服务金额：" + item.pay_price + "元");
        holder.setText(R.id.tv_address, "作业地址：" + item.end_province+item.end_city);
        holder.addOnClickListener(R.id.tv_rob);
        // Each optional piece of the summary is empty when its field is empty, so the line closes
        // up. For example, car_name "A", empty car_type_name, specs "X", type "3", distance 50 and
        // num 2 give "【A】  X/50m/2台".
        String substat = "";
        if (!TextUtils.isEmpty(item.car_type_name)) {
            substat =item.car_type_name+ "," ;
        }

        String substat2 = "";
        if (!TextUtils.isEmpty(item.specs)) {
            substat2 = item.specs + "/";
        }
        String substat3 = "";
        // Type "3" shows a distance in metres in place of the weight in tonnes.
        if (TextUtils.equals(item.type,"3")) {
            substat3 = item.distance + "m/";
        } else {
            if (!TextUtils.isEmpty(item.weight)) {
                substat3 = item.weight + "吨/";
            }
        }
        holder.setText(R.id.tv_name, "【" + item.car_name + "】" + substat+"  " + substat2 + substat3 + item.num + "台");
        // An end point that is null or not a number shows no distance, instead of failing the
        // whole bind.
        try {
            // The end point comes from strings; a null or non-numeric value throws here and blanks
            // the distance.
            LatLng nowdingwei = new LatLng(Double.parseDouble(item.end_lat), Double.parseDouble(item.end_lng));
            if (myLat!=null){
                // calculateLineDistance returns metres; AppUtils.div divides that value by "1000",
                // with 0 as its third argument, before "km" is appended.
                holder.setText(R.id.tv_distance, "距我" + AppUtils.div("" + AMapUtils.calculateLineDistance(nowdingwei, myLat), "1000", 0) + "km");
            }
        } catch (NullPointerException | NumberFormatException e) {
            holder.setText(R.id.tv_distance, "");
        }

        RelativeLayout iv_off = holder.getView(R.id.iv_off);
        // The overlay appears only when is_buy is exactly "1".
        if (TextUtils.equals(item.is_buy, "1")) {
            iv_off.setVisibility(View.VISIBLE);
        } else {
            iv_off.setVisibility(View.GONE);
        }

    }
}
