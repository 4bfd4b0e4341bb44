/*
 * Fetches one hall task by the id from extra "ids" and shows it as a list of labelled rows.
 * setContentView registers this activity with a new BasePresenter and sends zcTaskDetail. The
 * reply comes back to MessageSuccess, which parses the task, builds the rows in display order
 * through row and hands them to OrderdetailAdapter. The tv_rob listener is attached only at that
 * point, so tapping the button before the reply arrives does nothing.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.adapter.OrderdetailAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.OrderBean;
import com.jalvimex.cardriver.bean.ZcOrderDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Detail of one hall task (extra "ids", the task id). The grab button opens PayActivity to pay the
 * service fee for this task (statu 0 = zc_task_id).
 */
public class OrderDetailsActivity extends BaseActivity implements BaseMessageView {
    BasePresenter basePresenter;
    OrderdetailAdapter orderdetailAdapter;
    int ids;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_details);
        ((TextView) findViewById(R.id.appTitle)).setText("任务详情");
        // PayActivity's back button closes this screen too, as with CarDetailActivity.
        setFinshActivity(this);
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this, this);
        orderdetailAdapter = new OrderdetailAdapter();
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(orderdetailAdapter);
        // Falls back to 0 when the extra is absent, and that 0 is still sent as the id.
        ids = getIntent().getIntExtra("ids", 0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", ids);
        basePresenter.getzcTaskDetail("zcTaskDetail", map);
    }

    @Override
    public void MessageSuccess(String tag, JSONObject jsonObject) {
        // A code of 0 is treated as failure: msg is shown and the screen closes before data is
        // read.
        if (jsonObject.getInteger("code") == 0) {
            toast(jsonObject.getString("msg"));
            finish();
            return;
        }
        JSONObject data = jsonObject.getJSONObject("data");
        // The task is parsed from data itself, so the task fields sit at data's top level next to
        // pay_price.
        ZcOrderDetailBean.DataDTO.ZcTaskDTO task = JSON.parseObject(data.toString(), ZcOrderDetailBean.DataDTO.ZcTaskDTO.class);
        // The task's service fee is not a ZcTaskDTO field, so it is read from the reply directly.
        String pay_price = data.getString("pay_price");
        List<OrderBean> list = new ArrayList<>();
        row(list, "任务编号：", task.id + "", 0);
        row(list, "发布时间：", task.createtime, 0);
        // Type "3" shows both start and end addresses; every other type shows end_address alone as
        // the work site.
        if (TextUtils.equals(task.type, "3")) {
            row(list, "开始地点：", task.start_address, 0);
            row(list, "结束地点：", task.end_address, 0);
        } else {
            row(list, "作业地点：", task.end_address, 0);
        }
        // Example: car_name "A", specs "B" and num 2 give "【A】运输B/2台" for type "3" and "【A】B/2台"
        // otherwise.
        row(list, "订单名称：", "【" + task.car_name + "】" + (TextUtils.equals(task.type, "3") ? "运输" : "") + task.specs + "/" + task.num + "台", 1);
        row(list, "作业量：", task.specs + task.num + "台", 0);
        row(list, "物品名称：", task.name, 0);
        row(list, "作业类型：", task.zy_type, 0);
        // Units are appended before row sees the value, so an empty weight would still give "吨";
        // that is why these fields are checked for emptiness first.
        if (!TextUtils.isEmpty(task.weight)) {
            row(list, "吊装重量：", task.weight + "吨", 0);
        }
        if (!TextUtils.isEmpty(task.pay_type)) {
            row(list, "支付方式：", task.pay_type + task.pay_rate + "%", 0);
        }
        row(list, "进场时间：", task.jctime, 1);
        if (!TextUtils.isEmpty(task.type_price)) {
            // Label by type: "1" gives 台班价格, "2" gives 包月价格, and any other value, "3" included,
            // gives 运输价格.
            row(list, TextUtils.equals(task.type, "1") ? "台班价格：" : TextUtils.equals(task.type, "2") ? "包月价格：" : "运输价格：", task.type_price + "元", 1);
        }
        if (!TextUtils.isEmpty(task.jc_price)) {
            row(list, "进场费用：", task.jc_price + "元", 1);
        }
        if (!TextUtils.isEmpty(task.total_price)) {
            row(list, "总价格：", task.total_price + "元", 1);
        }
        row(list, "用车要求：", task.ycyq, 0);
        row(list, "用车场地：", task.cdms, 0);
        row(list, "备注：", task.remark, 0);
        row(list, "联系人：", task.contact_name, 0);
        row(list, "联系电话：", task.contact_tel, 0);
        // pay_price is not checked, so this row is always added, since the joined string is never
        // empty.
        row(list, "服务费用：", pay_price + "元", 1);
        orderdetailAdapter.setNewData(list);
        // Grabbing is possible once the task (and its fee) has loaded.
        findViewById(R.id.tv_rob).setOnClickListener(v -> startActivity(new Intent(this, PayActivity.class)
                .putExtra("ids", "" + task.id)
                .putExtra("pay_price", pay_price)
                .putExtra("statu", 0)));
    }

    /**
     * Adds a row unless its value is empty.
     */
    private void row(List<OrderBean> list, String title, String content, int type) {
        // TextUtils.isEmpty treats null like "", so fields missing from the reply are skipped too.
        if (!TextUtils.isEmpty(content)) {
            list.add(new OrderBean(title, content, type));
        }
    }
}
