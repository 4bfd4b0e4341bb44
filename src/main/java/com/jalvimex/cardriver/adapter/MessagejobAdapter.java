/*
 * Lists the user's own job posts, each with an edit button, labels, an avatar, an overlay and an
 * on/off switch. Turning the switch sends the new is_on state through a presenter that all rows
 * share. When that request succeeds, the owner is told to reload via the datareFresh callback and
 * the server's message is shown as a toast.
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

public class MessagejobAdapter extends BaseQuickAdapter<MessageBean.DataDTO.ListDTO, BaseViewHolder> {
    public MessagejobAdapter(datareFresh datarefresh) {
        super(R.layout.item_my_fabu_message);
        this.datarefresh = datarefresh;
    }

    /**
     * Callback supplied by the owner, invoked after each successful status change so the list can
     * be reloaded.
     */
    datareFresh datarefresh;


    public interface datareFresh {
        void refresh();
    }

    /**
     * One presenter per adapter, shared by every row's switch.
     */
    BasePresenter basePresenter = new BasePresenter();

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataDTO.ListDTO item) {
        // Edit taps go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_bianji);
        helper.setText(R.id.tv_nickname, item.nickname);
        helper.setText(R.id.tv_addrres, item.address + "");
        helper.setText(R.id.tv_title, item.title + "");

        LabelsView lableview = helper.getView(R.id.lableview);
        List<String> stringList = new ArrayList<>();
        stringList.add(item.car_name);
        stringList.add(item.post_name);
        // Age is always listed here, unlike in MessageAdapter.
        stringList.add(item.age_name);
        stringList.add(item.min_sku + "～" + item.max_sku + "吨");
        for (MessageBean.DataDTO.ListDTO.CertDataDTO certDataDTO : item.cert_data) {
            stringList.add(certDataDTO.name);
        }

        lableview.setLabels(stringList);
        ImageView iv_avar = helper.getView(R.id.iv_avar);
        AppUtils.GlidImg((Activity) mContext, iv_avar, item.avatar);
        RelativeLayout iv_off = helper.getView(R.id.iv_off);

        // 等布局完成后再按内容高度设置遮罩
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout item_detail = helper.getView(R.id.item_detail);
                iv_off.setMinimumHeight(item_detail.getHeight());
                // The overlay covers the card when either is_off or is_on is "2".
                if (TextUtils.equals(item.is_off, "2") || TextUtils.equals(item.is_on, "2")) {
                    iv_off.setVisibility(View.VISIBLE);
                } else {
                    iv_off.setVisibility(View.GONE);
                }
            }
        }, 500);
        Switch sw = helper.getView(R.id.sw);
        // A reused holder still carries the previous row's listener; drop it so setChecked does
        // not flip that row on the server.
        sw.setOnCheckedChangeListener(null);
        // The switch is checked only when is_on is "1".
        sw.setChecked(TextUtils.equals("1", item.is_on) ? true : false);
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The new state comes from the stored is_on, not from the switch's checked value:
                // "1" becomes "2", and anything else becomes "1". For example, turning off a post
                // with is_on "1" sends "2".
                String statu = "1";
                if (TextUtils.equals("1", item.is_on)) {
                    statu  = "2";
                }
                HashMap<String, Object> setjob = new HashMap<>();
                // The request carries the post's id and the new is_on value under the tag
                // "setTask".
                setjob.put("id", item.id);
                setjob.put("is_on", statu);
                basePresenter.getsetJob("setTask", setjob);
                // The item is updated at once, without waiting for the reply, so the next toggle
                // flips from the value just sent.
                item.is_on = statu;
            }
        });
        // Every bind passes a new success listener to the shared presenter. On success it asks the
        // owner to refresh and then shows the reply's msg field.
        basePresenter.setMessageView((Activity) mContext, new BaseMessageView() {
            @Override
            public void MessageSuccess(String tag, JSONObject successData) {
                datarefresh.refresh();
                BaseActivity.toast(successData.getString("msg"));
            }
        });


    }
}
