/*
 * Shows a paged list of orders filtered by one of four tabs. The fields page and coop_status hold
 * the current query; tab taps, pull-to-refresh and load-more change them and then call dataView(),
 * which sends them as the "userZcOrderList" request. MessageSuccess ends the running refresh or
 * load-more indicator, then replaces the list when page is 1 or appends to it otherwise. Tapping a
 * row opens NegotiationDetailsActivity for that order.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.adapter.SnaggedOrdersAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.SnaggedOrdersBean;

import java.util.HashMap;

public class SnaggedOrdersActivity extends BaseActivity implements BaseMessageView {

    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    BasePresenter basePresenter;
    SnaggedOrdersAdapter snaggedOrdersAdapter;
    /**
     * One-based page index sent with every request; refresh and tab taps reset it to 1, and
     * load-more raises it.
     */
    int page = 1;
    /**
     * Tab filter from 1 to 4, matching tv_tab1 to tv_tab4; the screen opens on 1.
     */
    int coop_status = 1;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_snagged_orders);
        ((TextView)findViewById(R.id.appTitle)).setText("我抢到的订单");
        // Binding after setContentView fills the @BindView fields and wires the @OnClick handler,
        // so recyclerview is usable on the next lines.
        ButterKnife.bind(this);
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this,this);
        snaggedOrdersAdapter = new SnaggedOrdersAdapter();
        recyclerview.setAdapter(snaggedOrdersAdapter);

        coop_status = 1;
        // The first load uses tab 1, which is highlighted here before the request goes out.
        setButtonStatue(true,false,false,false);
        dataView();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                dataView();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; e.g. after two load-mores from the start, page
                // 3 is requested and its rows are appended.
                page++;
                dataView();
            }
        });

        snaggedOrdersAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row position indexes the adapter's current data, so the "ids" extra is the
            // clicked row's order_id.
            startActivity(new Intent(SnaggedOrdersActivity.this,NegotiationDetailsActivity.class)
                    .putExtra("ids",snaggedOrdersAdapter.getData().get(position).order_id));
        });

    }

    private void dataView() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        // count is sent as the string "10", while page and coop_status go in as ints; the map
        // holds Objects, so both kinds fit.
        paramsMap.put("count", "10");
        paramsMap.put("coop_status", coop_status);
        basePresenter.getuserZcOrderList("userZcOrderList", paramsMap);
    }

    @Override
    public void MessageSuccess(String requestCode, JSONObject res) {
        switch (requestCode) {
            case "userZcOrderList":
                // Whichever indicator is running is finished before the reply is checked, so this
                // also happens on a failed reply.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                // A failed reply (code 0) carries no list; its message is shown instead.
                if (res.getIntValue("code") == 0) {
                    toast(res.getString("msg"));
                    break;
                }
                SnaggedOrdersBean snaggedOrdersBean = JSON.parseObject(res.toString(), SnaggedOrdersBean.class);
                // Page 1 replaces the adapter contents, so switching tabs or refreshing drops
                // earlier rows; an empty first page also installs emptyView, which this class does
                // not declare.
                if (page == 1) {
                    if(snaggedOrdersBean.data.list.size() == 0){
                        snaggedOrdersAdapter.setEmptyView(emptyView);
                    }
                    snaggedOrdersAdapter.setNewData(snaggedOrdersBean.data.list);
                }else {
                    // Later pages are appended after the rows already shown.
                    snaggedOrdersAdapter.addData(snaggedOrdersBean.data.list);
                }
                break;
        }
    }

    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4})
    public void onClick(View view) {
        // Each tab sets its coop_status and highlight, and after the switch the query restarts at
        // page 1; e.g. tapping tv_tab3 requests page 1 with coop_status 3.
        switch (view.getId()) {
            case R.id.tv_tab1:
                coop_status = 1;
                setButtonStatue(true,false,false,false);
                break;
            case R.id.tv_tab2:
                coop_status = 2;
                setButtonStatue(false,true,false,false);
                break;
            case R.id.tv_tab3:
                coop_status = 3;
                setButtonStatue(false, false, true, false);
                break;
            case R.id.tv_tab4:
                coop_status = 4;
                setButtonStatue(false, false, false, true);
                break;
        }
        page = 1;
        dataView();
    }

    /**
     * Each true flag gives its tab the yellow background and theme text colour, each false flag
     * the white background and color333333 text; every call in this class passes exactly one true.
     */
    public void setButtonStatue(boolean type1,boolean type2,boolean type3,boolean type4){
        tvTab1.setBackgroundResource(type1 == true ? R.drawable.shape_yellow_20
                : R.drawable.shape_white_20);
        tvTab1.setTextColor(type1 == true ? getResources().getColor(R.color.themecolor)
                : getResources().getColor(R.color.color333333));

        tvTab2.setBackgroundResource(type2 == true ? R.drawable.shape_yellow_20
                : R.drawable.shape_white_20);
        tvTab2.setTextColor(type2 == true ? getResources().getColor(R.color.themecolor)
                : getResources().getColor(R.color.color333333));

        tvTab3.setBackgroundResource(type3 == true ? R.drawable.shape_yellow_20
                : R.drawable.shape_white_20);
        tvTab3.setTextColor(type3 == true ? getResources().getColor(R.color.themecolor)
                : getResources().getColor(R.color.color333333));

        tvTab4.setBackgroundResource(type4 == true ? R.drawable.shape_yellow_20
                : R.drawable.shape_white_20);
        tvTab4.setTextColor(type4 == true ? getResources().getColor(R.color.themecolor)
                : getResources().getColor(R.color.color333333));
    }
}
