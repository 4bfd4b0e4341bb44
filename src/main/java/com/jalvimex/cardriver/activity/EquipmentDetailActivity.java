/*
 * Shows one equipment record fetched by its id and offers an edit action. Setup reads the "ids"
 * extra (0 if absent), sets the title bar texts and attaches a BasePresenter. onStart then
 * requests "userCarDetail" every time the screen becomes visible, so returning from the edit
 * screen reloads the data. MessageSuccess parses the reply into the bean field, fills the text
 * views and builds an image banner. The title bar's right action passes the id and the last loaded
 * bean to AddEquipmentActivity.
 */
package com.jalvimex.cardriver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.UserCarDetailBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备详情
 */
public class EquipmentDetailActivity extends BaseActivity implements BaseMessageView {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_statu)
    TextView tvStatu;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_in_time)
    TextView tvInTime;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_addrres)
    TextView tvAddrres;
    @BindView(R.id.tv_names)
    TextView tvNames;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.tv_cctime)
    TextView tvCctime;
    @BindView(R.id.tv_buytime)
    TextView tvBuytime;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_device_model)
    TextView tvDeviceModel;
    @BindView(R.id.tv_specs)
    TextView tvSpecs;
    @BindView(R.id.ll_num)
    LinearLayout llNum;

    /**
     * Record id from the launching intent; it is sent as "id" on every detail request and
     * forwarded to the edit screen.
     */
    int ids;
    BasePresenter basePresenter;
    /**
     * Last parsed detail reply; it stays null until the first "userCarDetail" reply arrives.
     */
    UserCarDetailBean bean;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_equipment_details);
        ButterKnife.bind(this);
        // appTitle and appRight are looked up directly rather than held in fields, but appRight's
        // click is still bound to onClick.
        TextView appTitle = findViewById(R.id.appTitle);
        TextView appRight = findViewById(R.id.appRight);
        appTitle.setText("设备详情");
        appRight.setText("修改");
        appRight.setTextColor(getResources().getColor(R.color.homecolor));
        ids = getIntent().getIntExtra("ids", 0);
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Issuing the request in onStart rather than in setup makes it repeat on every return to
        // this screen.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", ids);
        basePresenter.getuserCarDetail("userCarDetail", maps);
    }

    @Override
    public void MessageSuccess(String from, JSONObject jsonObject) {
        // A reply code of 0 shows the server message and closes the screen, whatever the request
        // was.
        if (jsonObject.getInteger("code") == 0) {
            toast(jsonObject.getString("msg"));
            finish();
        } else {
            switch (from) {
                case "userCarDetail":
                    bean = JSON.parseObject(jsonObject.toString(), UserCarDetailBean.class);
                    tvName.setText(bean.data.car_name);
                    tvNames.setText(bean.data.car_name);
                    // check_status "0" and "1" each pick their own label. Any other value,
                    // including null, falls to the third label, because TextUtils.equals accepts
                    // nulls.
                    tvStatu.setText(TextUtils.equals("0", bean.data.check_status) ? "审核" : TextUtils.equals("1", bean.data.check_status) ? "通过" : "不通过");
                    tvType.setText(TextUtils.equals("1", bean.data.car_xz) ? "个人" : "企业");
                    // When car_xz is "1", the first type label is shown and the llNum row holding
                    // tax_num is hidden. Any other value shows the second label and the row.
                    llNum.setVisibility(TextUtils.equals("1", bean.data.car_xz) ? View.GONE : View.VISIBLE);
                    tvInTime.setText(bean.data.createtime);
                    tvIdcard.setText(bean.data.id_card);
                    tvPhone.setText(bean.data.mobile);
                    tvNum.setText(bean.data.tax_num);
                    // When province is exactly "全国", that word is shown in place of the address.
                    tvAddrres.setText(!TextUtils.equals(bean.data.province, "全国") ? bean.data.address : "全国");
                    tvDeviceNum.setText(bean.data.device_num);
                    tvCctime.setText(bean.data.cctime);
                    tvBuytime.setText(bean.data.buytime);
                    tvBrandName.setText(bean.data.brand_name);
                    tvDeviceModel.setText(bean.data.device_model);
                    // The unit "吨" is appended to specs by string concatenation.
                    tvSpecs.setText(bean.data.specs + "吨");
                    // Four image URLs go to the banner in a fixed order, each paired with an empty
                    // title so both lists have the same length.
                    List<String> list = new ArrayList<>();
                    List<String> title = new ArrayList<>();
                    list.add(bean.data.horn_img_url);
                    list.add(bean.data.plate_img_url);
                    list.add(bean.data.cert_img_url);
                    list.add(bean.data.license_img_url);
                    title.add("");
                    title.add("");
                    title.add("");
                    title.add("");
                    setBanner(list, title);
                    break;
            }
        }
    }

    @OnClick(R.id.appRight)
    public void onClick() {
        // If tapped before the detail reply arrives, bean is still null, and that null is what
        // goes out as "detail".
        startActivity(new Intent(this, AddEquipmentActivity.class)
                .putExtra("ids", ids)
                .putExtra("detail", bean));
    }


    /**
     * Sets GlideImageLoader as the loader for every URL, uses the given titles, and auto-plays
     * with a delay of 1500 before starting the banner. Banner clicks are received but do nothing.
     */
    private void setBanner(List<String> list, List<String> title) {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.Default);
        banner.setBannerTitles(title);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    /**
     * Loads each banner page through AppUtils.GlidImg. A call with a null context, or one made off
     * the main thread, is skipped and leaves that page's ImageView unchanged. path is cast to
     * String, matching the URL list that setBanner supplies.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView iv) {
            if (context == null || Looper.myLooper() != Looper.getMainLooper()) {
                return;
            }
            if (EquipmentDetailActivity.this == null) {
                return;
            }
            AppUtils.GlidImg(EquipmentDetailActivity.this, iv, (String) path);
        }
    }
}
