/*
 * Binds certificate entries to rows whose name is blue with a check icon when the item's onClick
 * flag is set, and grey with no icon otherwise.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.certListBean;

public class CardMoreAdapter extends BaseQuickAdapter<certListBean.DataDTO, BaseViewHolder> {
    public CardMoreAdapter() {
        super(R.layout.item_card_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, certListBean.DataDTO item) {
        holder.setText(R.id.item_city_name_tv, item.name);
        // Selection is read from the item itself, so callers toggle onClick and then notify the
        // adapter to redraw.
        if (item.onClick){
            holder.setTextColor(R.id.item_city_name_tv,mContext.getResources().getColor(R.color.blue));
            holder.setVisible(R.id.iv_xuan, true);
        }else {
            holder.setTextColor(R.id.item_city_name_tv,mContext.getResources().getColor(R.color.color666666));
            holder.setVisible(R.id.iv_xuan, false);
        }

    }
}
