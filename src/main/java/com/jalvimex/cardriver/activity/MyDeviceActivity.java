/*
 * Shows the signed-in user's devices as a paged list and lets them open a device or add one.
 * setContentView wires the adapter, the pull-to-refresh and load-more listeners and the presenter.
 * Every load goes through dataView, which requests the current page. The presenter answers on
 * MessageSuccess, which closes whichever indicator is running and then replaces or appends rows
 * depending on page. The page field is the shared state: pull-to-refresh and onStart reset it to
 * 1, and load-more raises it. Adding a device is allowed only when the locally stored user's
 * is_auth flag is "1".
 */
package com.jalvimex.cardriver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.RetrofitHttps.NetUtils;
import com.jalvimex.cardriver.Utils.MyDialog;
import com.jalvimex.cardriver.adapter.MyDeviceAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.MyDeviceBean;
import com.jalvimex.cardriver.bean.UserInfor;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;

public class MyDeviceActivity extends BaseActivity implements BaseMessageView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the rows from the CarList response; item clicks index into its getData() list by
     * position.
     */
    MyDeviceAdapter deviceAdapter;

    /**
     * Page sent with the next request; 1 makes the response replace the list, and any other value
     * appends to it.
     */
    int page = 1;

    BasePresenter basePresenter;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_device);
        ButterKnife.bind(this);
        TextView textView = findViewById(R.id.appTitle);
        basePresenter = new BasePresenter();
        // Registers this activity as the receiver, so each response arrives in MessageSuccess
        // under the method name passed with its request.
        basePresenter.setMessageView(this, this);

        textView.setText("我的设备");

        deviceAdapter = new MyDeviceAdapter();
        recyclerView.setAdapter(deviceAdapter);
        // The base class's emptyView shows whenever the adapter holds no rows.
        deviceAdapter.setEmptyView(emptyView);

        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //设备详情
                if (!NetUtils.isConnected(MyDeviceActivity.this)) {
                    toast("暂无网络");
                    return;
                }
                // Only the tapped row's id is passed on, under the "ids" extra.
                startActivity(new Intent(MyDeviceActivity.this, EquipmentDetailActivity.class).putExtra("ids", deviceAdapter.getData().get(position).id));
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetUtils.isConnected(MyDeviceActivity.this)) {
                    toast("暂无网络");
                    // No request is made offline, so the spinner is closed here after 500 ms,
                    // because MessageSuccess will not run to close it.
                    refreshLayout.finishRefresh(500);
                    return;
                }
                page = 1;
                dataView();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Offline, no request is made, so the page stays and the indicator is closed here.
                // There is no upper bound on page.
                if (!NetUtils.isConnected(MyDeviceActivity.this)) {
                    toast("暂无网络");
                    MyDeviceActivity.this.refreshLayout.finishLoadmore();
                    return;
                }
                page = page + 1;
                dataView();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so coming back from adding a device reloads
        // the list from page 1 instead of keeping appended pages.
        page = 1;
        dataView();
    }

    private void dataView() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("count", 10);
        // The name "CarList" is passed back as methodName and is what MessageSuccess switches on.
        basePresenter.getuserCarList("CarList", params);
    }

    @Override
    public void MessageSuccess(String methodName, JSONObject data) {
        switch (methodName) {
            case "CarList":
                // At most one of the two indicators is closed, the one that is running, before the
                // rows are applied.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                MyDeviceBean bean = JSON.parseObject(data.toString(), MyDeviceBean.class);
                // Example: after two load-mores page is 3, so up to ten more rows are appended
                // after the first twenty.
                if (page != 1) {
                    deviceAdapter.addData(bean.data.list);
                } else {
                    deviceAdapter.setNewData(bean.data.list);
                }
                break;
        }

    }

    @OnClick({R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                //添加设备
                UserInfor userInfor = LitePal.findAll(UserInfor.class).get(0);
                // Any is_auth other than the string "1", including null, counts as not certified.
                if (!TextUtils.equals(userInfor.is_auth, "1")) {
                    //判断是否资质认证，没有就显示弹窗
                    int width = ((MyDeviceActivity.this)
                            .getWindowManager().getDefaultDisplay().getWidth()); // 获得屏幕宽度
                    @SuppressLint("InflateParams") View contentView = getLayoutInflater().inflate(R.layout.dialog_home, null);
                    MyDialog dialog = new MyDialog( this, contentView, true, true);
                    LinearLayout rootView = contentView.findViewById(R.id.mainlayout);
                    ViewGroup.LayoutParams linearParams = rootView.getLayoutParams();
                    // Stretches the dialog's root layout to the full screen width.
                    linearParams.width = width; // 控件的宽设成屏幕宽度
                    rootView.setLayoutParams(linearParams);
                    contentView.findViewById(R.id.iv_delete).setOnClickListener(view12 -> dialog.dismiss());
                    contentView.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                        dialog.dismiss();
                        startActivity(new Intent(MyDeviceActivity.this, ApproveActivity.class).putExtra("statu", 1));
                    });
                    dialog.show();
                    // Returns before AddEquipmentActivity is started, so an uncertified user only
                    // sees the dialog.
                    return;
                }
                startActivity(new Intent(this, AddEquipmentActivity.class));
                break;
        }
    }
}
