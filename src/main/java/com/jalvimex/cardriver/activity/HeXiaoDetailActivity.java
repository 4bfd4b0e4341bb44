/*
 * Shows one order's detail screen and lets the user submit a verification code that moves the
 * order to a new status. The "statu" intent extra picks the request: 1 loads through
 * getsecOrderDetail under the tag "OrderDetail", anything else through getuserSecOrderDetail under
 * "SecOrderDetail". MessageSuccess parses the reply for that tag and fills the equipment list,
 * contacts, countdown and status views. The submit dialog sends the code under "confirmCode", and
 * that reply triggers a fresh "OrderDetail" load. The fields order_no, orderid and confirmCode are
 * set by the parsed replies and read later by the copy buttons.
 */
package com.jalvimex.cardriver.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.MyDialog;
import com.jalvimex.cardriver.adapter.CardetailAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.HeXiaoBean;
import com.jalvimex.cardriver.bean.OrderBean;
import com.jalvimex.cardriver.bean.SecOrderDetailBean;
import com.jalvimex.cardriver.bean.UserInfor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class HeXiaoDetailActivity extends BaseActivity implements BaseMessageView {
    /**
     * Created in setContentView and registered with this activity as its message view before any
     * request is sent, so every reply comes back through MessageSuccess.
     */
    BasePresenter basePresenter;
    /**
     * Read once from the intent, defaulting to 0. Only the value 1 selects the "OrderDetail" path
     * and masks the verification code as "******"; every other value takes the "SecOrderDetail"
     * path and shows the real code.
     */
    int statu;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerViews;
    @BindView(R.id.iv_avar)
    ImageView ivAvar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    CardetailAdapter cardetailAdapter;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_statu)
    TextView tvStatu;
    @BindView(R.id.tv_phine)
    TextView tvPhine;
    @BindView(R.id.ll_statu)
    LinearLayout llStatu;
    @BindView(R.id.ll_statu0)
    LinearLayout llStatu0;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.countdown)
    CountdownView countdown;
    /**
     * Order id from the intent, defaulting to 0. It is sent as an int in detail requests and as a
     * string in the confirm request.
     */
    int ids;
    @BindView(R.id.appTitle)
    TextView appTitle;
    @BindView(R.id.iv_statu2)
    ImageView ivStatu2;
    @BindView(R.id.tv_statu2)
    TextView tvStatu2;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Chosen by the dialog's radio group. true sends coop_status "2" and false sends "3". It is a
     * field, so it keeps the last choice across openings of the dialog and is true when no radio
     * button was ever changed.
     */
    Boolean concluded = true;
    /**
     * Text copied by tv_topfuzhi. It is "******" when statu is 1, otherwise the confirm_code from
     * the last parsed reply, and null before any reply arrives.
     */
    String confirmCode;
    @BindView(R.id.tv_time_no)
    TextView tvTimeNo;
    @BindView(R.id.tv_maimai)
    TextView tvMaimai;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // @BindView id in it.
        setContentView(R.layout.activity_he_xiao_detail);
        ButterKnife.bind(this);
        // The presenter is wired to this view before the request below is issued, so the reply has
        // a receiver.
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this, this);
        cardetailAdapter = new CardetailAdapter();
        recyclerViews.setAdapter(cardetailAdapter);
        statu = getIntent().getIntExtra("statu", 0);
        ids = getIntent().getIntExtra("ids", 0);


        HashMap<String, Object> map = new HashMap<>();
        map.put("id", ids);

        // On the statu 1 path the ll_statu block is hidden and the user-info heading reads buyer;
        // the other path labels it seller.
        if (statu == 1) {
            basePresenter.getsecOrderDetail("OrderDetail", map);
            llStatu.setVisibility(View.GONE);
            tvMaimai.setText("买家用户信息");

        } else {
            tvMaimai.setText("卖家用户信息");
            basePresenter.getuserSecOrderDetail("SecOrderDetail", map);
        }

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap inflates a new dialog view, so the code field and radio group start
                // fresh while the concluded field keeps its old value.
                View inflate = getLayoutInflater().inflate(R.layout.dialog_qiatan, null);
                MyDialog mMyDialog = new MyDialog(HeXiaoDetailActivity.this, inflate, true, true);
                mMyDialog.show();
                EditText et_code = inflate.findViewById(R.id.et_code);
                RadioGroup radioGroup = inflate.findViewById(R.id.group);
                // Only rb1 and rb2 change concluded. Any other checked id leaves it unchanged.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rb1:
                                concluded = true;
                                break;
                            case R.id.rb2:
                                concluded = false;
                                break;
                        }
                    }
                });
                inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMyDialog.dismiss();
                    }
                });
                inflate.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code is trimmed, so input made only of spaces counts as empty: a
                        // toast asks for the code and the dialog stays open.
                        String trim = et_code.getText().toString().trim();
                        if (TextUtils.isEmpty(trim)) {
                            BaseActivity.toast("请填写核销码");
                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", ids+"");
                            map.put("confirm_code", trim);
                            // Maps the radio choice to the status string the request sends. For
                            // example, picking rb2 sets concluded to false, which sends "3".
                            map.put("coop_status", concluded ? "2" : "3");
                            basePresenter.getconfirmCode("confirmCode", map);
                            // The dialog closes as soon as the request is issued. The outcome
                            // arrives later in MessageSuccess, either as a code-0 finish or under
                            // the "confirmCode" tag.
                            mMyDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void MessageSuccess(String methodName, JSONObject data) {
        // A reply with code 0 shows its msg and closes the screen, whatever the tag. Only other
        // codes reach the per-tag parsing below.
        if (data.getInteger("code") == 0) {
            toast(data.getString("msg"));
            finish();
        } else {
            switch (methodName) {
                case "SecOrderDetail":
                    SecOrderDetailBean orderDetailBean = JSON.parseObject(data.toString(), SecOrderDetailBean.class);
                    List<OrderBean> list = new ArrayList<>();
                    // Builds the fixed seven-row equipment table. The "" + prefix turns null
                    // fields into the text "null" instead of failing, and the transfer price gets
                    // the 万元 unit appended.
                    list.add(new OrderBean("设备：", "" + orderDetailBean.data.sec_car.car_name, 0));
                    list.add(new OrderBean("品牌：", "" + orderDetailBean.data.sec_car.brand_name, 0));
                    list.add(new OrderBean("型号: ", "" + orderDetailBean.data.sec_car.device_model, 0));
                    list.add(new OrderBean("吨位：", "" + orderDetailBean.data.sec_car.specs, 0));
                    list.add(new OrderBean("出厂年月：", "" + orderDetailBean.data.sec_car.cctime, 0));
                    list.add(new OrderBean("设备所在地：", "" + orderDetailBean.data.sec_car.address, 0));
                    list.add(new OrderBean("转让费(参考)：", orderDetailBean.data.sec_car.trans_price + "万元", 0));
                    cardetailAdapter.setNewData(list);
                    String mobile1 = orderDetailBean.data.sec_car.mobile;
                    // The contact number is masked through changPhoneNumber only while coop_status
                    // is "1". All other statuses show it in full.
                    if (TextUtils.equals(orderDetailBean.data.coop_status, "1")) {
                        mobile1 = AppUtils.changPhoneNumber(orderDetailBean.data.sec_car.mobile);
                    }
                    tvPhine.setText("联系人电话：" + mobile1);
                    tvName.setText("联系人：" + orderDetailBean.data.sec_car.name);
                    // Both the displayed code and the copied code are masked when statu is 1.
                    tvNum.setText(statu == 1 ? "******" : orderDetailBean.data.confirm_code + "");
                    confirmCode = statu == 1 ? "******" : orderDetailBean.data.confirm_code + "";
                    // The dialer gets the unmasked number from sec_car even when the label above
                    // shows it masked.
                    tvPhine.setOnClickListener(v -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + orderDetailBean.data.sec_car.mobile));
                        startActivity(intent);
                    });


                    // The countdown length is expire_time in seconds minus the current epoch
                    // second, turned into milliseconds. Example: expire_time 1700000060 and now
                    // 1700000000 gives 60, so the countdown starts at 60000 ms. A zero or negative
                    // difference leaves the countdown unstarted.
                    long countTime = System.currentTimeMillis() / 1000;
                    long subSeconds = AppUtils.sub(orderDetailBean.data.expire_time + "", countTime + "").longValue();
                    if (subSeconds > 0) {
                        countdown.start(subSeconds * 1000);
                    }

                    // get(0) needs at least one stored UserInfor row. An empty table throws
                    // IndexOutOfBoundsException here, before the views below are filled.
                    UserInfor userInfor = LitePal.findAll(UserInfor.class).get(0);
                    AppUtils.GlidCro(HeXiaoDetailActivity.this, ivAvar, orderDetailBean.data.sec_car.avatar);
                    tvUserPhone.setText("创建时间" + orderDetailBean.data.sec_car.createtime);
                    tvFuwu.setText("服务费用：" + orderDetailBean.data.pay_price);
                    tvPay.setText("实付费用：" + orderDetailBean.data.pay_price);
                    tvUserName.setText(orderDetailBean.data.sec_car.nickname + "");
                    tvContent.setText(orderDetailBean.data.sec_car.desc);
                    String text = "";
                    // The confirm button is hidden first, and no status case on this path shows it
                    // again. So "SecOrderDetail" never offers the confirm dialog.
                    tvSure.setVisibility(View.GONE);//确定洽谈
                    switch (orderDetailBean.data.coop_status) {
                        case "0":
                            text = "未开始";
                            llStatu0.setVisibility(View.VISIBLE);
                            break;
                        case "1":
                            text = "洽谈中";
                            llStatu0.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            text = "已谈成";
                            ivStatu2.setVisibility(View.VISIBLE);
                            tvStatu2.setVisibility(View.VISIBLE);
                            ivStatu2.setImageResource(R.mipmap.yiwancheng);

                            break;
                        case "3":
                            // An empty is_overtime counts as 0. A value of 1 or less reads as not
                            // concluded and shows the failure time; a larger value, e.g. "2",
                            // reads as timed out and hides the failure time. Text that is not a
                            // number throws NumberFormatException.
                            int is_overtime = TextUtils.isEmpty(orderDetailBean.data.is_overtime) ? 0 : Integer.parseInt(orderDetailBean.data.is_overtime);
                            if (is_overtime <= 1) {
                                text = "未谈成";
                            } else {
                                text = "已超时";
                            }
                            ivStatu2.setVisibility(View.VISIBLE);
                            ivStatu2.setImageResource(R.mipmap.weiwancheng);
                            tvStatu2.setVisibility(View.VISIBLE);
                            tvStatu2.setText(is_overtime <= 1 ? "很遗憾，主人，你的任务未达成，继续加油！" : "很遗憾，主人，订单已超时，你的任务未洽谈！");
                            tvStatu2.setTextColor(getResources().getColor(R.color.red_pale));

                            tvTimeNo.setVisibility(is_overtime <= 1 ? View.VISIBLE : View.GONE);
                            tvTimeNo.setText("未谈成时间：" + orderDetailBean.data.coop_fail_time + "");
                            break;
                    }
                    // For a coop_status outside "0" to "3", text stays empty, so the title and
                    // status line show only their fixed parts.
                    appTitle.setText(text + "详情页");
                    tvStatu.setText("当前状态：" + text);
                    // Appending "000" turns the epoch seconds into a milliseconds string for
                    // stampToDate. Example: createtime 1700000000 becomes "1700000000000".
                    tvOrderTime.setText("下单时间：" + AppUtils.stampToDate(orderDetailBean.data.createtime + "000", "yyyy-MM-dd HH:mm:ss"));
                    tvOrderNo.setText("订单编号：" + orderDetailBean.data.order_no);
                    // Stored for the tv_fuzhi copy button. orderid below serves tv_fuzhi1.
                    order_no = orderDetailBean.data.order_no;
                    tvId.setText("任务编号：" + orderDetailBean.data.id);
                    orderid = orderDetailBean.data.id + "";
                    tvPayTime.setText("支付时间：" + AppUtils.stampToDate(orderDetailBean.data.paytime + "000", "yyyy-MM-dd HH:mm:ss"));
                    // Any pay_type other than exactly "alipay", including null, is labeled as
                    // WeChat payment.
                    tvPayName.setText("支付方式：" + (TextUtils.equals("alipay", orderDetailBean.data.pay_type) ? "支付宝支付" : "微信支付"));

                    break;

                case "OrderDetail":
                    HeXiaoBean heXiaoBean = JSON.parseObject(data.toString(), HeXiaoBean.class);

                    List<OrderBean> list1 = new ArrayList<>();
                    list1.add(new OrderBean("设备：", "" + heXiaoBean.data.sec_car.car_name, 0));
                    list1.add(new OrderBean("品牌：", "" + heXiaoBean.data.sec_car.brand_name, 0));
                    list1.add(new OrderBean("型号: ", "" + heXiaoBean.data.sec_car.device_model, 0));
                    list1.add(new OrderBean("吨位：", "" + heXiaoBean.data.sec_car.specs, 0));
                    list1.add(new OrderBean("出厂年月：", "" + heXiaoBean.data.sec_car.cctime, 0));
                    list1.add(new OrderBean("设备所在地：", "" + heXiaoBean.data.sec_car.address, 0));
                    list1.add(new OrderBean("转让费(参考)：", heXiaoBean.data.sec_car.trans_price + "万元", 0));
                    cardetailAdapter.setNewData(list1);
                    // On this path the contact number comes from user_info rather than sec_car,
                    // with the same masking rule while coop_status is "1".
                    String mobile = heXiaoBean.data.user_info.mobile;
                    if (TextUtils.equals(heXiaoBean.data.coop_status, "1")) {
                        mobile = AppUtils.changPhoneNumber(heXiaoBean.data.user_info.mobile);
                    }
                    tvPhine.setText("联系人电话：" + mobile);
                    tvName.setText("联系人：" + heXiaoBean.data.user_info.nickname);
                    // This statu is the intent field, not the local statusText declared further
                    // down.
                    tvNum.setText(statu == 1 ? "******" : heXiaoBean.data.confirm_code + "");
                    long countTime1 = System.currentTimeMillis() / 1000;
                    long subSeconds1 = AppUtils.sub(heXiaoBean.data.expire_time + "", countTime1 + "").longValue();
                    // Logs the current second, expire_time and the computed difference under the
                    // BaseActivity tag, for checking the countdown.
                    Log.e("BaseActivity", countTime1 + "MessageSuccess: " + heXiaoBean.data.expire_time);
                    Log.e("BaseActivity", "MessageSuccess: " + subSeconds1);
                    if (subSeconds1 > 0) {
                        countdown.start(subSeconds1 * 1000);
                    }
                    confirmCode = statu == 1 ? "******" : heXiaoBean.data.confirm_code + "";
                    tvContent.setText(heXiaoBean.data.sec_car.desc);
                    tvUserPhone.setText("创建时间" + heXiaoBean.data.createtime);
                    tvFuwu.setText("服务费用：" + heXiaoBean.data.pay_price);
                    tvPay.setText("实付费用：" + heXiaoBean.data.pay_price);
                    tvUserName.setText(heXiaoBean.data.sec_car.mobile + "");
                    AppUtils.GlidCro(HeXiaoDetailActivity.this, ivAvar, heXiaoBean.data.user_info.avatar);
                    String statusText = "";
                    // Both the confirm button and the call button start hidden. Only status "1"
                    // shows them again and attaches the dialer to user_info.mobile.
                    tvSure.setVisibility(View.GONE);//确定洽谈
                    tvPhone.setVisibility(View.GONE);

                    switch (heXiaoBean.data.coop_status) {
                        case "0":
                            statusText = "未开始";
                            llStatu0.setVisibility(View.VISIBLE);
                            break;
                        case "1":
                            statusText = "洽谈中";
                            llStatu0.setVisibility(View.VISIBLE);
                            tvSure.setVisibility(View.VISIBLE);
                            tvPhone.setVisibility(View.VISIBLE);
                            tvPhone.setOnClickListener(v -> {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + heXiaoBean.data.user_info.mobile));
                                startActivity(intent);
                            });
                            break;
                        case "2":
                            statusText = "已谈成";
                            tvStatu2.setVisibility(View.VISIBLE);
                            ivStatu2.setVisibility(View.VISIBLE);
                            ivStatu2.setImageResource(R.mipmap.yiwancheng);
                            break;
                        case "3":
                            // Uses the same is_overtime rule as the other path: empty counts as 0,
                            // and 1 or less means not concluded.
                            int is_overtime = TextUtils.isEmpty(heXiaoBean.data.is_overtime) ? 0 : Integer.parseInt(heXiaoBean.data.is_overtime);
                            statusText = is_overtime <= 1 ? "未谈成" : "已超时";
                            ivStatu2.setVisibility(View.VISIBLE);
                            ivStatu2.setImageResource(R.mipmap.weiwancheng);
                            tvStatu2.setVisibility(View.VISIBLE);
                            tvStatu2.setText(is_overtime <= 1 ? "很遗憾，主人，你的任务未达成，继续加油！" : "很遗憾，主人，订单已超时，你的任务未洽谈！");
                            tvStatu2.setTextColor(getResources().getColor(R.color.red_pale));
                            tvTimeNo.setVisibility(is_overtime <= 1 ? View.VISIBLE : View.GONE);
                            tvTimeNo.setText("未谈成时间：" + heXiaoBean.data.coop_fail_time + "");
                            break;
                    }
                    appTitle.setText(statusText + "详情页");
                    tvStatu.setText("当前状态：" + statusText);
                    // Unlike the other path, order and payment times are shown as the raw reply
                    // values, without stampToDate conversion.
                    tvOrderTime.setText("下单时间：" + heXiaoBean.data.createtime);
                    tvOrderNo.setText("订单编号：" + heXiaoBean.data.order_no);
                    order_no = heXiaoBean.data.order_no;
                    tvId.setText("任务编号：" + heXiaoBean.data.id);
                    orderid = heXiaoBean.data.id + "";
                    tvPayTime.setText("支付时间：" + heXiaoBean.data.paytime);
                    tvPayName.setText("支付方式：" + (TextUtils.equals("alipay", heXiaoBean.data.pay_type) ? "支付宝支付" : "微信支付"));
                    // The failure time shows only for 未谈成, as the status switch decided; a
                    // timed-out order and every other status hide it.
                    tvTimeNo.setText("未谈成时间：" + heXiaoBean.data.coop_fail_time + "");
                    if (TextUtils.equals(statusText, "未谈成")) {
                        tvTimeNo.setVisibility(View.VISIBLE);
                    } else {
                        tvTimeNo.setVisibility(View.GONE);
                    }

                    break;
                // After a confirm reply with a nonzero code, the detail is reloaded through
                // getsecOrderDetail under "OrderDetail", whatever the statu value was. The status
                // views then reflect the new coop_status.
                case "confirmCode":
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", ids);
                    basePresenter.getsecOrderDetail("OrderDetail", map);
                    break;
            }


        }
    }


    /**
     * 复制文本到剪贴板
     */
    private void Fuzhi(String url) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("Label", url);
        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);
        // The toast appears after setPrimaryClip returns, whatever text was passed.
        toast("复制成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound again after the base class's onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both are null until a detail reply has been parsed, so copying before then passes null to
     * Fuzhi.
     */
    String order_no, orderid;

    /**
     * Each copy button sends a different stored value to the clipboard: tv_fuzhi the order number,
     * tv_fuzhi1 the task id, tv_topfuzhi the possibly masked verification code.
     */
    @OnClick({R.id.tv_fuzhi, R.id.tv_fuzhi1, R.id.tv_topfuzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fuzhi:
                Fuzhi(order_no);
                break;
            case R.id.tv_fuzhi1:
                Fuzhi(orderid);
                break;
            case R.id.tv_topfuzhi:
                Fuzhi(confirmCode);
                break;
        }
    }
}
