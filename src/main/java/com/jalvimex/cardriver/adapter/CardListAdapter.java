/*
 * Binds a list of CarListBean entries to rows showing a name and a check icon, with two highlight
 * modes. When statu is 1, one row, chosen by position through point, turns blue with no icon. In
 * any other mode, each row follows its own onClick flag. setPoint redraws every row, but setStatu
 * does not, so a mode change shows only on the next bind.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.CarListBean;

public class CardListAdapter extends BaseQuickAdapter<CarListBean.DataDTO, BaseViewHolder> {
    public CardListAdapter() {
        super(R.layout.item_card_more);
    }

    /**
     * Layout position to highlight in mode 1; it starts at 0, so the "全部" row is highlighted until
     * setPoint is called.
     */
    int point;
    int statu=0;

    public void setPoint(int point) {
        this.point = point;
        notifyDataSetChanged();
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarListBean.DataDTO item) {
        // Position 0 always reads "全部" in place of its item's name, so the data list must hold a
        // placeholder entry at index 0.
        if (holder.getLayoutPosition()==0){
            holder.setText(R.id.item_city_name_tv, "全部");
        }else {
            holder.setText(R.id.item_city_name_tv, item.name);
        }
        // Each branch sets both the colour and the icon, because a reused holder may still carry
        // the previous row's state.
        if (statu==1){
            if (point==holder.getLayoutPosition()){
                holder.setTextColor(R.id.item_city_name_tv,mContext.getResources().getColor(R.color.blue));
                holder.setVisible(R.id.iv_xuan, false);
            }else {
                holder.setTextColor(R.id.item_city_name_tv,mContext.getResources().getColor(R.color.color666666));
                holder.setVisible(R.id.iv_xuan, false);
            }
        }else{
            if (item.onClick){
                holder.setTextColor(R.id.item_city_name_tv,mContext.getResources().getColor(R.color.blue));
                holder.setVisible(R.id.iv_xuan, true);
            }else {
                holder.setTextColor(R.id.item_city_name_tv,mContext.getResources().getColor(R.color.color666666));
                holder.setVisible(R.id.iv_xuan, false);
            }
        }

    }
}
