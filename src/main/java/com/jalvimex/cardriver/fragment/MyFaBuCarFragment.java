/*
 * Shows car listings fetched through getuserSecCarList in a paged, pull-to-refresh RecyclerView,
 * filtered by one of three tabs. Every load goes through dataView, which sends the shared page and
 * check_status fields to the presenter under the command "secCarList". The presenter answers
 * through MessageSuccess, which replaces the list when page is 1 and appends to it otherwise. Page
 * is reset to 1 by onStart, pull-to-refresh and tab clicks, and raised by one on load-more, so the
 * reply handler relies on page still holding the value used for the request. Tapping a row or one
 * of its child views opens the detail or edit screen with that row's data.
 */
package com.jalvimex.cardriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.jalvimex.cardriver.PopupView.CustomDrawerPopupView;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.RetrofitHttps.NetUtils;
import com.jalvimex.cardriver.activity.MyCarDetailActivity;
import com.jalvimex.cardriver.activity.ReleasingUsedCarsActivity;
import com.jalvimex.cardriver.adapter.TradingAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.TradingBean;

import java.util.HashMap;

public class MyFaBuCarFragment extends Fragment implements BaseMessageView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    TradingAdapter tradingAdapter;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    private CustomDrawerPopupView drawerPopupView;

    BasePresenter basePresenter;
    /**
     * Next page to request, starting at 1; MessageSuccess reads it to choose between replacing the
     * list and appending to it.
     */
    int page = 1;
    /**
     * Filter sent as check_status and passed to the adapter through setStatu; the three tabs set
     * it to 0, 1 or 2.
     */
    int check_status = 0;
       /**
        * Empty-state view that MessageSuccess attaches when a first page comes back with no items;
        * it is inflated at the start of onViewCreated.
        */
       View emptyView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fabu_car, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);

        // Binding has to run before the adapter and listeners below, because it fills
        // recyclerview, refreshLayout and the tab fields that they use.
        ButterKnife.bind(this, view);
        basePresenter = new BasePresenter();
        // The presenter reports results back through this fragment's MessageSuccess.
        basePresenter.setMessageView(getActivity(), this);
        // The adapter calls refresh() when the list needs reloading; autoRefresh starts the
        // refresh layout's refresh, which runs the refresh listener set below and reloads page 1.
        tradingAdapter = new TradingAdapter(new TradingAdapter.datareFresh() {
            @Override
            public void refresh() {
                refreshLayout.autoRefresh();
            }
        });
        recyclerview.setAdapter(tradingAdapter);
        // This method-local view, not the field inflated above, is the one set on the adapter
        // here; MessageSuccess later sets the field view.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        tradingAdapter.setEmptyView(emptyView);



        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline, the spinner closes after 500 ms and page keeps its value; online, the
                // list restarts from page 1.
                if (!NetUtils.isConnected(getActivity())){
                    BaseActivity.toast("暂无网络");
                    refreshLayout.finishRefresh(500);
                }else {
                    page = 1;
                    dataView();
                }
            }
        });
        // page is raised before the request, so the response handler treats anything past 1 as an
        // append. Offline, nothing is sent and the page stays.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (!NetUtils.isConnected(getActivity())) {
                    BaseActivity.toast("暂无网络");
                    MyFaBuCarFragment.this.refreshLayout.finishLoadmore();
                    return;
                }
                page++;
                dataView();
            }
        });

        // Child-view taps open the edit screen with the tapped row's bean as the "bean" extra;
        // position indexes the adapter's current data list.
        tradingAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            //编辑
            startActivity(new Intent(getActivity(), ReleasingUsedCarsActivity.class).putExtra("bean", tradingAdapter.getData().get(position)));
        });
        tradingAdapter.setOnItemClickListener((adapter, view12, position) -> {
            // Row taps open the detail screen with statu 1 and the row's id, converted to a
            // string, under "ids".
            startActivity(new Intent(getActivity(), MyCarDetailActivity.class).putExtra("statu",1)
                    .putExtra("ids", tradingAdapter.getData().get(position).id+""));
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 1 each time the fragment starts, so the list is fetched again with the
        // current tab's filter after returning from the edit or detail screen.
        clearData();

    }

    private void clearData() {
        // Resets to the first page and requests it, keeping the current check_status.
        page = 1;
        dataView();
    }

    private void dataView() {
        // Parameters are the page number, a page size of 5 and the tab filter; "secCarList" is the
        // command that MessageSuccess matches the reply against.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", 5);
        map.put("check_status", check_status);
        basePresenter.getuserSecCarList("secCarList", map);
    }

    @Override
    public void MessageSuccess(String cmd, JSONObject object) {
        switch (cmd) {
            case "secCarList":
                // Closes whichever spinner is showing; a load started by onStart or a tab click
                // shows neither, so both branches are skipped.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                // The reply is turned back into a JSON string and parsed into TradingBean; the
                // rows are read from data.list.
                TradingBean tradingBean = JSON.parseObject(object.toString(), TradingBean.class);
                // Example: after one load-more, page is 2, so up to five new rows are appended
                // below the first page; a refresh sets page back to 1 and the list is replaced.
                if (page == 1) {

                    tradingAdapter.setStatu(check_status);
                    tradingAdapter.setNewData(tradingBean.data.list);
                    // Only an empty first page re-attaches the empty view; an empty later page
                    // leaves the existing rows in place.
                    if (tradingBean.data.list.size()==0){
                        tradingAdapter.setEmptyView(emptyView);
                    }

                } else {
                    tradingAdapter.setStatu(check_status);
                    tradingAdapter.addData(tradingBean.data.list);
                }

                break;
        }
    }

    /**
     * Each tab sets check_status, highlights itself and reloads from page 1, so the list restarts
     * under the new filter.
     */
    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:
                check_status = 0;
                setButtonStatue(true, false, false);
                clearData();
                break;
            case R.id.tv_tab2:
                check_status = 1;
                setButtonStatue(false, true, false);
                clearData();
                break;
            case R.id.tv_tab3:
                check_status = 2;
                setButtonStatue(false, false, true);
                clearData();
                break;
        }
    }

    /**
     * Gives each tab whose flag is true the yellow background and theme text color, and gives the
     * others the white background and the 333333 text color; onClick always passes exactly one
     * true.
     */
    public void setButtonStatue(boolean sel1, boolean sel2, boolean sel3) {
        tvTab1.setBackgroundResource(sel1 ? R.drawable.shape_yellow_20 : R.drawable.shape_white_20);
        tvTab1.setTextColor(sel1 ? getResources().getColor(R.color.themecolor) : getResources().getColor(R.color.color333333));
        tvTab2.setBackgroundResource(sel2 ? R.drawable.shape_yellow_20 : R.drawable.shape_white_20);
        tvTab2.setTextColor(sel2 ? getResources().getColor(R.color.themecolor) : getResources().getColor(R.color.color333333));
        tvTab3.setBackgroundResource(sel3 ? R.drawable.shape_yellow_20 : R.drawable.shape_white_20);
        tvTab3.setTextColor(sel3 ? getResources().getColor(R.color.themecolor) : getResources().getColor(R.color.color333333));
    }
}
