/*
 * Binds each trading post into a list row: poster name, avatar, address, time, text and a nested
 * grid of its images, which opens a zoomable preview when an image is tapped. The shared statu
 * value picks the row mode for every row. In mode 1 a switch sends an on/off change through one
 * BasePresenter; a success reply calls the owner's datareFresh.refresh and shows the server's
 * message. A task delayed by 500 ms sizes an overlay and shows it for items marked "2".
 */
package com.jalvimex.cardriver.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.Api;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.ImageLoaders;
import com.jalvimex.cardriver.Utils.ImgViewInfo;
import com.jalvimex.cardriver.Utils.SquareImageView;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.TradingBean;
import com.jalvimex.cardriver.bean.imgBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TradingAdapter extends BaseQuickAdapter<TradingBean.DataDTO.ListDTO, BaseViewHolder> {
    /**
     * Row mode read on each bind: 0 is a plain view, 1 shows the switch and the approved text, 2
     * shows tv_bianji, the failed text and the reason. A change only affects rows bound after it.
     */
    int statu = 0;
    /**
     * One presenter serves every row, and its message view is set again on each bind.
     */
    BasePresenter basePresenter = new BasePresenter();
    datareFresh datarefresh;
    public TradingAdapter(datareFresh datareFresh) {
        super(R.layout.item_trading);
        this.datarefresh = datareFresh;
    }


    public void setStatu(int statu) {
        this.statu = statu;
    }

    /**
     * mContext must be an Activity, since it is cast for the avatar load, the preview and the
     * presenter's message view.
     */
    @Override
    protected void convert(BaseViewHolder helper, TradingBean.DataDTO.ListDTO bean) {
        // Clicks on tv_bianji go to the child click listener that the owner sets on this adapter.
        helper.addOnClickListener(R.id.tv_bianji);
        helper.setText(R.id.tv_nickname, bean.nickname);
        helper.setText(R.id.tv_addrres, "" + bean.address);
        helper.setText(R.id.tv_time, "" + bean.createtime);
        helper.setText(R.id.tv_content, "" + bean.desc);
        // A fresh image adapter is made on each bind, so a recycled row whose post has no images
        // shows an empty grid rather than the previous post's pictures.
        CarsImgDetailAdapter carsImgDetailAdapter = new CarsImgDetailAdapter();
        RecyclerView recycler = helper.getView(R.id.recyclerView);
        recycler.setAdapter(carsImgDetailAdapter);
        List<imgBean> imgBeans = new ArrayList();
        // images holds comma-joined paths: "a.jpg,b.jpg" gives two entries and "a.jpg" gives one.
        // split drops trailing empty pieces, so "a.jpg," also gives one. A null or empty value
        // leaves the grid empty.
        if (bean.images != null && !TextUtils.isEmpty(bean.images)) {
            if (bean.images.indexOf(",") != -1) {
                List<String> images = Arrays.asList(bean.images.split(","));
                for (String image : images) {
                    imgBean imgBean =  new imgBean();
                    imgBean.path = image;
                    imgBean.statu = 0;
                    imgBeans.add(imgBean);
                }
                carsImgDetailAdapter.setNewData(imgBeans);
            } else {

                imgBean imgBean = new imgBean();
                imgBean.path = bean.images;
                imgBean.statu = 0;
                imgBeans.add(imgBean);
                carsImgDetailAdapter.setNewData(imgBeans);
            }
        }
        ImageView iv_avar = helper.getView(R.id.iv_avar);
        AppUtils.GlidImg((Activity) mContext, iv_avar, bean.avatar);
        carsImgDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SquareImageView imageView = view.findViewById(R.id.siv_img);
                ZoomMediaLoader.getInstance().init(new ImageLoaders());
                ArrayList<ImgViewInfo> infos = new ArrayList<>();
                for (imgBean imgpath : imgBeans) {
                    // Each path is prefixed with Api.host() to form the address the preview loads.
                    ImgViewInfo info = new ImgViewInfo(Api.host() + imgpath.path);
                    Rect bounds = new Rect();
                    // All entries get the on-screen bounds of the tapped cell, not the bounds of
                    // their own cells.
                    imageView.getGlobalVisibleRect(bounds);
                    info.setBounds(bounds);
                    infos.add(info);

                }
                GPreviewBuilder.from((Activity) mContext)
                        .setData(infos)
                        .setCurrentIndex(position)//预览数据源下标
                        .setSingleFling(true)//是否在黑屏区域点击返回
                        .setDrag(true)//是否禁用图片拖拽返回
                        .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                        .start();

            }
        });
        // setGone shows the view when the flag is true and sets it GONE otherwise. For example,
        // statu 2 shows rl_bianji and tv_bianji and hides the switch.
        helper.setGone(R.id.rl_bianji,statu != 0);
        helper.setGone(R.id.tv_bianji,statu == 2);
        helper.setGone(R.id.sw,statu == 1);
        helper.setText(R.id.tv_detail,"查看详情");
        if(statu != 0){
            helper.setText(R.id.tv_detail,statu == 1 ? "审核通过" : "审核失败");
        }
        if(statu == 2){
            helper.setText(R.id.tv_defal,bean.reason);
        }
        RelativeLayout iv_off = helper.getView(R.id.iv_off);
        // The delay lets the row lay out first, because item_detail's height reads 0 before that.
        // The overlay is then made at least as tall as the content and appears when is_off or
        // is_on is "2".
        new Handler().postDelayed(new Runnable() {//延迟500毫秒事件
            @Override
            public void run() {
                LinearLayout llContent = helper.getView(R.id.item_detail);
                iv_off.setMinimumHeight(llContent.getHeight());
                if(TextUtils.equals(bean.is_off,"2") || TextUtils.equals(bean.is_on,"2")){
                    iv_off.setVisibility(View.VISIBLE);
                }else {
                    iv_off.setVisibility(View.GONE);

                }
            }
        }, 500);


          Switch sw = helper.getView(R.id.sw);
            // 复用的视图可能仍挂着上一条数据的监听器，先移除再设置状态
            sw.setOnCheckedChangeListener(null);
            // The switch is on only when is_on is "1"; any other value, including null, shows it
            // off.
            sw.setChecked(TextUtils.equals("1", bean.is_on));
            sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The new value comes from the stored flag, not from isChecked: "1" becomes
                    // "2" and anything else becomes "1". It is written back to the bean so the
                    // next toggle flips it again.
                    String state = "1";
                    if(TextUtils.equals("1", bean.is_on)){
                        state = "2";
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", bean.id);
                    map.put("is_on", state);
                    // Sends the id and the new is_on under "setTask"; the bean is updated without
                    // waiting for the reply.
                    basePresenter.getsetSec("setTask", map);
                    bean.is_on = state;
                }
            });
        // On a success reply the owner reloads its data, and the reply's "msg" text is toasted.
        basePresenter.setMessageView((Activity) mContext, new BaseMessageView() {
            @Override
            public void MessageSuccess(String url, JSONObject jsonObject) {

                datarefresh.refresh();
                BaseActivity.toast(jsonObject.getString("msg"));
            }
        });
    }
/**
 * Implemented by the owner to reload the list after a switch change succeeds.
 */
public interface datareFresh{
        void refresh();
}
}
