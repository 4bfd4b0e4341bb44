/*
 * Shows a paged list of job-seeking or hiring posts, with two tabs that switch the post type and a
 * row of filter popups that narrow the results. Every tab switch, filter choice, refresh or
 * load-more ends in dataView, which packs the current type, page and filter fields into a request
 * map for BasePresenter. The reply comes back through MessageSuccess, which replaces the adapter's
 * data when page is 1 and appends it otherwise. The fields statu and page and the eight filter
 * strings are the state all these paths read and write, and each path that changes a filter sets
 * page back to 1 before it requests. onStart, a tab switch and a pull-to-refresh all clear every
 * filter and reload the first page.
 */
package com.jalvimex.cardriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvimex.cardriver.PopupView.AgeListPopupView;
import com.jalvimex.cardriver.PopupView.CardListPopupView;
import com.jalvimex.cardriver.PopupView.CityPopupView;
import com.jalvimex.cardriver.PopupView.JobListPopupView;
import com.jalvimex.cardriver.PopupView.TimeListPopupView;
import com.jalvimex.cardriver.PopupView.XinZiListPopupView;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.RetrofitHttps.NetUtils;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.activity.JobDetailActivity;
import com.jalvimex.cardriver.activity.JobWantedActivity;
import com.jalvimex.cardriver.adapter.MessageAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.AgeListBean;
import com.jalvimex.cardriver.bean.CarListBean;
import com.jalvimex.cardriver.bean.CityBean;
import com.jalvimex.cardriver.bean.MessageBean;
import com.jalvimex.cardriver.bean.PostListBean;
import com.jalvimex.cardriver.bean.SalaryListBean;
import com.jalvimex.cardriver.bean.TimeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements BaseMessageView so the presenter can hand replies, keyed by interface name, to
 * MessageSuccess.
 */
public class MessageFragment extends Fragment implements BaseMessageView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.tv_paixu)
    TextView tvPaixu;
    @BindView(R.id.tv_sebei)
    TextView tvSebei;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.tv_gangwei)
    TextView tvGangwei;
    @BindView(R.id.tv_xinzi)
    TextView tvXinzi;
    @BindView(R.id.ll_xinzi)
    LinearLayout llXinzi;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    /**
     * Created in onViewCreated. onStart, the first caller of dataView, runs after onViewCreated in
     * the fragment lifecycle, so the presenter already exists when the first request is built.
     */
    BasePresenter basePresenter;
    /**
     * Post type sent as "type": 1 for the first tab and 2 for the second, derived as tab position
     * plus one. It is also passed to the adapter, the detail screen and the publish screen.
     */
    int statu=1;
    MessageAdapter messageAdapter;
    /**
     * 1-based page number with a fixed page size of 10. At 1 the next reply replaces the list; any
     * higher value appends to it.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills every @BindView field and wires the @OnClick handler through
        // MessageFragment_ViewBinding, so no view field may be touched before this line.
        ButterKnife.bind(this, view);
        basePresenter = new BasePresenter();
        // Registers this fragment as the receiver, so replies to the presenter's requests arrive
        // in MessageSuccess.
        basePresenter.setMessageView(getActivity(), this);
        messageAdapter = new MessageAdapter();
        recyclerview.setAdapter(messageAdapter);
        View empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        // Handed to the adapter to display when it has no items, for example when a filter matches
        // nothing.
        messageAdapter.setEmptyView(empty_view);
        List<String> stringList = new ArrayList<>();
        stringList.add("我要求职");
        stringList.add("我要招聘");
        // Tabs are added in list order, so positions 0 and 1 match the switch in onTabSelected.
        // The listener is registered only afterwards, so the automatic selection of the first
        // added tab does not fire onTabSelected, and the first load comes from onStart.
        for (int i = 0; i < stringList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(stringList.get(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Must be set before clearData, because clearData's request reads statu. Position
                // 0 gives 1 and position 1 gives 2.
                statu=tab.getPosition()+1;
                clearData();
                int position = tab.getPosition();
                // The first tab shows the age filter row and hides the time and salary rows; the
                // second tab does the reverse. The publish button text changes to match.
                switch (position) {
                    case 0:
                        tvFabu.setText("发布\n求职");
                        llAge.setVisibility(View.VISIBLE);
                        llTime.setVisibility(View.GONE);
                        llXinzi.setVisibility(View.GONE);
                        break;
                    case 1:
                        llAge.setVisibility(View.GONE);
                        llTime.setVisibility(View.VISIBLE);
                        llXinzi.setVisibility(View.VISIBLE);
                        tvFabu.setText("发布\n招聘");
                        break;
                }
            }

            // Unselecting a tab needs no work, because onTabSelected for the new tab resets
            // everything.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does not reload the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offline, no request is sent, and the spinner is closed after a 500 ms delay.
                if (!NetUtils.isConnected(getActivity())) {
                    BaseActivity.toast("暂无网络");
                    MessageFragment.this.refreshLayout.finishRefresh(500);
                    return;
                }
                // clearData also resets page and every filter before it requests, so a refresh
                // always shows the unfiltered first page of the current tab.
                page = 1;
                clearData();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Offline, nothing is sent and the page stays. Otherwise the page is advanced before
                // the request is sent; a failed load is not undone here, so the next load-more
                // skips that page.
                if (!NetUtils.isConnected(getActivity())) {
                    BaseActivity.toast("暂无网络");
                    MessageFragment.this.refreshLayout.finishLoadmore();
                    return;
                }
                page++;
                dataView();
            }
        });
        // Opens the detail screen with the clicked item's id as a string under "ids" and the
        // current statu as an int under "type".
        messageAdapter.setOnItemClickListener((adapter, view1, position) -> startActivity(new Intent(getActivity(), JobDetailActivity.class).putExtra("ids", messageAdapter.getData().get(position).id+"").putExtra("type",statu)));
    }

    /**
     * Builds the request from the current state. Filters that are not set go into the map as null
     * values. Example: second tab, third page, only car_id "5" set gives type 2, page 3, count 10,
     * car_id "5" and all other filters null.
     */
    private void dataView() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",statu);
        map.put("page",page);
        map.put("count",10);
        map.put("province",province);
        map.put("city",city);
        map.put("district",district);
        map.put("salary_id",salary_id);
        map.put("car_id",car_id);
        map.put("post_id",post_id);
        map.put("age_id",age_id);
        map.put("time_id",time_id);
        // The name "jobList" must match the case in MessageSuccess, or the reply is ignored.
        basePresenter.getjobList("jobList",map);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible again, for example on returning from the
        // detail or publish screen. Filters chosen before leaving are dropped, and their labels go
        // back to the defaults.
        clearData();
    }


    /**
     * Resets page, all eight filter fields and all six filter labels to their defaults, then
     * requests the first page. The order matters: the fields must be cleared before dataView reads
     * them.
     */
    private void clearData() {
        page=1;
        car_id=null;
        post_id=null;
        age_id=null;
        time_id=null;
        province=null;
        city=null;
        district=null;
        salary_id=null;
        tvPaixu.setText("全国");
        tvTime.setText("发布时间");
        tvGangwei.setText("岗位");
        tvXinzi.setText("薪资");
        tvAge.setText("驾龄");
        tvSebei.setText("设备类型");
        dataView();
    }

    @Override
    public void MessageSuccess(String interfaceName, JSONObject response) {
        switch (interfaceName) {
            case "jobList":
                // Closes whichever indicator is active. A reply to a tab or filter request has
                // neither active and skips both.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                MessageBean messageBean = JSON.parseObject(response.toString(), MessageBean.class);
                // The adapter gets the type before the new items, so the items are shown for the
                // current tab.
                messageAdapter.setStatu(statu);
                // Example: after a filter change the reply for page 1 replaces the list; after two
                // load-mores the reply for page 3 is appended.
                if (page == 1) {
                    messageAdapter.setNewData(messageBean.data.list);
                } else {
                    messageAdapter.addData(messageBean.data.list);
                }

                break;

        }
    }

    /**
     * These ids are wired through MessageFragment_ViewBinding. Offline, the method returns at
     * once, so no popup or publish screen opens.
     */
    @OnClick({R.id.tv_fabu, R.id.ll_paixu, R.id.ll_sebei, R.id.ll_age, R.id.ll_gangwei, R.id.ll_xinzi, R.id.ll_time})
    public void onClick(View view) {
        if (!NetUtils.isConnected(getActivity())) {
            BaseActivity.toast("暂无网络");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_fabu:
                // The publish screen receives the current type under "statu".
                startActivity(new Intent(getActivity(), JobWantedActivity.class).putExtra("statu",statu));
                break;
            case R.id.ll_paixu:
                cityView(view);
                break;
            case R.id.ll_sebei:
                sebeiView(view);
                break;
            case R.id.ll_age:
                AgeView(view);
                break;
            case R.id.ll_gangwei:
                gangweiView(view);
                break;
            case R.id.ll_xinzi:
                XinZiView(view);
                break;
            case R.id.ll_time:
                TimeView(view);
                break;
        }
    }

    /**
     * Filter state sent by dataView. A null value means no filter. Ids are stored as strings made
     * from bean.id + "". The popup listeners set them, and clearData nulls them all.
     */
    String province;
    String city;
    String district;
    String salary_id;
    String car_id;
    String post_id;
    String age_id;
    String time_id;


    private void cityView(View view) {
        // A new popup anchored to the clicked row is built on every click. Its callbacks call
        // AppUtils.DrawableView on the label with 0 when it is shown and 1 when it is dismissed.
        CityPopupView cityListPopupView = (CityPopupView) new XPopup.Builder(getActivity())
                .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvPaixu,0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvPaixu,1);
                    }
                })
                .asCustom(new CityPopupView(getActivity()));
        if (!cityListPopupView.isShow()) {
            cityListPopupView.show();
        }
        // The selection listener is attached after show() and applies to this popup instance only.
        cityListPopupView.setListener(new CityPopupView.OnSelectedClickListener() {
            @Override
            public void onSelectedClick(CityBean cityBean) {
                page=1;
                // The entry whose province equals the label clearData writes into tvPaixu clears
                // all three location fields. Any other entry copies province, city and district
                // from the bean.
                if(TextUtils.equals("全国",cityBean.province)){
                    province=null;
                    city=null;
                    district=null;
                    dataView();
                }else {
                    province = cityBean.province;
                    city = cityBean.city;
                    district = cityBean.district;
                    dataView();
                }
                // The label always shows the bean's city, including for the entry that clears the
                // location.
                tvPaixu.setText(cityBean.city);

            }
        });
    }

    private void sebeiView(View view) {
        CardListPopupView cardListPopupView = (CardListPopupView) new XPopup.Builder(getActivity())
                .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvSebei,0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvSebei,1);
                    }
                })
                .asCustom(new CardListPopupView(getActivity()));
        if (!cardListPopupView.isShow()) {
            cardListPopupView.show();
        }
        cardListPopupView.setListener(new CardListPopupView.OnSelectedClickListener() {
            @Override
            public void onSelectedClick(CarListBean.DataDTO bean) {
                // A null selection clears the equipment filter. Positions depend on car_id, so the
                // position filter is cleared with it.
                post_id=null;
                tvGangwei.setText("岗位");
                if(bean==null){
                    car_id=null;
                    tvSebei.setText("设备类型");
                }else {
                    // Concatenating with "" turns the numeric id into the string the request map
                    // carries.
                    car_id = bean.id + "";
                    tvSebei.setText(bean.name);
                }
              page=1;
                dataView();
            }
        });
    }
    private void gangweiView(View view) {
        JobListPopupView jobListPopupView = (JobListPopupView) new XPopup.Builder(getActivity())
                .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvGangwei,0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvGangwei,1);
                    }
                })
                .asCustom(new JobListPopupView(getActivity()));
        if (!jobListPopupView.isShow()) {
            // Positions are listed per equipment type. Without a chosen car_id the user gets a
            // toast and no popup opens.
            if (TextUtils.isEmpty(car_id)){
                BaseActivity.toast("请选择设备");
                return;
            }
            // The equipment id is passed before show() so the popup can list positions for that
            // equipment.
            jobListPopupView.setCardId(car_id);
            jobListPopupView.show();
        }
        jobListPopupView.setListener(new JobListPopupView.OnSelectedClickListener() {
            @Override
            public void onSelectedClick(PostListBean.DataDTO bean) {
                // A null selection clears the position filter and restores the default label.
                if(bean==null){
                    post_id=null;
                    tvGangwei.setText("岗位");
                }else {
                    post_id = bean.id + "";
                    tvGangwei.setText(bean.name);
                }
                // A new position filter starts again from the first page, which MessageSuccess
                // then uses to replace the list.
                page=1;
                dataView();
            }
        });
    }

    private void AgeView(View view) {
        AgeListPopupView ageListPopupView = (AgeListPopupView) new XPopup.Builder(getActivity())
                .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvAge,0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvAge,1);
                    }
                })
                .asCustom(new AgeListPopupView(getActivity()));
        // The popup is new on every click, so isShow is expected to be false here and show() runs.
        if (!ageListPopupView.isShow()) {
            ageListPopupView.show();
        }
        ageListPopupView.setListener(new AgeListPopupView.OnSelectedClickListener() {
            @Override
            public void onSelectedClick(AgeListBean.DataDTO bean) {
                // A null selection clears the age filter and restores its default label. Otherwise
                // the label shows the chosen entry's name.
                if(bean==null){
                    age_id=null;
                    tvAge.setText("驾龄");
                }else {
                    age_id = bean.id + "";
                    tvAge.setText(bean.name);
                }
                // Each age choice reloads from page 1, so the list is replaced rather than
                // appended.
                page=1;
                dataView();
            }
        });
    }


    private void XinZiView(View view) {
        XinZiListPopupView xinZiListPopupView = (XinZiListPopupView) new XPopup.Builder(getActivity())
                .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvXinzi,0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvXinzi,1);
                    }
                })
                .asCustom(new XinZiListPopupView(getActivity()));
        // The salary popup follows the same show-then-listen order as the other filters.
        if (!xinZiListPopupView.isShow()) {
            xinZiListPopupView.show();
        }
        xinZiListPopupView.setListener(new XinZiListPopupView.OnSelectedClickListener() {
            @Override
            public void onSelectedClick(SalaryListBean.DataDTO bean) {
                // A null selection clears the salary filter and restores its default label.
                if(bean==null){
                    salary_id=null;
                    tvXinzi.setText("薪资");
                }else {
                    salary_id = bean.id + "";
                    tvXinzi.setText(bean.name);
                }
                // Any salary choice, including clearing it, reloads from page 1.
                page=1;
                dataView();
            }
        });
    }

    private void TimeView(View view) {
        TimeListPopupView timeListPopupView = (TimeListPopupView) new XPopup.Builder(getActivity())
                .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvTime,0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                         AppUtils.DrawableView(getActivity(),tvTime,1);
                    }
                })
                .asCustom(new TimeListPopupView(getActivity()));
        if (!timeListPopupView.isShow()) {
            timeListPopupView.show();
        }
        timeListPopupView.setListener(new TimeListPopupView.OnSelectedClickListener() {
            @Override
            public void onSelectedClick(TimeBean.DataDTO bean) {
                // A null selection clears the time filter and restores its default label.
                if(bean==null){
                    time_id=null;
                    tvTime.setText("发布时间");
                }else {
                    time_id = bean.id + "";
                    // This label uses the bean's days text, where the other filters use name.
                    tvTime.setText(bean.days);
                }
                // Resetting page here makes MessageSuccess replace the list rather than append to
                // it.
                page=1;
                dataView();
            }
        });
    }

}
