/*
 * Drives a single-choice task-type list in a popup using the spec-item layout. Row 0 reads "全部",
 * and the row at the selected layout position gets blue text, with no check icon.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.TaskTypeListBean;

public class TimePopAdapter extends BaseQuickAdapter<TaskTypeListBean.DataDTO, BaseViewHolder> {
    /**
     * Selected layout position; defaulting to 0 selects the "全部" row.
     */
    int poin;
    public void setPoin(int poin) {
        this.poin = poin;
        // Redraws every row so the previous choice returns to grey.
        notifyDataSetChanged();
    }

    public TimePopAdapter() {
        super(R.layout.item_guige);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTypeListBean.DataDTO s) {
        // Row 0 always reads "全部"; other rows show type_name.
        if(helper.getLayoutPosition() == 0){
            helper.setText(R.id.item_city_name_tv, "全部");
        }else{
            helper.setText(R.id.item_city_name_tv, s.type_name);
        }
        if (poin == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.blue));
        } else {
            helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.color666666));
        }
    }

}
