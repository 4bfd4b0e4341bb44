/*
 * Binds each job post in the user's own list to a row: it shows the poster's name, avatar,
 * address, title, optional salary and a label strip, and it covers blocked posts with an overlay.
 * The row's switch toggles the post on the server through one BasePresenter that every row shares.
 * Each bind replaces that presenter's message callback, so a successful reply always goes to the
 * one listener, which calls the host's refresh callback and shows the server's "msg" as a toast.
 * The host must build the adapter with an Activity context, because the avatar loader and the
 * presenter both cast mContext to Activity.
 */
package com.jalvimex.cardriver.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.MessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFabuMessageAdapter extends BaseQuickAdapter<MessageBean.DataDTO.ListDTO, BaseViewHolder> {
    /**
     * Host callback, run after the server confirms a switch change so the host can reload the
     * list.
     */
    datareFresh datarefresh;
    /**
     * One presenter for the whole adapter, so requests from every row go through the same message
     * view.
     */
    BasePresenter basePresenter = new BasePresenter();

    public MyFabuMessageAdapter(datareFresh datareFresh) {
        super(R.layout.item_my_fabu_message);
        this.datarefresh = datareFresh;
    }

    public interface datareFresh {
        void refresh();
    }

    /**
     * Salary visibility flag read at bind time; setStatu does not redraw, so a change shows only
     * on rows bound afterwards.
     */
    int statu;

    public void setStatu(int statu) {
        this.statu = statu;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataDTO.ListDTO bean) {
        helper.addOnClickListener(R.id.tv_bianji);
        helper.setText(R.id.tv_nickname, bean.nickname);
        helper.setText(R.id.tv_addrres, bean.address + "");
        helper.setText(R.id.tv_title, bean.title + "");
        helper.setGone(R.id.tv_salary, statu != 1);//statu 为 1 时不显示薪资
        helper.setText(R.id.tv_salary, bean.salary_name + "");
        LabelsView lableview = helper.getView(R.id.lableview);
        // Label order is car name, post name, tonnage range, then one label per certificate;
        // min_sku 5 and max_sku 10 give "5～10吨".
        List<String> labels = new ArrayList<>();
        labels.add(bean.car_name);
        labels.add(bean.post_name);
        labels.add(bean.min_sku + "～" + bean.max_sku + "吨");
        // cert_data must be non-null here; an empty list adds no certificate labels.
        for (MessageBean.DataDTO.ListDTO.CertDataDTO certDataDTO : bean.cert_data) {
            labels.add(certDataDTO.name);
        }

        lableview.setLabels(labels);
        ImageView iv_avar = helper.getView(R.id.iv_avar);
        // mContext must be an Activity or this cast throws.
        AppUtils.GlidImg((Activity) mContext, iv_avar, bean.avatar);
        //阻断交互
        RelativeLayout iv_off = helper.getView(R.id.iv_off);
        // The overlay sizing waits 500 ms on the current thread's looper, because getHeight
        // returns 0 until the row has been laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout item_detail = helper.getView(R.id.item_detail);
                // Stretches the overlay to the detail block's height so it covers the whole row.
                iv_off.setMinimumHeight(item_detail.getHeight());

                // The overlay shows when either is_off or is_on is "2"; any other pair of values
                // hides it, which also resets a reused row.
                if (TextUtils.equals(bean.is_off, "2") || TextUtils.equals(bean.is_on, "2")) {
                    iv_off.setVisibility(View.VISIBLE);
                } else {
                    iv_off.setVisibility(View.GONE);
                }
            }
        }, 500);

        Switch sw = helper.getView(R.id.sw);
        // 复用的条目上旧监听不应被 setChecked 触发
        sw.setOnCheckedChangeListener(null);
        sw.setChecked(TextUtils.equals("1", bean.is_on));
        // Runs only on user taps, because setChecked above ran while no listener was attached.
        sw.setOnCheckedChangeListener((compoundButton, b) -> {
            String status = bean.is_on;
            // Flips the state: "1" becomes "2", and any other value, null included, becomes "1".
            if (TextUtils.equals("1", status)) {
                status = "2";
            } else {
                status = "1";
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", bean.id);
            hashMap.put("is_on", status);
            basePresenter.getsetJob("setTask", hashMap);
            // The bean is updated before the server replies, so a rebind shows the new state even
            // if the request later fails.
            bean.is_on = status;
        });

        // Each bind replaces the shared presenter's callback; the replacement behaves the same on
        // every row, so a reply from any row still triggers a refresh and a toast.
        basePresenter.setMessageView((Activity) mContext, new BaseMessageView() {
            @Override
            public void MessageSuccess(String index, JSONObject data) {
                datarefresh.refresh();
                BaseActivity.toast(data.getString("msg"));
            }
        });
    }
}
