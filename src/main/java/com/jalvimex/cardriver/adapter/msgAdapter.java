/*
 * Binds notification rows: the message body under a title, an unread marker, and a title and icon
 * chosen by the message type. Seller deals share one icon and buyer deals share another, and both
 * forced-removal types share a third. grad_success and kg use the same icon with different titles.
 */
package com.jalvimex.cardriver.adapter;

import android.text.TextUtils;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.MsgBean;

public class msgAdapter extends BaseQuickAdapter<MsgBean.DataDTO.ListDTO, BaseViewHolder> {
    public msgAdapter() {
        super(R.layout.item_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean.DataDTO.ListDTO bean) {
        SuperTextView stv = helper.getView(R.id.stv);
        stv.setLeftBottomString(bean.content);
        // The marker is visible only when is_look is "0"; any other value, including null, hides
        // it.
        helper.setGone(R.id.unres, TextUtils.equals(bean.is_look, "0"));
        // A type that matches no case leaves the icon and the left title as the recycled view last
        // had them.
        switch (bean.type) {
            case "grad_success":
                helper.setImageResource(R.id.iv_title, R.mipmap.ic_kai);
                stv.setLeftString("抢单成功");
                break;
            case "new_task":
                helper.setImageResource(R.id.iv_title, R.mipmap.ic_xin);
                stv.setLeftString("找活信息");
                break;
            case "kg":
                helper.setImageResource(R.id.iv_title, R.mipmap.ic_kai);
                stv.setLeftString("开工提醒");
                break;
            case "zc_off":
                helper.setImageResource(R.id.iv_title, R.mipmap.ic_xia);
                stv.setLeftString("租车强制下架");
                break;
            case "esc_success_sale":
                helper.setImageResource(R.id.iv_title, R.mipmap.ic_mai);
                stv.setLeftString("二手车卖家成交");
                break;

            case "esc_success_buy":
                helper.setImageResource(R.id.iv_title, R.mipmap.ic_buy);
                stv.setLeftString("二手车买家成交");
                break;


            case "zc_success_sale":
                helper.setImageResource(R.id.iv_title, R.mipmap.ic_mai);
                stv.setLeftString("租车卖家成交");
                break;

            case "esc_off":
                helper.setImageResource(R.id.iv_title, R.mipmap.ic_xia);
                stv.setLeftString("二手车强制下架");
                break;

            case "zc_success_buy":
                helper.setImageResource(R.id.iv_title, R.mipmap.ic_buy);
                stv.setLeftString("租车买家成交");
                break;
        }

    }
}
