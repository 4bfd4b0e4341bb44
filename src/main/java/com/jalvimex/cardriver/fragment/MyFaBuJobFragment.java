/*
 * Shows job posts requested with type 1 in a paged, pull-to-refresh RecyclerView. dataView sends
 * the shared page field with a page size of 10 under the command "userJobList". MessageSuccess
 * replaces the list for page 1 and appends for later pages. Page is reset to 1 by clearData, which
 * runs both at the end of onViewCreated and in onStart, and by pull-to-refresh; load-more raises
 * it by one. Row taps open the job detail screen and child-view taps open the edit screen, each
 * with the tapped row's data.
 */
package com.jalvimex.cardriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.RetrofitHttps.NetUtils;
import com.jalvimex.cardriver.activity.JobDetailActivity;
import com.jalvimex.cardriver.activity.JobWantedActivity;
import com.jalvimex.cardriver.adapter.MessagejobAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.MessageBean;

import java.util.HashMap;

public class MyFaBuJobFragment extends Fragment implements BaseMessageView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    MessagejobAdapter messageAdapter;

    BasePresenter basePresenter;
    /**
     * Next page to request; MessageSuccess reads it to decide between replacing the list and
     * appending to it.
     */
    int page = 1;

    Integer car_id;
    Integer post_id;
    Integer age_id;
    Integer time_id;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fabu_job, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(getActivity(), this);
        // The adapter calls refresh() to reload the list; autoRefresh runs the refresh listener
        // set below, which requests page 1.
        messageAdapter = new MessagejobAdapter(new MessagejobAdapter.datareFresh() {
            @Override
            public void refresh() {
                Log.e("发顺丰的颠三倒四", "refresh: " );

                refreshLayout.autoRefresh();
            }
        });
        recyclerview.setAdapter(messageAdapter);

        // The adapter shows this view while its data list is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        messageAdapter.setEmptyView(emptyView);

        // First request; onStart runs after onViewCreated and calls clearData again, so a first
        // show sends two page-1 requests.
        clearData();


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline, the spinner closes after 500 ms and page keeps its value; online,
                // loading restarts from page 1.
                if (!NetUtils.isConnected(getActivity())){
                    BaseActivity.toast("暂无网络");
                    refreshLayout.finishRefresh(500);
                }else {
                    page = 1;
                    dataView();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is raised before the request, so MessageSuccess appends every response with
                // page above 1. Offline, nothing is sent and the page stays.
                if (!NetUtils.isConnected(getActivity())) {
                    BaseActivity.toast("暂无网络");
                    MyFaBuJobFragment.this.refreshLayout.finishLoadmore();
                    return;
                }
                page++;
                dataView();
            }
        });
        // Child-view taps open the edit screen with statu 1 and the tapped row's bean.
        messageAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            //编辑
            startActivity(new Intent(getActivity(),JobWantedActivity.class).putExtra("statu",1).
                    putExtra("bean", messageAdapter.getData().get(position)));
        });
        // Row taps open the detail screen with the row's id as a string, statu 1, and type 1, the
        // same type that dataView sends.
        messageAdapter.setOnItemClickListener((adapter, view12, position) -> {
            startActivity(new Intent(getActivity(), JobDetailActivity.class)
                    .putExtra("ids",messageAdapter.getData().get(position).id+"")
                    .putExtra("statu",1).putExtra("type",1));

        });
    }
    private void dataView() {
        HashMap<String, Object> map = new HashMap<>();
        // Type 1 picks this fragment's list; MyFaBuPointFragment sends type 2 through the same
        // presenter call.
        map.put("type",1);
        map.put("page", page);
        map.put("count", 10);
        basePresenter.getuserJobList("userJobList", map);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Reloads from page 1 each time the fragment starts.
        clearData();

    }

    private void clearData() {
        // Resets the page and the four id fields, then requests page 1.
        page = 1;
         car_id=null;
         post_id=null;
         age_id=null;
         time_id=null;
        dataView();
    }
    @Override
    public void MessageSuccess(String cmd, JSONObject object) {
        switch (cmd) {
            case "userJobList":
                // Closes whichever spinner is showing; loads started by clearData show neither.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                MessageBean messageBean = JSON.parseObject(object.toString(), MessageBean.class);
                // Example: with page at 3 after two load-mores, up to ten returned rows are
                // appended after the earlier pages; page 1 replaces everything.
                if (page == 1) {
                    messageAdapter.setNewData(messageBean.data.list);

                } else {
                    messageAdapter.addData(messageBean.data.list);
                }

                break;
        }
    }
}
