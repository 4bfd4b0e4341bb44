/*
 * Shows the user's messages ten per page. Pull-to-refresh resets page to 1 and load-more
 * increments it; both call dataView, whose msgList reply is handled in MessageSuccess. A page-1
 * reply replaces the rows and then sends msgRead with all=1, while later pages are appended.
 */
package com.jalvimex.cardriver.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.adapter.msgAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.MsgBean;

import java.util.HashMap;

/**
 * The user's notifications, paged, with an unread dot per row. After the first page is shown all
 * messages are marked read, which clears the hall's badge.
 */
public class MessageRemindActivity extends BaseActivity implements BaseMessageView {
    SmartRefreshLayout refreshLayout;
    msgAdapter adapter;
    BasePresenter basePresenter;
    /**
     * Shared by both listeners and MessageSuccess: page 1 means replace the rows, any other page
     * means append.
     */
    int page = 1;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_remind);
        ((TextView) findViewById(R.id.appTitle)).setText("消息提醒");
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this, this);
        adapter = new msgAdapter();
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            dataView();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            page++;
            dataView();
        });
        dataView();
    }

    private void dataView() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", 10);
        basePresenter.getmsgList("msgList", map);
    }

    @Override
    public void MessageSuccess(String tag, JSONObject jsonObject) {
        // code 0 means failure. The server's message is shown and the list is left unchanged.
        if (jsonObject.getInteger("code") == 0) {
            toast(jsonObject.getString("msg"));
            return;
        }
        switch (tag) {
            case "msgList":
                // Only the indicator that is active is finished.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                MsgBean bean = JSON.parseObject(jsonObject.toString(), MsgBean.class);
                if (page == 1) {
                    // The empty view is only set when the first page comes back with no rows.
                    if (bean.data.list.size() == 0) {
                        adapter.setEmptyView(emptyView);
                    }
                    adapter.setNewData(bean.data.list);
                    // The dots of this page stay as loaded; the server marks everything read.
                    HashMap<String, Object> map = new HashMap<>();
                    // This runs after every page-1 load, including each pull-to-refresh. The
                    // msgRead reply returns here under its own tag and matches no case.
                    map.put("all", "1");
                    basePresenter.getmsgRead("msgRead", map);
                } else {
                    adapter.addData(bean.data.list);
                }
                break;
        }
    }
}
