/*
 * Lists simple named options in which each row's blue text and check icon come from that item's
 * own onClick flag, so several rows can be marked at once.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.StringBean;

public class StringAdapter extends BaseQuickAdapter<StringBean, BaseViewHolder> {
    /**
     * Stored by setPoint, but the highlight in convert does not depend on it.
     */
    int point = 0;

    public StringAdapter() {
        super(R.layout.item_city_more);
    }

    public void setPoint(int point) {
        this.point = point;
        // Rebinds every row, so onClick changes made by the caller become visible.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StringBean s) {
        helper.setText(R.id.item_city_name_tv, s.name);
        // Both branches set the colour and the icon, so a reused row matches its new item's flag.
        if (s.onClick) {
            helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.blue));
            helper.setVisible(R.id.iv_xuan, true);
        } else {
            helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.color666666));
            helper.setVisible(R.id.iv_xuan, false);
        }
    }

}
