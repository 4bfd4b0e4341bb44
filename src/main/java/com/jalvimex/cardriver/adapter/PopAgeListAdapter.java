/*
 * Drives a single-choice age filter list in a popup. The first row always reads "全部" and the
 * selected row, held as a layout position, is drawn blue with a check icon.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.AgeListBean;

public class PopAgeListAdapter extends BaseQuickAdapter<AgeListBean.DataDTO, BaseViewHolder> {
    /**
     * Selected layout position; it defaults to 0, so the "全部" row starts selected.
     */
    int point;
    public void setPoint(int point) {
        this.point = point;
        // Redraws every row so the old selection loses its highlight.
        notifyDataSetChanged();
    }

    public PopAgeListAdapter() {
        super(R.layout.item_card_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgeListBean.DataDTO s) {
        // Row 0 shows "全部" whatever name its item holds.
        if(helper.getLayoutPosition() == 0){
            helper.setText(R.id.item_city_name_tv, "全部");
        }else{
            helper.setText(R.id.item_city_name_tv, s.name);
        }
        // Both branches set the colour and icon, so a reused row never keeps another row's
        // selection.
        if (point == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.blue));
            helper.setVisible(R.id.iv_xuan,true);
        } else {
            helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.color666666));
            helper.setVisible(R.id.iv_xuan,false);
        }
    }

}
