/*
 * Shows a paged list of orders from the server that the user can filter, search and open. The
 * filter fields, the page counter and the search text together decide each request, and dataView()
 * is the one place that turns them into the query sent through BasePresenter. Every server reply
 * comes back into MessageSuccess under the flag it was sent with. onStart asks for the user
 * profile and the message count. The profile reply reloads page 1, so the list is fetched again
 * each time the fragment starts. Refresh, load-more, search and the four filter popups each change
 * that shared state and then call dataView().
 */
package com.jalvimex.cardriver.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvimex.cardriver.PopupView.CardListPopupView;
import com.jalvimex.cardriver.PopupView.CityPopupView;
import com.jalvimex.cardriver.PopupView.GuiGePopupView;
import com.jalvimex.cardriver.PopupView.TimePopupView;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.RetrofitHttps.NetUtils;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.LocationUtils;
import com.jalvimex.cardriver.activity.MessageRemindActivity;
import com.jalvimex.cardriver.activity.MyDeviceActivity;
import com.jalvimex.cardriver.activity.OrderDetailsActivity;
import com.jalvimex.cardriver.adapter.HallAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.CarListBean;
import com.jalvimex.cardriver.bean.CityBean;
import com.jalvimex.cardriver.bean.HallBean;
import com.jalvimex.cardriver.bean.UserInfor;
import com.jalvimex.cardriver.bean.userCarSkuListBean;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;

public class HallFragment extends Fragment implements BaseMessageView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.msg_num)
    TextView msg_num;
    @BindView(R.id.tv_gongshi)
    TextView tvGongshi;
    @BindView(R.id.tv_paixu)
    TextView tvPaixu;
    @BindView(R.id.tv_sebei)
    TextView tvSebei;
    @BindView(R.id.tv_kuaishu)
    TextView tvKuaishu;
    @BindView(R.id.ev_order_center_search)
    EditText evOrderCenterSearch;
    HallAdapter hallAdapter;
    /**
     * One-based page index. Refresh, a filter, a search and the profile reply on each onStart
     * reset it to 1, load-more increments it, and MessageSuccess replaces the list only when it
     * is 1, otherwise appends.
     */
    int page = 1;
    BasePresenter basePresenter;
    ImageView ivAvar;
    TextView tvPhone;
    /**
     * Filter state sent with every list request. These fields are null until a refresh or a filter
     * popup sets them, so an early request can carry null values; car_id goes back to null when
     * "no device" is picked.
     */
    String type;
    String type_num;
    String order_sort;
    View emptyView;
    String province;
    String city;
    String district;
    String car_id;
    String sku_id;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pan mode moves the window when the keyboard opens instead of resizing it, so the list
        // and search box keep their size.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return inflater.inflate(R.layout.fragment_hall, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).barColor(R.color.white)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false).init();
        // Binding must come before any use of the annotated fields below; ButterKnife throws if a
        // required view is missing from fragment_hall.
        ButterKnife.bind(this, view);
        basePresenter = new BasePresenter();
        // The presenter sends each reply back to MessageSuccess, keyed by the flag string passed
        // with the request.
        basePresenter.setMessageView(getActivity(), this);
        hallAdapter = new HallAdapter();
        recyclerview.setAdapter(hallAdapter);
        // Inflated once and reused by dataView and by empty TaskList replies, so its tojob link
        // keeps whatever listener was set last.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        hallAdapter.setEmptyView(emptyView);
        ivAvar = view.findViewById(R.id.iv_avar);
        tvPhone = view.findViewById(R.id.tv_phone);
        view.findViewById(R.id.iv_new).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), MessageRemindActivity.class));
        });
        // Each location fix gives the adapter the current coordinates as a LatLng, for its own use
        // when binding items.
        LocationUtils.start(getActivity(), new LocationUtils.onLocationListener() {
            @Override
            public void getData(AMapLocation data) {
                //定位数据
                LatLng latLng = new LatLng(data.getLatitude(), data.getLongitude());
                hallAdapter.setMyLat(latLng);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A refresh clears the search box, puts every header label back to its default,
                // empties all filter fields and goes back to page 1. dataView() then builds the
                // request from these cleared fields.
                if (NetUtils.isConnected(getActivity())) {
                    //恢复初始化
                    evOrderCenterSearch.setText("");
                    tvPaixu.setText("全国");
                    tvSebei.setText("设备类型");
                    tvKuaishu.setText("快速找单");
                    tvGongshi.setText("工时");
                    String search = evOrderCenterSearch.getText().toString().trim();
                    //城市 全部
                    province = "";
                    city = "";
                    district = "";
                    car_id = "";
                    sku_id = "";
                    type = "";
                    type_num = "";
                    order_sort = "";
                    page = 1;
                    Map<String, Object> map = new HashMap<>();
                    map.put("page", page);
                    map.put("count", "10");
                    map.put("province", province);
                    map.put("city", city);
                    map.put("district", district);
                    map.put("car_id", car_id);
                    map.put("sku_id", sku_id);
                    map.put("type", type);
                    map.put("type_num", type_num);
                    map.put("order_sort", order_sort);
                    if (!TextUtils.isEmpty(search)) {
                        map.put("keywords", search);
                    }
                    dataView();
                } else {
                    BaseActivity.toast("暂无网络");
                    // Offline, the pull-down indicator is closed after a 500 ms delay and no
                    // request is sent.
                    refreshLayout.finishRefresh(500);
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Offline, nothing is sent and the page stays. Otherwise the page is advanced before
                // the request; dataView() may return early without requesting, and the page stays
                // advanced even then.
                if (!NetUtils.isConnected(getActivity())) {
                    BaseActivity.toast("暂无网络");
                    HallFragment.this.refreshLayout.finishLoadmore();
                    return;
                }
                page = page + 1;
                dataView();
            }
        });
        // Taps on the row itself do nothing; only child-view clicks open an order.
        hallAdapter.setOnItemClickListener((adapter, view12, position) -> {
        });
        hallAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (!NetUtils.isConnected(getActivity())) {
                BaseActivity.toast("暂无网络");
                return;
            }
            // Orders whose is_buy is "1" are ignored; the others open OrderDetailsActivity with
            // their id and type 1.
            if(TextUtils.equals(hallAdapter.getData().get(position).is_buy,"1")){
                return;
            }
            startActivity(new Intent(getActivity(), OrderDetailsActivity.class)
                    .putExtra("ids", hallAdapter.getData().get(position).id)
                    .putExtra("type", 1));
        });
        evOrderCenterSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        evOrderCenterSearch.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        evOrderCenterSearch.setSingleLine(true);
        evOrderCenterSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts only when the IME action is unspecified or search and a KeyEvent came with
                // it, so a soft-keyboard action without an event returns false. Page 1 is then
                // reloaded with the current trimmed text as keywords.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        if (!NetUtils.isConnected(getActivity())) {
                            BaseActivity.toast("暂无网络");
                        }
                        page = 1;
                        dataView();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        //消息
        basePresenter.getgetMsgCount("MsgCount");
        basePresenter.getuserinfo("user");
    }

    private void dataView() {
        // Needs at least one stored UserInfor row, since get(0) on an empty result throws; the
        // first row is taken as the current user.
        UserInfor userInfor = LitePal.findAll(UserInfor.class).get(0);
        BaseActivity.loge("" + userInfor.is_auth);
        // When is_auth is "0", no request is made. The empty view shows its tojob link to
        // MyDeviceActivity, and whichever indicator is running is closed so the pull gesture does
        // not stay stuck.
        if (TextUtils.equals("0", userInfor.is_auth)) {
            hallAdapter.setEmptyView(emptyView);
            TextView tvEmptyJobs = emptyView.findViewById(R.id.tojob);
            tvEmptyJobs.setVisibility(View.VISIBLE);
            tvEmptyJobs.setOnClickListener(v -> {
                //去添加设备页面
                startActivity(new Intent(getActivity(), MyDeviceActivity.class));
            });
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            } else if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore();
            }
            return;
        }
        String search = evOrderCenterSearch.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        // count is fixed at 10 per page; keywords is added only for non-empty trimmed text, so an
        // empty box means no keyword filter.
        map.put("page", page);
        map.put("count", "10");
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("car_id", car_id);
        map.put("sku_id", sku_id);
        map.put("type", type);
        map.put("type_num", type_num);
        map.put("order_sort", order_sort);
        if (!TextUtils.isEmpty(search)) {
            map.put("keywords", search);
        }
        // The reply is handled in MessageSuccess under "TaskList".
        basePresenter.getzcTaskList("TaskList", map);
    }

    @Override
    public void MessageSuccess(String flag, JSONObject o) {
        switch (flag) {
            case "user":
                // The fresh profile from data is written over the stored row that has the old
                // row's id, so the local table keeps one current user.
                UserInfor oldInfor = LitePal.findAll(UserInfor.class).get(0);
                UserInfor userInfor = JSON.parseObject(o.getJSONObject("data").toString(), UserInfor.class);
                //更新
                userInfor.update(oldInfor.id);
                AppUtils.GlidCro(getActivity(), ivAvar, userInfor.avatar_url);
                tvPhone.setText(userInfor.mobile);
                // The profile reply (on every onStart) reloads the list from page 1.
                page = 1;
                dataView();
                break;
            case "MsgCount":
                // The badge shows only for a count above zero, e.g. 3 shows "3" and 0 hides it. A
                // missing msg_count gives a null Integer, which throws when unboxed.
                int msg_count = o.getJSONObject("data").getInteger("msg_count");
                //显示
                msg_num.setVisibility(msg_count > 0 ? View.VISIBLE : View.GONE);
                msg_num.setText(msg_count + "");
                break;
            case "TaskList":
                // Only one indicator can be running, so only the one that is active is closed.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                HallBean data = JSON.parseObject(o.toString(), HallBean.class);
                // Page 1 replaces the list and any later page appends. For example, a reply for
                // page 3 adds up to 10 rows below the earlier ones. An empty first page also puts
                // the empty view back in place.
                if (page == 1) {
                    Log.e("是的第三方的", "MessageSuccess: " + data.data.list.size());
                    if (data.data.list.size() == 0) {
                        hallAdapter.setNewData(data.data.list);
                        hallAdapter.setEmptyView(emptyView);
                    } else {
                        hallAdapter.setNewData(data.data.list);
                    }
                } else {
                    hallAdapter.addData(data.data.list);
                }
                break;
        }
    }

    @OnClick({R.id.tv_paixu, R.id.tv_sebei, R.id.tv_kuaishu, R.id.tv_gongshi, R.id.tv_order_search})
    public void onClick(View view) {
        // Offline, no header tap does anything besides the toast.
        if (!NetUtils.isConnected(getActivity())) {
            BaseActivity.toast("暂无网络");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_paixu:
                //地区
                cityView(view);
                break;
            case R.id.tv_sebei:
                //设备
                sebeiView(view);
                break;
            case R.id.tv_kuaishu:
                //规格
                if(TextUtils.isEmpty(car_id)){
                    BaseActivity.toast("请选择设备");
                    return;
                }
                GuiGeView(view);
                break;
            case R.id.tv_gongshi:
                //工时
                TimeView(view);
                break;
            // Clearing the box and hiding the keyboard does not reload the list; the next request
            // simply carries no keywords.
            case R.id.tv_order_search:
                //清空搜索并收起键盘
                evOrderCenterSearch.setText("");
                final InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(evOrderCenterSearch.getWindowToken(),0);
                break;
        }
    }
    /**
     * Each tap builds a new popup anchored under the tapped label. The label's drawable gets 0 on
     * show and 1 on dismiss, through AppUtils.DrawableView.
     */
    private void GuiGeView(View view) {
        GuiGePopupView guiGePopupView = (GuiGePopupView) new XPopup.Builder(getActivity())
                .atView(view)
                .isClickThrough(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        AppUtils.DrawableView(getActivity(), tvKuaishu, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        AppUtils.DrawableView(getActivity(), tvKuaishu, 1);
                    }
                })
                .asCustom(new GuiGePopupView(getActivity()));
        // The device id is given to the popup before show(), so it can offer that device's specs.
        if (!guiGePopupView.isShow()) {
            guiGePopupView.setCardId(car_id);
            guiGePopupView.show();
        }
        // Picking a spec sends its id as sku_id. The other callback clears sku_id and puts back
        // the default label. Both reload from page 1.
        guiGePopupView.setListener(new GuiGePopupView.OnSelectedClickListener() {
            @Override
            public void onSelectedClick(userCarSkuListBean.DataDTO bean) {
                //更新列表
                sku_id = ""+bean.id;
                //规格名称
                tvKuaishu.setText(bean.name);
                page = 1;
                dataView();
            }

            @Override
            public void onSelectedStrClick(String str) {
                //更新列表
                sku_id = "";
                //规格名称
                tvKuaishu.setText("快速找单");
                page = 1;
                dataView();
            }
        });
    }
    /**
     * Built and shown like the spec popup, but it needs no device to open.
     */
    private void TimeView(View view) {
        TimePopupView timePopupView = (TimePopupView) new XPopup.Builder(getActivity())
                .atView(view)
                .isClickThrough(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        AppUtils.DrawableView(getActivity(), tvGongshi, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        AppUtils.DrawableView(getActivity(), tvGongshi, 1);
                    }
                })
                .asCustom(new TimePopupView(getActivity()));
        if (!timePopupView.isShow()) {
            timePopupView.show();
        }
        timePopupView.setListener(new TimePopupView.OnSelectedClickListener() {
            @Override
            public void onSelectedClick(String title,String code) {
                // The chosen title and code become type and type_num in the next request.
                type = title;
                type_num = code;
                //刷新列表
                page = 1;
                dataView();
            }
        });
    }
    /**
     * Built and shown like the other popups; a pick resets the page before reloading.
     */
    private void cityView(View view) {
        CityPopupView cityPopupView = (CityPopupView) new XPopup.Builder(getActivity())
                .atView(view)
                .isClickThrough(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        AppUtils.DrawableView(getActivity(), tvPaixu, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        AppUtils.DrawableView(getActivity(), tvPaixu, 1);
                    }
                })
                .asCustom(new CityPopupView(getActivity()));
        if (!cityPopupView.isShow()) {
            cityPopupView.show();
        }
        cityPopupView.setListener(new CityPopupView.OnSelectedClickListener() {
            @Override
            public void onSelectedClick(CityBean cityBean) {
                page = 1;
                // A province of "全国" clears all three region fields, so no region filter is sent.
                // Any other pick sends its province, city and district.
                if (TextUtils.equals("全国", cityBean.province)) {
                    province = "";
                    city = "";
                    district = "";
                    dataView();
                } else {
                    province = cityBean.province;
                    city = cityBean.city;
                    district = cityBean.district;
                    dataView();
                }
                // The label always shows the chosen district, in both branches.
                tvPaixu.setText(cityBean.district);
            }
        });
    }
    private void sebeiView(View view) {
        CardListPopupView cardListPopupView = (CardListPopupView) new XPopup.Builder(getActivity())
                .atView(view)
                .isClickThrough(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        AppUtils.DrawableView(getActivity(), tvSebei, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        AppUtils.DrawableView(getActivity(), tvSebei, 1);
                    }
                })
                .asCustom(new CardListPopupView(getActivity()));
        if (!cardListPopupView.isShow()) {
            cardListPopupView.show();
        }
        cardListPopupView.setListener(new CardListPopupView.OnSelectedClickListener() {
            @Override
            public void onSelectedClick(CarListBean.DataDTO bean) {
                // A null pick clears the device filter. In every case the spec is cleared and its
                // label reset, since a spec from the old device no longer applies.
                if (bean == null) {
                    car_id = null;
                    //设备名称
                    tvSebei.setText("设备类型");
                } else {
                    car_id = bean.id+"";
                    //设备名称
                    tvSebei.setText(bean.name);
                }
                sku_id = "";
                tvKuaishu.setText("快速找单");
                //刷新列表
                page = 1;
                dataView();
            }
        });
    }
}
