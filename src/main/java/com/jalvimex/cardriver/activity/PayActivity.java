/*
 * Shows an amount to pay, lets the user pick one of two payment channels, and asks the server for
 * a payment order through BasePresenter. The Intent supplies the id, the price text and a statu
 * flag. The flag decides which order call is made and which key carries the id. The chosen channel
 * string in pay_type is also the request tag, so MessageSuccess gets it back as type and hands the
 * reply either to WXApiHelper for "wechat" or to MyALipayUtils for "alipay".
 */
package com.jalvimex.cardriver.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.PayUtils.MyALipayUtils;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.wxapi.PayInfo;
import com.jalvimex.cardriver.wxapi.WXApiHelper;

import java.util.HashMap;

public class PayActivity extends BaseActivity implements BaseMessageView {
    @BindView(R.id.appTitle)
    TextView appTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_zfb)
    ImageView ivZfb;
    /**
     * Starts as "wechat" to match the default selection. The two image clicks switch it between
     * "wechat" and "alipay", and it is sent both as a request field and as the presenter tag.
     */
    String pay_type = "wechat";
    String zc_task_id;
    String pay_price;
    BasePresenter basePresenter;
    /**
     * Read from the Intent with default 0. Only the value 1 sends the id as sec_car_id through
     * getpayOrdercar; any other value sends it as zc_task_id through getpayOrder.
     */
    int statu;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        appTitle.setText("收银台");
        setFinshActivity(this);
        basePresenter = new BasePresenter();
        // Registers this activity as the receiver, so server replies come back to MessageSuccess.
        basePresenter.setMessageView(this,this);
        zc_task_id = getIntent().getStringExtra("ids");
        pay_price = getIntent().getStringExtra("pay_price");
        statu = getIntent().getIntExtra("statu",0);
        Log.e("顺丰到付第三方", "setContentView: "+statu );
        tvMoney.setText(pay_price);
    }

    @Override
    public void MessageSuccess(String type, JSONObject jsonObject) {
        // A code of 0 is treated as a failed reply, and only its msg is shown. Any other code is
        // passed to the channel named by type.
        if (jsonObject.getInteger("code")==0){
            toast(jsonObject.getString("msg"));
        }else {
            switch (type) {
                case "wechat":
                    // For WeChat, the data object is mapped onto PayInfo and handed to the WeChat
                    // helper.
                    PayInfo payinfo = JSON.parseObject(jsonObject.getJSONObject("data").toString(), PayInfo.class);
                    WXApiHelper.get().doWxPay(payinfo);
                    break;
                case "alipay":
                    // For Alipay, the data field is passed on unchanged as a string to the Alipay
                    // builder.
                    String data = jsonObject.getString("data");
                    new MyALipayUtils.ALiPayBuilder().build().toALiPay(this, data);
                    break;
            }
        }
    }
    @OnClick({R.id.iv_zfb,R.id.iv_wx,R.id.tv_back,R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finishActivity();
                break;
            case R.id.tv_sure:
                HashMap<String, Object> waybillPayinfo = new HashMap<>();
               waybillPayinfo.put("pay_type", pay_type);
                // Example: statu 1 with ids "12" sends {pay_type, sec_car_id=12}, while statu 0
                // sends {pay_type, zc_task_id=12}.
                if (statu==1){
                    waybillPayinfo.put("sec_car_id",zc_task_id);
                    basePresenter.getpayOrdercar(pay_type,waybillPayinfo);
                }else {
                    waybillPayinfo.put("zc_task_id",zc_task_id);
                    basePresenter.getpayOrder(pay_type,waybillPayinfo);
                }
                break;
            case R.id.iv_wx:
                // Puts the selected icon on the tapped option and the unselected icon on the
                // other, which keeps the two icons in step with pay_type.
                ivWx.setImageResource(R.mipmap.pay_xuanzhong);
                ivZfb.setImageResource(R.mipmap.pay_xuanzhongyuandian);
                pay_type = "wechat";
                break;
            case R.id.iv_zfb:
                ivZfb.setImageResource(R.mipmap.pay_xuanzhong);
                ivWx.setImageResource(R.mipmap.pay_xuanzhongyuandian);
                pay_type = "alipay";
                break;
        }
    }

}
