/*
 * Lists provinces by region name and marks the single row at the selected layout position with
 * blue text only, with no check icon and no "全部" row.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.AreaBean;

    public class ProvinceAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
        /**
         * Selected layout position; the first province is highlighted until setPoint is called.
         */
        int point = 0;
        public ProvinceAdapter() {
            super(R.layout.item_city);
        }

        public void setPoint(int point) {
            this.point = point;
            // Redraws all rows so the previous province returns to grey.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaBean s) {
            helper.setText(R.id.item_city_name_tv, s.regionName);
            // Both branches set the colour, so a recycled row never keeps blue text.
            if (point == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.blue));
            } else {
                helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.color666666));
            }
        }

    }
