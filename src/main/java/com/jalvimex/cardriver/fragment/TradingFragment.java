/*
 * Shows a paged list of used-car listings loaded through BasePresenter, narrowed by a filter
 * drawer, a region picker, two sort toggles and a keyword box. Each selection is stored in the
 * filter fields, resets page to 1 and calls dataView, which sends every current field plus the
 * search text as the "secCarList" request. MessageSuccess then replaces the adapter's data when
 * page is 1 or appends it on later pages. Pull-to-refresh and onStart both go through clearData,
 * which drops every filter and the region before reloading. Views must be bound in onViewCreated
 * before any of these paths run.
 */
package com.jalvimex.cardriver.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvimex.cardriver.PopupView.CityPopupView;
import com.jalvimex.cardriver.PopupView.CustomDrawerPopupView;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.RetrofitHttps.NetUtils;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.activity.CarDetailActivity;
import com.jalvimex.cardriver.activity.ReleasingUsedCarsActivity;
import com.jalvimex.cardriver.adapter.TradingAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.CityBean;
import com.jalvimex.cardriver.bean.TradingBean;

import java.util.HashMap;

/**
 * Receives presenter results through MessageSuccess, keyed by the API name passed to the request.
 */
public class TradingFragment extends Fragment implements BaseMessageView {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each request; MessageSuccess also reads it to choose between
     * replacing and appending rows.
     */
    int page = 1;
    @BindView(R.id.tv_paixu)
    TextView tvPaixu;
    @BindView(R.id.tv_zhuanrang)
    TextView tvZhuanrang;
    @BindView(R.id.tv_zhuixin)
    TextView tvZhuixin;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.ev_order_center_search)
    EditText evOrderCenterSearch;
    BasePresenter basePresenter;
    TradingAdapter tradingAdapter;
    private CustomDrawerPopupView drawerPopupView;

    /**
     * Filter values are null when unset; dataView still puts them in the request map as null
     * values.
     */
    Integer car_id;
    Integer brand_id;
    Integer sku_id;
    String cctime;
    /**
     * Set by the two sort toggles to one of the "trans_price"/"createtime" asc/desc strings, or by
     * the drawer to whatever it passes.
     */
    String order_sort;
    String province;
    String city;
    String district;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trading, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(getActivity(), this);
        tradingAdapter = new TradingAdapter(new TradingAdapter.datareFresh() {
            @Override
            public void refresh() {
            }
        });
        recyclerview.setAdapter(tradingAdapter);
        // Shown by the adapter in place of rows whenever the list it holds is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        tradingAdapter.setEmptyView(emptyView);
        drawerPopupView = new CustomDrawerPopupView(getActivity());
        // A drawer selection replaces the car, brand, sku, time and sort values but keeps the
        // region and keyword, then reloads from page 1.
        drawerPopupView.setListener(new CustomDrawerPopupView.OnSelectedClickListener() {
            @Override
            public void onSelectedClick(Integer car_id, Integer brand_id, Integer sku_id, String cctime, String order_sort) {
                TradingFragment.this.car_id = car_id;
                TradingFragment.this.brand_id = brand_id;
                TradingFragment.this.sku_id = sku_id;
                TradingFragment.this.cctime = cctime;
                TradingFragment.this.order_sort = order_sort;
                page = 1;
                dataView();
            }
        });


        // Pull-to-refresh goes through clearData, so besides reloading it also wipes every filter,
        // sort and region. Offline, the spinner closes after a 500 ms delay instead.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetUtils.isConnected(getActivity())) {
                    BaseActivity.toast("暂无网络");
                    TradingFragment.this.refreshLayout.finishRefresh(500);
                    return;
                }
                page = 1;
                clearData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Offline, no request is made, so the page stays and the spinner is closed here.
                if (!NetUtils.isConnected(getActivity())) {
                    BaseActivity.toast("暂无网络");
                    TradingFragment.this.refreshLayout.finishLoadmore();
                    return;
                }
                // Advanced before the request so that MessageSuccess sees page > 1 and appends the
                // new rows.
                page = page + 1;
                dataView();
            }
        });
        tradingAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Passes the tapped item's id to the detail screen as a string extra named "ids".
            startActivity(new Intent(getActivity(), CarDetailActivity.class).putExtra("ids",""+tradingAdapter.getData().get(position).id));
        });
        evOrderCenterSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        evOrderCenterSearch.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        evOrderCenterSearch.setSingleLine(true);
        evOrderCenterSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs only when the action arrives with a key event; returning true
                // consumes it, while false leaves the action to default handling.
                if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
                    page = 1;
                    dataView();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible again, e.g. on return from the detail or
        // publish screen, so filters and sorting reset every time.
        clearData();
    }

    /**
     * The keyword text is not cleared here, so it is still sent with the reload. The header then
     * returns to the nationwide label and both sort arrows to the unselected icon.
     */
    private void clearData() {
        page = 1;
        car_id = null;
        brand_id = null;
        sku_id = null;
        cctime = null;
        order_sort = null;
        province = null;
        city = null;
        district = null;
        dataView();
        tvPaixu.setText("全国");
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.xuan_pop);
        // setCompoundDrawables draws using the drawable's bounds, so without setBounds the arrow
        // would have no size.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tvZhuixin.setCompoundDrawables(null, null, rightDrawable, null);
        tvZhuanrang.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Builds the list request from the current state, three items per page. The answer comes back
     * asynchronously through MessageSuccess under "secCarList".
     */
    private void dataView() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("count", 3);
        hashMap.put("car_id", car_id);
        hashMap.put("brand_id", brand_id);
        hashMap.put("sku_id", sku_id);
        hashMap.put("cctime", cctime);
        hashMap.put("order_sort", order_sort);
        hashMap.put("province", province);
        hashMap.put("city", city);
        hashMap.put("district", district);
        // Read from the box on every call, so typed but unsubmitted text also filters sort,
        // region, drawer and load-more requests.
        hashMap.put("keywords", evOrderCenterSearch.getText().toString().trim());
        basePresenter.getsecCarList("secCarList", hashMap);

    }

    /**
     * Closes whichever spinner is running, parses the response into TradingBean and either resets
     * or extends the list. For example, two load-mores leave page at 3 and append, while any
     * filter change sets page back to 1 and replaces.
     */
    @Override
    public void MessageSuccess(String API_NAME, JSONObject jsonObject) {
        switch (API_NAME) {
            case "secCarList":
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                TradingBean tradingBean = JSON.parseObject(jsonObject.toString(), TradingBean.class);
                if (page == 1) {
                    tradingAdapter.setNewData(tradingBean.data.list);
                } else {
                    tradingAdapter.addData(tradingBean.data.list);
                }
                break;
        }
    }

    /**
     * Offline, the method returns before any handling, so no popup opens and no sort changes. Both
     * arrow icons are sized up front for the sort toggles.
     */
    @OnClick({R.id.tv_paixu, R.id.tv_zhuanrang, R.id.tv_zhuixin, R.id.tv_filter, R.id.tv_order_search, R.id.tv_fabu})
    public void onClick(View view) {
        if (!NetUtils.isConnected(getActivity())) {
            BaseActivity.toast("暂无网络");
            return;
        }
        Drawable rightDrawable_yes = getResources().getDrawable(R.mipmap.xuan_yes_pop);
        Drawable rightDrawable_no = getResources().getDrawable(R.mipmap.xuan_pop);
        rightDrawable_yes.setBounds(0, 0, rightDrawable_yes.getMinimumWidth(), rightDrawable_yes.getMinimumHeight());
        rightDrawable_no.setBounds(0, 0, rightDrawable_no.getMinimumWidth(), rightDrawable_no.getMinimumHeight());
        switch (view.getId()) {
            case R.id.tv_paixu:
                cityView(view);
                break;
            case R.id.tv_zhuanrang:
                //转让价
                tvZhuixin.setCompoundDrawables(null, null, rightDrawable_no, null);
                // Cycle: no price sort or another sort gives ascending with the highlighted arrow,
                // ascending turns to descending with the plain arrow, and descending goes back to
                // ascending. Taps one, two and three give asc, desc, asc.
                if (TextUtils.equals("trans_price desc", order_sort)) {
                    order_sort = "trans_price asc";
                    tvZhuanrang.setCompoundDrawables(null, null, rightDrawable_yes, null);
                } else if (TextUtils.equals("trans_price asc", order_sort)) {
                    order_sort = "trans_price desc";
                    tvZhuanrang.setCompoundDrawables(null, null, rightDrawable_no, null);
                } else {
                    order_sort = "trans_price asc";
                    tvZhuanrang.setCompoundDrawables(null, null, rightDrawable_yes, null);
                }
                page = 1;
                dataView();
                break;
            case R.id.tv_zhuixin:
                //最新上传
                tvZhuanrang.setCompoundDrawables(null, null, rightDrawable_no, null);
                // Mirrors the price toggle but starts at descending: no time sort gives desc
                // highlighted, desc turns to asc with the plain arrow, asc turns back to desc.
                if (TextUtils.equals("createtime asc", order_sort)) {
                    order_sort = "createtime desc";
                    tvZhuixin.setCompoundDrawables(null, null, rightDrawable_yes, null);
                } else if (TextUtils.equals("createtime desc", order_sort)) {
                    order_sort = "createtime asc";
                    tvZhuixin.setCompoundDrawables(null, null, rightDrawable_no, null);
                } else {
                    order_sort = "createtime desc";
                    tvZhuixin.setCompoundDrawables(null, null, rightDrawable_yes, null);
                }
                page = 1;
                dataView();
                break;
            case R.id.tv_filter:
                // The drawerPopupView built in onViewCreated is reused on each opening, so its
                // listener from there stays in effect.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(false)
                        .popupPosition(PopupPosition.Right) //右边
                        .hasStatusBarShadow(true) // 显示状态栏阴影
                        .asCustom(drawerPopupView)
                        .show();
                break;
            case R.id.tv_order_search:
                // Clearing the box does not reload; the empty keyword only takes effect on the
                // next request.
                evOrderCenterSearch.setText("");
                //隐藏输入法键盘
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(evOrderCenterSearch.getWindowToken(), 0);
                break;
            case R.id.tv_fabu:
                startActivity(new Intent(getActivity(), ReleasingUsedCarsActivity.class));
                break;
        }
    }

    /**
     * A new CityPopupView is built and anchored at the tapped header on every call. The callbacks
     * swap tvPaixu's arrow through AppUtils.DrawableView with 0 on show and 1 on dismiss.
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
            public void onSelectedClick(CityBean bean) {
                // Choosing "全国" clears all three region fields so no region filter is sent;
                // otherwise province, city and district are all taken from the bean.
                if (TextUtils.equals("全国", bean.province)) {
                    TradingFragment.this.province = null;
                    TradingFragment.this.city = null;
                    TradingFragment.this.district = null;
                } else {
                    TradingFragment.this.province = bean.province;
                    TradingFragment.this.city = bean.city;
                    TradingFragment.this.district = bean.district;
                }
                page = 1;
                dataView();
                // The header label shows bean.city in both branches.
                tvPaixu.setText(bean.city);
            }
        });
    }
}
