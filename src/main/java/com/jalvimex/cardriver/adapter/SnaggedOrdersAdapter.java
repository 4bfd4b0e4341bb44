/*
 * Binds the user's snagged orders to rows, mapping the cooperation status code to a Chinese label
 * and showing the order number, car name, work address, amount paid and work volume.
 */
package com.jalvimex.cardriver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.SnaggedOrdersBean;

public class SnaggedOrdersAdapter extends BaseQuickAdapter<SnaggedOrdersBean.DataDTO.ListDTO, BaseViewHolder> {

    public SnaggedOrdersAdapter() {
        super(R.layout.item_sbagged);
    }

    @Override
    protected void convert(BaseViewHolder helper, SnaggedOrdersBean.DataDTO.ListDTO bean) {
        String coop_status = bean.coop_status;
        String status = "";
        // coop_status must be non-null for the String switch; a code outside 0 to 4 leaves the
        // status text empty.
        switch (coop_status) {
            case "0":
                status = "未开始";
                break;
            case "1":
                status = "洽谈中";
                break;
            case "2":
                status = "已谈成";
                break;
            case "3":
                status = "未谈成";
                break;
            case "4":
                status = "已超时";
                break;
        }
        helper.setText(R.id.tv_num, "编号：" + bean.order_no);
        helper.setText(R.id.tv_name, "【买家】：" + bean.car_name);
        helper.setText(R.id.tv_statu, "" + status);
        helper.setText(R.id.tv_addrres, "作业地址：　　" + bean.end_address);
        helper.setText(R.id.tv_price, "支付金额 　　　" + bean.pay_price + "元");
        // specs and num are joined with no separator; specs "A" and num 3 give "作业量： A3台".
        helper.setText(R.id.tv_type, "作业量： " + bean.specs + bean.num + "台");
    }

}
