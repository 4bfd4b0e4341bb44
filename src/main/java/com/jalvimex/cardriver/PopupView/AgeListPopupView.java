/*
 * Shows a dropdown list of age options fetched through BasePresenter and reports the picked entry
 * to a listener. initPopupContent creates the presenter with this view as its message target,
 * starts the "ageList" request and attaches PopAgeListAdapter to the list. The answer arrives in
 * MessageSuccess, which parses it, puts an empty placeholder entry at the front and fills the
 * adapter. A click highlights the row, passes null for the placeholder or the parsed entry
 * otherwise, then closes the popup half a second later.
 */
package com.jalvimex.cardriver.PopupView;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.adapter.PopAgeListAdapter;
import com.jalvimex.cardriver.bean.AgeListBean;

import java.util.HashMap;
import java.util.Map;

public class AgeListPopupView extends PartShadowPopupView implements BaseMessageView {
    public AgeListPopupView(@NonNull Context context) {
        super(context);
    }
    PopAgeListAdapter textAdapter;
    BasePresenter basePresenter;
    /**
     * Last parsed response. Its data list is the adapter's list, so a click position indexes it
     * directly, including the placeholder at 0.
     */
    AgeListBean ageListBean;
    String car_id;
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        basePresenter = new BasePresenter();
        basePresenter.setMessageView((Activity) getContext(), this);
        Map<String,Object> logins = new HashMap<>();
        basePresenter.getageList("ageList");
        RecyclerView recyclerView = findViewById(R.id.recyclerViewcard);
        textAdapter = new PopAgeListAdapter();
        recyclerView.setAdapter(textAdapter);
        // The listener must be set before a row is clicked, because it is called without a check.
        textAdapter.setOnItemClickListener((adapter, view, i) -> {
            textAdapter.setPoint(i);
            if (i==0){
                listener.onSelectedClick(null);
            }else {
                listener.onSelectedClick(ageListBean.data.get(i));
            }
            // Handler() binds to the looper of the thread handling the click, the UI thread. The
            // 500 ms delay keeps the new highlight on screen before the popup closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },500);
        });
    }
    private OnSelectedClickListener listener;
    public void setListener(OnSelectedClickListener listener) {
        this.listener = listener;
    }
    public interface OnSelectedClickListener {
        void onSelectedClick(AgeListBean.DataDTO classifyBean);
    }
    @Override
    public void MessageSuccess(String action, JSONObject jsonObject) {
        if (TextUtils.equals("ageList",action)){
            ageListBean = JSON.parseObject(jsonObject.toString(), AgeListBean.class);
            AgeListBean.DataDTO dataDTO = new AgeListBean.DataDTO();
            // Index 0 becomes the blank entry, so row i in the list is data.get(i). For example,
            // three returned ages give four rows, and clicking row 2 passes the second returned
            // age.
            ageListBean.data.add(0,dataDTO);
            textAdapter.setNewData(ageListBean.data);
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.view_paixu;
    }
}
