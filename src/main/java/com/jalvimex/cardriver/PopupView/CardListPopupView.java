/*
 * Shows a dropdown list of cars fetched through BasePresenter and reports the tapped car to a
 * listener. initPopupContent starts the "carlist" request with this view as the message target,
 * wires CardListAdapter to the visible list and hides the second list. That second list gets a
 * StringAdapter but no data here. MessageSuccess parses the response, puts an empty
 * CarListBean.DataDTO at index 0 and hands the list to the adapter. A tap flips that row's onClick
 * flag, passes null for row 0 or the row's entry otherwise, and dismisses the popup after 500 ms.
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
import com.jalvimex.cardriver.adapter.CardListAdapter;
import com.jalvimex.cardriver.adapter.StringAdapter;
import com.jalvimex.cardriver.bean.CarListBean;

public class CardListPopupView extends PartShadowPopupView implements BaseMessageView {

    public CardListPopupView(@NonNull Context context) {
        super(context);
    }
    CardListAdapter cardListAdapter;
    StringAdapter cardListAdapters;
    BasePresenter basePresenter;
    String cadid;
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        basePresenter = new BasePresenter();
        basePresenter.setMessageView((Activity) getContext(), this);
        basePresenter.getcarlist("carlist");
        RecyclerView recyclerView = findViewById(R.id.recyclerViewcard);
        RecyclerView recyclerViews = findViewById(R.id.recyclerViewcards);
        // Only the first list is used by this popup; the second stays hidden even though it has an
        // adapter.
        recyclerViews.setVisibility(GONE);
        cardListAdapter = new CardListAdapter();
        recyclerView.setAdapter(cardListAdapter);
        cardListAdapters = new StringAdapter();
        recyclerViews.setAdapter(cardListAdapters);
        cardListAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Flipping the tapped row's own onClick flag and redrawing just that row marks the
            // tap, while other rows keep whatever flag they had.
            cardListAdapter.getData().get(i).onClick = !cardListAdapter.getData().get(i).onClick;
            cardListAdapter.notifyItemChanged(i);
            // Row 0 is the blank entry added in MessageSuccess, so the listener gets null for it.
            // The listener must already be set, because it is called without a check.
            if (i==0){
                listener.onSelectedClick(null);
            }else {
                listener.onSelectedClick(cardListAdapter.getData().get(i));
            }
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
        void onSelectedClick(CarListBean.DataDTO classifyBean);
    }
    @Override
    public void MessageSuccess(String action, JSONObject jsonObject) {
        if (TextUtils.equals("carlist",action)){
            CarListBean carListBean = JSON.parseObject(jsonObject.toString(),CarListBean.class);
            CarListBean.DataDTO dataDTO = new CarListBean.DataDTO();
            // Shifts every returned car down one row, so adapter position i maps to response index
            // i-1. For example, position 1 is the first returned car.
            carListBean.data.add(0,dataDTO);
            cardListAdapter.setNewData(carListBean.data);
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.view_paixu;
    }
}
