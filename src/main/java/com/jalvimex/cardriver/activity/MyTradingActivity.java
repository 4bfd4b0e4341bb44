/*
 * Lists the user's purchase orders under four status tabs, ten per page, with pull-to-refresh and
 * load-more. Two fields drive every request: coop_status, set from the tab clicked (tabs 1 to 4
 * give statuses 1 to 4), and page. dataView sends both through the presenter, and MessageSuccess
 * receives the reply, closes the indicator and either replaces or appends rows. Choosing a tab
 * resets page to 1 and reloads. Tapping a row opens its detail, and tapping its tv_status view
 * dials the row's mobile number.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jalvimex.cardriver.adapter.MyTradingAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.MyTradingBean;

import java.util.HashMap;
import java.util.Map;

public class MyTradingActivity extends BaseActivity implements BaseMessageView {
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

    MyTradingAdapter myTradingAdapter;
    /**
     * Page of the next request; MessageSuccess replaces the list when it is 1 and appends for any
     * other value.
     */
    int page = 1;
    //当前选中标签对应的订单状态
    int coop_status = 1;

    BasePresenter basePresenter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_car_verification);
        TextView textView = findViewById(R.id.appTitle);
        textView.setText("我的购买");
        ButterKnife.bind(this);

        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this, this);


        myTradingAdapter = new MyTradingAdapter();
        recyclerview.setAdapter(myTradingAdapter);

        coop_status = 1;
        setButtonStatue(true, false, false, false);

        // The first load runs once, here, for tab 1; returning to the screen does not reload it.
        dataView();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                dataView();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // If this load-more comes back with code 0, MessageSuccess steps page back down.
                page = page + 1;
                dataView();
            }
        });

        //item点击
        myTradingAdapter.setOnItemClickListener((adapter, view, position) -> {
            //详情
            startActivity(new Intent(MyTradingActivity.this, HeXiaoDetailActivity.class).putExtra("ids", myTradingAdapter.getData().get(position).id));
        });
        myTradingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_status:
                    // ACTION_DIAL opens the dialer with the number filled in, and the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + myTradingAdapter.getData().get(position).mobile));
                    startActivity(intent);
                    break;
            }
        });
    }
    private void dataView() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("count", "10");
        params.put("coop_status", coop_status);
        // "userSecOrderList" comes back as methodName and selects the case in MessageSuccess.
        basePresenter.getuserSecOrderList("userSecOrderList", params);
    }

    @Override
    public void MessageSuccess(String methodName, JSONObject data) {
        // A code of 0 shows the server message, stops the running indicator and gives a failed
        // load-more its page back. getInteger returns null if code is missing, and unboxing it
        // then throws.
        if (data.getInteger("code") == 0) {
            toast(data.getString("msg"));
            if (refreshLayout.isLoading()) {
                // Example: a load-more asked for page 3 and got code 0, so page goes back to 2 and
                // the next load-more asks for page 3 again.
                page = page - 1;
            }
            // Both indicators are closed here without checking which one was running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        switch (methodName) {
            case "userSecOrderList":
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                MyTradingBean bean = JSON.parseObject(data.toString(), MyTradingBean.class);
                if (page == 1) {
                    // The empty view is set only when the first page comes back with no rows;
                    // later pages never set it.
                    if (bean.data.list.size()==0){
                        myTradingAdapter.setEmptyView(emptyView);
                    }
                    myTradingAdapter.setNewData(bean.data.list);
                } else {
                    // Example: with page 2 the reply's rows are added after the first ten, as rows
                    // 11 to 20.
                    myTradingAdapter.addData(bean.data.list);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_tab1:
                coop_status =1;
                setButtonStatue(true, false, false, false);
                break;
            case R.id.tv_tab2:
                coop_status =2;
                setButtonStatue(false, true, false, false);
                break;
            case R.id.tv_tab3:
                coop_status =3;
                setButtonStatue(false, false, true, false);
                break;
            case R.id.tv_tab4:
                coop_status =4;
                setButtonStatue(false, false, false, true);
                break;
        }
        // Every tab switch starts over at page 1 under the new status, and the reply replaces the
        // previous tab's rows.
        page =1;
        dataView();
    }

    /**
     * Highlights the selected tab: a true flag gives the yellow shape with theme-colour text, and
     * false gives the white shape with 333333 text. Each caller passes exactly one true.
     */
    public void setButtonStatue(boolean tab1, boolean tab2, boolean tab3, boolean tab4) {
        tvTab1.setBackgroundResource(tab1 ? R.drawable.shape_yellow_20 : R.drawable.shape_white_20);
        tvTab1.setTextColor(tab1 ? getResources().getColor(R.color.themecolor) : getResources().getColor(R.color.color333333));

        tvTab2.setBackgroundResource(tab2 ? R.drawable.shape_yellow_20 : R.drawable.shape_white_20);
        tvTab2.setTextColor(tab2 ? getResources().getColor(R.color.themecolor) : getResources().getColor(R.color.color333333));

        tvTab3.setBackgroundResource(tab3 ? R.drawable.shape_yellow_20 : R.drawable.shape_white_20);
        tvTab3.setTextColor(tab3 ? getResources().getColor(R.color.themecolor) : getResources().getColor(R.color.color333333));

        tvTab4.setBackgroundResource(tab4 ? R.drawable.shape_yellow_20 : R.drawable.shape_white_20);
        tvTab4.setTextColor(tab4 ? getResources().getColor(R.color.themecolor) : getResources().getColor(R.color.color333333));
    }

}
