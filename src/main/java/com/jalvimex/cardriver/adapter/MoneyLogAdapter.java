/*
 * Binds wallet log entries to rows showing memo, amount, time and type description, each as the
 * server's text.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.MyWalletBean;

public class MoneyLogAdapter extends BaseQuickAdapter<MyWalletBean.DataDTO.ListDTO, BaseViewHolder> {
    public MoneyLogAdapter() {
        super(R.layout.item_log_money);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWalletBean.DataDTO.ListDTO item) {
        helper.setText(R.id.title, item.memo);
        // money is shown exactly as received, with no formatting or sign.
        helper.setText(R.id.num, item.money);
        helper.setText(R.id.time, item.createtime);
        helper.setText(R.id.statu, item.typeDesc);

    }
}
