/*
 * Renders title and content pairs for a detail screen, colouring the content by type and offering
 * a copy button that puts the content on the system clipboard.
 */
package com.jalvimex.cardriver.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.OrderBean;

public class CardetailAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public CardetailAdapter() {
        super(R.layout.item_car_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // The two leading spaces indent both texts inside their views.
        helper.setText(R.id.tv_title, "  " + item.title);
        helper.setText(R.id.tv_content, "  " + item.content);
        // type 0 uses the dark text colour; any other value uses the highlight colour.
        helper.setTextColor(R.id.tv_content, item.type == 0 ? mContext.getResources().getColor(R.color.color333333)
                : mContext.getResources().getColor(R.color.homecolor));
        // setGone shows the copy button only when statu is 1 and removes it from layout otherwise.
        helper.setGone(R.id.tv_fuzhi, item.statu == 1);
        // The listener is replaced on every bind and captures this row's item, so a reused holder
        // copies the content of the row it now shows.
        helper.getView(R.id.tv_fuzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                //复制内容到剪贴板
                ClipData clipData = ClipData.newPlainText("Label", item.content);
                clipboardManager.setPrimaryClip(clipData);
                //提示复制成功
                BaseActivity.toast("复制成功");

            }
        });
    }
}
