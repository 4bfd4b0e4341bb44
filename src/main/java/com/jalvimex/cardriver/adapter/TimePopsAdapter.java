/*
 * Lists type options in which each row's label is its item's type_num followed by a shared unit
 * string, and each row's selection look comes from its own onClick flag, so several rows can be
 * marked.
 */
package com.jalvimex.cardriver.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.TypeListDTO;

public class TimePopsAdapter extends BaseQuickAdapter<TypeListDTO, BaseViewHolder> {
    /**
     * Unit text appended to every row's number; when it equals "全部", every row reads "全部".
     */
    String type;
    public void setType(String type) {
        // Does not redraw; the new text shows only after the rows are bound again.
        this.type = type;
    }

    public TimePopsAdapter() {
        super(R.layout.item_card_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeListDTO s) {
        if(helper.getLayoutPosition() == 0){
            helper.setText(R.id.item_city_name_tv, "全部");
        }else{
            // type_num "5" with type "X" gives "5X"; row 0 always shows "全部".
            helper.setText(R.id.item_city_name_tv, TextUtils.equals(type,"全部")? "全部":s.type_num+type);
        }
        // Both branches set the colour and the icon, so a recycled row follows the new item's
        // flag.
        if (s.onClick) {
            helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.blue));
            helper.setVisible(R.id.iv_xuan,true);
        } else {
            helper.setTextColor(R.id.item_city_name_tv, mContext.getResources().getColor(R.color.color666666));
            helper.setVisible(R.id.iv_xuan,false);
        }
    }

}
