/*
 * Shows a horizontal list of the specifications available for one car and reports the choice to a
 * listener. setCardId must be called before the popup initializes its content, because
 * initPopupContent reads cadid once to build the "userCarSkuList" request. MessageSuccess fills
 * homeGuiGeAdapter with the parsed list as-is. Tapping a row flips its onClick flag, passes the
 * row to onSelectedClick and closes the popup after 500 ms. The separate text button passes a
 * fixed string to onSelectedStrClick and closes at once.
 */
package com.jalvimex.cardriver.PopupView;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.adapter.homeGuiGeAdapter;
import com.jalvimex.cardriver.bean.userCarSkuListBean;

import java.util.HashMap;
import java.util.Map;

public class GuiGePopupView extends PartShadowPopupView implements BaseMessageView {

    public GuiGePopupView(@NonNull Context context) {
        super(context);
    }
    homeGuiGeAdapter guiGeAdapter;
    BasePresenter basePresenter;
    String cadid;
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        basePresenter = new BasePresenter();
        basePresenter.setMessageView((Activity) getContext(), this);
        Map<String,Object> map = new HashMap<>();
        // The map carries whatever cadid holds at this moment, so if setCardId has not been called
        // yet the value is null.
        map.put("car_id",cadid);
        basePresenter.getuserCarSkuList("userCarSkuList",map);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        guiGeAdapter = new homeGuiGeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(guiGeAdapter);
        guiGeAdapter.setOnItemClickListener((adapter, view, i) -> {
            guiGeAdapter.getData().get(i).onClick = !guiGeAdapter.getData().get(i).onClick;
            guiGeAdapter.notifyItemChanged(i);
            // No placeholder row is inserted in this popup, so position i is data.get(i) of the
            // response. The listener must already be set, because it is called without a check.
            listener.onSelectedClick(guiGeAdapter.getData().get(i));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },500);
        });
        // This button reports a fixed label instead of a row and closes without the 500 ms delay
        // used for row taps.
        findViewById(R.id.tv_dance).setOnClickListener(v -> {
            listener.onSelectedStrClick("全部");
            dismiss();
        });
    }
    public void setCardId(String id){
        this.cadid = id;
    }
    private OnSelectedClickListener listener;
    public void setListener(OnSelectedClickListener listener) {
        this.listener = listener;
    }
    public interface OnSelectedClickListener {
        void onSelectedClick(userCarSkuListBean.DataDTO classifyBean);
        void onSelectedStrClick(String str);
    }
    @Override
    public void MessageSuccess(String action, JSONObject jsonObject) {
        if (TextUtils.equals("userCarSkuList",action)){
            userCarSkuListBean bean = JSON.parseObject(jsonObject.toString(),userCarSkuListBean.class);
            guiGeAdapter.setNewData(bean.data);
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_guige;
    }
}
