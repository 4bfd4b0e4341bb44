/*
 * Binds each userCarSkuListBean entry's name into a row and colors it blue when its onClick flag
 * is set, or gray otherwise. The selection lives in the items, so the caller flips the flags and
 * rebinds the rows.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.userCarSkuListBean;

public class homeGuiGeAdapter extends BaseQuickAdapter<userCarSkuListBean.DataDTO, BaseViewHolder> {
    public homeGuiGeAdapter() {
        super(R.layout.item_guige);
    }

    @Override
    protected void convert(BaseViewHolder helper, userCarSkuListBean.DataDTO item) {
        helper.setText(R.id.item_city_name_tv, item.name);
        if (item.onClick) {
            helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.blue));
        } else {
            helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.color666666));
        }
    }
}
