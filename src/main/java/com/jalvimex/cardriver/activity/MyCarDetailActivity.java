/*
 * Shows one of the signed-in user's own used-car listings. On start, it hides the contact and
 * share buttons of the shared detail layout and requests secCarDetail for the "ids" extra.
 * MessageSuccess fills the header from the locally stored UserInfor and the listing, builds the
 * attribute rows for CardetailAdapter, and then either starts the image banner or hides it when
 * the listing has no images.
 */
package com.jalvimex.cardriver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.Api;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.adapter.CardetailAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.MyCarDetailBean;
import com.jalvimex.cardriver.bean.OrderBean;
import com.jalvimex.cardriver.bean.UserInfor;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * Detail of one of my own published used cars (extra "ids", a String), in the layout of
 * CarDetailActivity without the contact and share buttons.
 */
public class MyCarDetailActivity extends BaseActivity implements BaseMessageView {
    BasePresenter basePresenter;
    CardetailAdapter adapter;
    /**
     * Sent as the request id and also shown as the listing number.
     */
    String ids;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_detail);
        ((TextView) findViewById(R.id.appTitle)).setText("二手车详情");
        findViewById(R.id.tv_look).setVisibility(View.GONE);
        findViewById(R.id.tv_share).setVisibility(View.GONE);
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this, this);
        adapter = new CardetailAdapter();
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        ids = getIntent().getStringExtra("ids");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", ids);
        basePresenter.getuserSecCarDetail("secCarDetail", map);
    }

    @Override
    public void MessageSuccess(String tag, JSONObject jsonObject) {
        // code 0 is a failure: only the server's message is shown and nothing is filled.
        if (jsonObject.getInteger("code") == 0) {
            toast(jsonObject.getString("msg"));
            return;
        }
        // Every successful reply is parsed as the detail, whatever its tag. This activity sends
        // only the secCarDetail request.
        MyCarDetailBean.DataDTO data = JSON.parseObject(jsonObject.toString(), MyCarDetailBean.class).data;
        // The publisher is the signed-in user.
        UserInfor infor = LitePal.findAll(UserInfor.class).get(0);
        AppUtils.GlidCro(this, (ImageView) findViewById(R.id.iv_avar), infor.avatar_url);
        ((TextView) findViewById(R.id.tv_user_name)).setText("" + infor.nickname);
        ((TextView) findViewById(R.id.tv_user_phone)).setText("" + data.mobile);
        ((TextView) findViewById(R.id.tv_num)).setText("编号：" + ids);
        ((TextView) findViewById(R.id.tv_content)).setText("" + data.desc);
        // Each row is a label, a value turned into text with "" + and a flag. Only the
        // transfer-fee row passes 1 instead of 0.
        List<OrderBean> list = new ArrayList<>();
        list.add(new OrderBean("设备：", "" + data.car_name, 0));
        list.add(new OrderBean("品牌：", "" + data.brand_name, 0));
        list.add(new OrderBean("型号: ", "" + data.device_model, 0));
        list.add(new OrderBean("吨位：", "" + data.specs, 0));
        list.add(new OrderBean("出厂年月：", "" + data.cctime, 0));
        list.add(new OrderBean("设备所在地：", "" + data.address, 0));
        // The price is shown in units of 万元, so 12.5 is shown as "12.5万元".
        list.add(new OrderBean("转让费(参考)：", "" + data.trans_price + "万元", 1));
        adapter.setNewData(list);

        // images is a comma string of relative paths; the media host is prefixed for display.
        Banner banner = findViewById(R.id.banner);
        // The rows are already set at this point, so a listing without images still shows its
        // details and only the banner is hidden.
        if (TextUtils.isEmpty(data.images)) {
            banner.setVisibility(View.GONE);
            return;
        }
        List<String> images = new ArrayList<>();
        // "a.jpg,b.jpg" becomes two entries, Api.host() + "a.jpg" and Api.host() + "b.jpg".
        for (String s : data.images.split(",")) {
            images.add(Api.host() + s);
        }
        // The loader casts path to String because every entry in images is a String.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                AppUtils.GlidImg(MyCarDetailActivity.this, imageView, (String) path);
            }
        });
        banner.setImages(images);
        // start runs after the loader and the images are set, because it uses both.
        banner.start();
    }
}
