/*
 * Lists regions in which any number of rows can be selected at once. Each row's look comes from
 * its AreaBean's onClick flag, so the caller toggles flags and then asks for a redraw.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.AreaBean;

    public class ProvinceMoreAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
        /**
         * The argument is not stored; the call only rebinds every row so onClick changes made by
         * the caller appear.
         */
        public void setPoint(int point) {
            notifyDataSetChanged();
        }

        public ProvinceMoreAdapter() {
            super(R.layout.item_city_more);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaBean s) {
            helper.setText(R.id.item_city_name_tv, s.regionName);
            // An onClick item shows blue text and the check icon; otherwise grey text and no icon.
            if (s.onClick) {
                helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.blue));
                helper.setVisible(R.id.iv_xuan,true);

            } else {
                helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.color666666));
                helper.setVisible(R.id.iv_xuan,false);
            }
        }
    }
