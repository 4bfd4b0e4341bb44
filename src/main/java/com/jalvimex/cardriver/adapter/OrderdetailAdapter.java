/*
 * Binds order detail lines, each a title and content pair, and colours the content by its type and
 * shows a navigation button only on rows that ask for it.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.OrderBean;

public class OrderdetailAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderdetailAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean bean) {
        helper.addOnClickListener(R.id.tv_daohang);
        // Two leading spaces indent both title and content.
        helper.setText(R.id.tv_title, "  " + bean.title);
        helper.setText(R.id.tv_content, "  " + bean.content);
        // Type 0 uses the dark grey colour; any other type uses the home accent colour.
        if (bean.type == 0) {
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.color333333));
        } else {
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.homecolor));
        }
        // The navigation button shows only when statu is 1 and is gone otherwise.
        helper.setGone(R.id.tv_daohang, bean.statu == 1);
    }
}
