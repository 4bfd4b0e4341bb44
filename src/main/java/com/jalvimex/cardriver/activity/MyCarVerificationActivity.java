/*
 * Pages the user's verification orders ten at a time under four status tabs. coop_status and page
 * are shared state. A tab click sets the status, resets page to 1 and restyles the tabs; refresh
 * resets page and load-more increments it. Every path calls dataView, whose secOrderList reply
 * lands in MessageSuccess and either replaces the rows (page 1) or appends them.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.adapter.MyCarVerifiAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.MyCarVerifiBean;

import java.util.HashMap;

/**
 * 我的核销: paid orders on the user's own cars, by status tab (1 洽谈中, 2 已谈成, 3 未谈成, 4 已超时).
 * A row opens the seller's view of the order (HeXiaoDetailActivity statu 1), where the buyer's
 * code is confirmed.
 */
public class MyCarVerificationActivity extends BaseActivity implements BaseMessageView {
    /**
     * Index i is the tab for coop_status i + 1.
     */
    TextView[] tabs;
    SmartRefreshLayout refreshLayout;
    MyCarVerifiAdapter adapter;
    BasePresenter basePresenter;
    int page = 1;
    /**
     * Ranges from 1 to 4 and starts on the first tab. It is sent with every list request.
     */
    int coop_status = 1;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_car_verification);
        ((TextView) findViewById(R.id.appTitle)).setText("我的核销");
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this, this);
        adapter = new MyCarVerifiAdapter();
        ((RecyclerView) findViewById(R.id.recyclerview)).setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            dataView();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            page++;
            dataView();
        });
        tabs = new TextView[]{findViewById(R.id.tv_tab1), findViewById(R.id.tv_tab2), findViewById(R.id.tv_tab3), findViewById(R.id.tv_tab4)};
        for (int i = 0; i < tabs.length; i++) {
            // The status is copied per pass because the lambda needs a value that does not change;
            // i itself keeps changing.
            int status = i + 1;
            tabs[i].setOnClickListener(v -> {
                coop_status = status;
                page = 1;
                setTabs();
                dataView();
            });
        }
        // The order id is taken from the adapter's current data at the tapped position, and statu
        // 1 is sent with it.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, HeXiaoDetailActivity.class)
                .putExtra("ids", adapter.getData().get(position).id)
                .putExtra("statu", 1)));
        // Tabs are styled before the first load, so tab 1 already shows as selected.
        setTabs();
        dataView();
    }

    private void dataView() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        map.put("coop_status", coop_status);
        basePresenter.getsecOrderList("secOrderList", map);
    }

    /**
     * Styles the tab of the current coop_status as selected, the others as unselected.
     */
    private void setTabs() {
        // With coop_status 3, only tabs[2] gets the yellow background and the theme text color.
        for (int i = 0; i < tabs.length; i++) {
            boolean on = i + 1 == coop_status;
            tabs[i].setBackgroundResource(on ? R.drawable.shape_yellow_20 : R.drawable.shape_white_20);
            tabs[i].setTextColor(getResources().getColor(on ? R.color.themecolor : R.color.color333333));
        }
    }

    @Override
    public void MessageSuccess(String tag, JSONObject jsonObject) {
        // On failure, the message is shown and both indicators are stopped.
        if (jsonObject.getInteger("code") == 0) {
            toast(jsonObject.getString("msg"));
            // A failed load-more gives its page back, and either indicator stops.
            if (refreshLayout.isLoading()) {
                // A failed load-more gives its page back: if page 3 fails, page returns to 2, so
                // the next load-more asks for 3 again.
                page = page - 1;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        switch (tag) {
            case "secOrderList":
                // Only the indicator that is active is finished.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                MyCarVerifiBean bean = JSON.parseObject(jsonObject.toString(), MyCarVerifiBean.class);
                // A tab switch also lands here, because it resets page to 1, so the rows of the
                // old tab are replaced rather than appended to.
                if (page == 1) {
                    // The empty view is only set when the first page of the current tab has no
                    // rows.
                    if (bean.data.list.size() == 0) {
                        adapter.setEmptyView(emptyView);
                    }
                    adapter.setNewData(bean.data.list);
                } else {
                    adapter.addData(bean.data.list);
                }
                break;
        }
    }
}
