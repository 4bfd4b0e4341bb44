/*
 * Shows one task's negotiation detail, its status, contact and payment data, with copy, dial and
 * map-navigation actions. Setup sends a "taskDetail" request for the id passed in the intent, and
 * the presenter's callback hands the reply to MessageSuccess. A failed reply closes the screen. A
 * good reply is parsed into the bean field, turned into adapter rows by dataView, and used to pick
 * which views to show for coop_status. Click handlers need that bean, and navigation uses the end
 * coordinates that dataView saves.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.jalvimex.cardriver.Utils.ButtomDialog;
import com.jalvimex.cardriver.adapter.OrderdetailAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.OrderBean;
import com.jalvimex.cardriver.bean.UserInfor;
import com.jalvimex.cardriver.bean.ZcOrderDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class NegotiationDetailsActivity extends BaseActivity implements BaseMessageView {

    @BindView(R.id.appTitle)
    TextView appTitle;
    @BindView(R.id.iv_statu22)
    ImageView ivStatu22;
    @BindView(R.id.iv_statu2)
    ImageView ivStatu2;
    @BindView(R.id.iv_avar)
    ImageView ivAvar;
    @BindView(R.id.tv_statu2)
    TextView tvStatu2;
    @BindView(R.id.ll_statu0)
    LinearLayout llStatu0;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_phine)
    TextView tvPhine;
    @BindView(R.id.countdown)
    CountdownView countdown;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_time_no)
    TextView tvTimeNo;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_statu)
    TextView tvStatu;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;

    /**
     * Sends the detail request and calls back into MessageSuccess through the lambda set in
     * setContentView.
     */
    BasePresenter basePresenter;

    OrderdetailAdapter orderdetailAdapter;

    /**
     * Task id read from the "ids" intent extra; it is 0 when the extra is missing, and the request
     * is still sent with that value.
     */
    int ids;
    /**
     * Destination latitude and longitude, taken from end_lat and end_lng in dataView and sent as
     * dlat and dlon when navigating.
     */
    String locationX;
    String locationY;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_negotiation_details);
        ButterKnife.bind(this);
        basePresenter = new BasePresenter();
        // Forwards every presenter reply to MessageSuccess, which only handles the "taskDetail"
        // action.
        basePresenter.setMessageView(this, (action, jsonObject) -> {
            MessageSuccess(action, jsonObject);
        });
        orderdetailAdapter = new OrderdetailAdapter();
        recyclerView.setAdapter(orderdetailAdapter);
        ids = getIntent().getIntExtra("ids", 0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", ids);
        // The action string must match the case label in MessageSuccess, or the reply is ignored.
        basePresenter.userZcOrderDetail("taskDetail", map);
        // The adapter starts empty, so a row can only be tapped after dataView has filled it, and
        // dataView sets the coordinates before it calls setNewData.
        orderdetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 是否安装高德地图
            if (!AppUtils.isAvilible(NegotiationDetailsActivity.this, "com.autonavi.minimap")) {
                toast("请安装高德地图");
                return;
            }
            // The clicked row's content only gives the destination name; the coordinates are
            // always the task's end point, whichever row was tapped.
            openGaodeMapToGuide(orderdetailAdapter.getData().get(position).content);
        });
    }

    /**
     * Starts navigation in the map app checked by package name above, using a route URI built from
     * the saved coordinates.
     */
    private void openGaodeMapToGuide(String address) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Uri.encode escapes the address so spaces, non-ASCII text or '&' cannot break the query
        // string.
        intent.setData(Uri.parse("androidamap://route?sourceApplication=amap&dlat=" + locationX + "&dlon=" + locationY + "&dname=" + Uri.encode(address) + "&dev=0&t=0"));
        startActivity(intent);
    }

    /**
     * Builds the label/value rows shown in the recycler view from the task; optional rows are
     * added only when their field is non-empty. Concatenating a null field with "" shows it as the
     * text "null".
     */
    private void dataView(ZcOrderDetailBean beans) {
        ZcOrderDetailBean.DataDTO.ZcTaskDTO zcTaskDTO = beans.data.zc_task;//任务详情
        String car_name = zcTaskDTO.car_name;//汽车名称
        List<OrderBean> beanList = new ArrayList<>();
        beanList.add(new OrderBean("任务编号：", zcTaskDTO.id + "", 0));
        beanList.add(new OrderBean("发布时间：", zcTaskDTO.createtime + "", 0));
        // For this car name with type "3", the start and end addresses are added as rows; with any
        // other type, one row is added from start_address. All other cars get one row from
        // end_address.
        if (TextUtils.equals(zcTaskDTO.car_name, "随车吊")) {
            beanList.add(new OrderBean(TextUtils.equals(zcTaskDTO.type, "3") ? "开始地点: " : "作业地点:", zcTaskDTO.start_address + "", 0));
            if (TextUtils.equals(zcTaskDTO.type, "3")) {
                beanList.add(new OrderBean("开始地点: ", zcTaskDTO.start_address + "", 0, 0));
                beanList.add(new OrderBean("结束地点: ", zcTaskDTO.end_address + "", 0, 1));
            }
        } else {
            beanList.add(new OrderBean("作业地点: ", zcTaskDTO.end_address + "", 0, 1));
        }

        locationX = zcTaskDTO.end_lat;
        locationY = zcTaskDTO.end_lng;

        // 1*2桁/1/10台
        String s = (zcTaskDTO.specs + "/" + (TextUtils.isEmpty(zcTaskDTO.pitch) ? "" : zcTaskDTO.pitch + "/") + zcTaskDTO.num + "台");
        // 【挖机】+运输+1*2桁/1/10台
        String description = "【" + zcTaskDTO.car_name + "】" + (TextUtils.equals(zcTaskDTO.type, "3") ? "运输" : "") + s;
        // For any type other than "3", the "运输" segment is left out of the name.
        beanList.add(new OrderBean("订单名称：", description, 1));

        // specs and num are joined with no separator here, unlike in the order name above.
        beanList.add(new OrderBean("作业量：", (zcTaskDTO.specs) + (zcTaskDTO.num) + "台", 0));

        if (!TextUtils.isEmpty(zcTaskDTO.name)) {
            beanList.add(new OrderBean("物品名称：", zcTaskDTO.name + "", 0));
        }
        if (!TextUtils.isEmpty(zcTaskDTO.zy_type)) {
            beanList.add(new OrderBean("作业类型：", zcTaskDTO.zy_type + "", 0));
        }
        if (!TextUtils.isEmpty(zcTaskDTO.weight)) {
            beanList.add(new OrderBean("吊装重量：", zcTaskDTO.weight + "吨", 0));
        }
        if (!TextUtils.isEmpty(zcTaskDTO.dzwtckg)) {
            String dzwtckg = (zcTaskDTO.dzwtckg + "");
            Log.e("的是东方饭店", "dataView: " + zcTaskDTO.dzwtckg);
            // Comma-separated length, width and height; missing parts show as 0, so "5,2" gives
            // length 5, width 2, height 0. With more than three parts no row is added.
            // String.split drops trailing empty parts, so "5,," counts as one part.
            String[] split = dzwtckg.split(",");
            Log.e("的是东方饭店", "dataView: " + zcTaskDTO.dzwtckg + split);
            switch (split.length) {
                case 1:
                    beanList.add(new OrderBean("吊装物体：", "长" + split[0] + "米/宽" + 0 + "米/高" + 0 + "米", 0));
                    break;
                case 2:
                    beanList.add(new OrderBean("吊装物体：", "长" + split[0] + "米/宽" + split[1] + "米/高" + 0 + "米", 0));
                    break;
                case 3:
                    beanList.add(new OrderBean("吊装物体：", "长" + split[0] + "米/宽" + split[1] + "米/高" + split[2] + "米", 0));
                    break;
            }
        }
        if (!TextUtils.isEmpty(zcTaskDTO.dzgy)) {
            // dzgy holds "height,distance"; a missing distance is shown as 0, as for dzwtckg.
            String[] split = (zcTaskDTO.dzgy + "").split(",");
            beanList.add(new OrderBean("吊装高远：", "高度" + split[0] + "米/远度" + (split.length > 1 ? split[1] : 0) + "米", 0));
        }

        if (!TextUtils.isEmpty(zcTaskDTO.fybh)) {
            beanList.add(new OrderBean("费用包含：", zcTaskDTO.fybh + "", 0));
        }
        if (!TextUtils.isEmpty(zcTaskDTO.pay_type)) {
            // Shows the payment type followed directly by the rate and a percent sign.
            beanList.add(new OrderBean("支付方式：", zcTaskDTO.pay_type + zcTaskDTO.pay_rate + "%", 0));
        }

        if (!TextUtils.isEmpty(zcTaskDTO.jctime)) {
            beanList.add(new OrderBean("进场时间：", zcTaskDTO.jctime + "", 1));
        }
        if (!TextUtils.isEmpty(zcTaskDTO.type_price)) {
            // Type "1" and "2" pick their own price labels; any other type, including null, gets
            // the transport price label.
            beanList.add(new OrderBean(TextUtils.equals(zcTaskDTO.type, "1") ? "台班价格：" : TextUtils.equals(zcTaskDTO.type, "2") ? "包月价格：" : "运输价格：", zcTaskDTO.type_price + "元", 1));
        }
        if (!TextUtils.isEmpty(zcTaskDTO.jc_price)) {
            beanList.add(new OrderBean("进场费用：", zcTaskDTO.jc_price + "元", 1));
        }
        if (!TextUtils.isEmpty(zcTaskDTO.total_price)) {
            beanList.add(new OrderBean("总价格：", zcTaskDTO.total_price + "元", 1));
        }
        beanList.add(new OrderBean("用车要求：", zcTaskDTO.ycyq + "", 0));
        beanList.add(new OrderBean("用车场地：", zcTaskDTO.cdms + "", 0));
        beanList.add(new OrderBean("备注：", zcTaskDTO.remark + "", 0));
        beanList.add(new OrderBean("服务费用：", beans.data.pay_price + "元", 1));
        // Replaces the adapter's whole list, so a repeated reply does not add duplicate rows.
        orderdetailAdapter.setNewData(beanList);
    }

    @Override
    public void MessageSuccess(String action, JSONObject jsonObject) {
        switch (action) {
            case "taskDetail":
                // A code of 0 counts as failure: the server message is shown and the screen
                // closes.
                if (jsonObject.getInteger("code") == 0) {
                    toast(jsonObject.getString("msg"));
                    finish();
                } else {
                    ZcOrderDetailBean beans = JSON.parseObject(jsonObject.toString(), ZcOrderDetailBean.class);
                    // Stored before dataView runs so the click handlers can read it.
                    bean = beans;
                    tvNum.setText(beans.data.confirm_code + "");
                    // Current time in whole seconds; the result is multiplied by 1000 because
                    // CountdownView.start takes milliseconds.
                    long nowSeconds = System.currentTimeMillis() / 1000;
                    long time = AppUtils.sub(beans.data.expire_time + "", nowSeconds + "").longValue();
                    Log.e("BaseActivity", nowSeconds + "MessageSuccess: " + beans.data.expire_time);
                    Log.e("BaseActivity", "MessageSuccess: " + time);
                    // A zero or negative value leaves the countdown unstarted.
                    if (time > 0) {
                        countdown.start(time * 1000);
                    }
                    dataView(bean);
                    // With coop_status "1" the number shown goes through
                    // AppUtils.changPhoneNumber; other statuses show it unchanged. The contact
                    // sheet opened from tv_phine always gets the unchanged number.
                    String phone = TextUtils.equals(bean.data.coop_status, "1") ? AppUtils.changPhoneNumber(bean.data.zc_task.contact_tel)
                            : bean.data.zc_task.contact_tel;
                    tvPhine.setText("联系人电话：" + phone);
                    tvName.setText("联系人：" + beans.data.zc_task.contact_name);
                    // Uses the first locally stored user row; an empty table makes get(0) throw.
                    UserInfor userInfor = LitePal.findAll(UserInfor.class).get(0);
                    AppUtils.GlidCro(this, ivAvar, userInfor.avatar_url);
                    tvUserPhone.setText("创建时间" + beans.data.createtime);
                    tvUserName.setText("" + userInfor.mobile);
                    // Tapping the user name opens the same bottom sheet as the contact phone,
                    // filled with the stored nickname and mobile.
                    tvUserName.setOnClickListener(v -> {
                        kefuButton("发布者：", "" + userInfor.nickname, "" + userInfor.mobile);
                    });
                    String statu = "";
                    // A status matching no case leaves statu empty, so the title reads only "详情页".
                    switch (beans.data.coop_status) {
                        case "3":
                            rlCar.setVisibility(View.GONE);
                            // is_overtime of 0 or 1, or empty, means the deal failed; anything
                            // above 1 means it timed out. For "2" the expired image and text are
                            // shown and the fail time is hidden. Non-numeric text makes parseInt
                            // throw.
                            int coopFailTime = 0;
                            if (!TextUtils.isEmpty(beans.data.is_overtime)) {
                                coopFailTime = Integer.parseInt(beans.data.is_overtime);
                            }
                            statu = coopFailTime <= 1 ? "未谈成" : "已超时";
                            ivStatu22.setVisibility(View.VISIBLE);
                            ivStatu22.setImageResource(coopFailTime <= 1 ? R.mipmap.weiwancheng : R.mipmap.yiguoqi);
                            tvStatu2.setVisibility(View.VISIBLE);
                            tvStatu2.setText(coopFailTime <= 1 ? "很遗憾，主人，你的任务未达成，继续加油！" : "很遗憾，主人，订单已超时，你的任务未洽谈！");
                            tvStatu2.setTextColor(getResources().getColor(R.color.red_pale));
                            tvTimeNo.setVisibility(coopFailTime <= 1 ? View.VISIBLE : View.GONE);
                            tvTimeNo.setText("未谈成时间：" + beans.data.coop_fail_time);
                            break;
                        case "1"://洽谈中
                            llStatu0.setVisibility(View.VISIBLE);
                            statu = "洽谈中";
                            break;
                        case "0"://未开始
                            llStatu0.setVisibility(View.VISIBLE);
                            statu = "未开始";
                            break;
                        case "2"://已谈成
                            ivStatu2.setVisibility(View.VISIBLE);
                            ivStatu2.setImageResource(R.mipmap.yiwancheng);
                            tvTimeNo.setVisibility(View.VISIBLE);
                            tvTimeNo.setText("已谈成时间：" + beans.data.coop_end_time);
                            statu = "已谈成";
                            break;
                    }
                    appTitle.setText(statu + "详情页");
                    tvStatu.setText("当前状态：" + statu);
                    tvOrderTime.setText("下单时间：" + beans.data.createtime);
                    tvOrderNo.setText("订单编号：" + beans.data.order_no);
                    tvId.setText("任务编号：" + beans.data.id);
                    tvPayTime.setText("支付时间：" + beans.data.paytime);
                    // Only "alipay" gets the first label; any other value, including null, gets
                    // the second.
                    tvPayName.setText("支付方式：" + (TextUtils.equals("alipay", beans.data.pay_type) ? "支付宝支付" : "微信支付"));
                }
                break;
        }
    }

    /**
     * Bottom sheet showing a label, name and phone, with copy, dial and cancel buttons.
     */
    private void kefuButton(String name, String tv_name, String phone) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_kefu, null);
        ButtomDialog buttomDialog = new ButtomDialog(NegotiationDetailsActivity.this, view, true, true);
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        LinearLayout llName = view.findViewById(R.id.ll_name);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvKname = view.findViewById(R.id.tv_kname);
        tvKname.setText(name);
        llName.setVisibility(View.VISIBLE);
        TextView tvBoda = view.findViewById(R.id.tv_boda);
        tvBoda.setVisibility(View.VISIBLE);
        tvName.setText(tv_name);
        tvPhone.setText(phone);
        // Looked up on the inflated sheet view, so this is the sheet's own copy button, not the
        // activity's view with the same id.
        view.findViewById(R.id.tv_fuzhi).setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", tvPhone.getText().toString().trim()));
            toast("复制成功");
            buttomDialog.dismiss();
        });
        tvBoda.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call, and the sheet stays open.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + phone));
            startActivity(dialIntent);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            buttomDialog.dismiss();
        });
        buttomDialog.show();
    }

    /**
     * Null until the first good detail reply arrives.
     */
    ZcOrderDetailBean bean;

    /**
     * Every case reads the bean field, so a click before the detail response has arrived does
     * nothing.
     */
    @OnClick({R.id.tv_phine, R.id.tv_fuzhi, R.id.tv_topfuzhi, R.id.tv_fuzhi1})
    public void onClick(View v) {
        if (bean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_phine:
                kefuButton("联系人：", bean.data.zc_task.contact_name, bean.data.zc_task.contact_tel);
                break;
            // tv_fuzhi1 copies the task id, tv_fuzhi the order number and tv_topfuzhi the confirm
            // code.
            case R.id.tv_fuzhi1:
                Fuzhi(bean.data.id + "");
                break;
            case R.id.tv_fuzhi:
                Fuzhi(bean.data.order_no);
                break;
            case R.id.tv_topfuzhi:
                Fuzhi(bean.data.confirm_code + "");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Copies the text as is, with no trimming, and confirms with a toast.
     */
    private void Fuzhi(String msg) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", msg));
        toast("复制成功");
    }

}
