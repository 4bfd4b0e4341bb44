/*
 * Drop-down list of time entries that reports the chosen entry to a listener. initPopupContent
 * binds a presenter to the host Activity and requests "timeList" with no parameters.
 * MessageSuccess parses the reply with fastjson into timeBean, inserts a blank entry at index 0
 * and hands the list to the adapter. A tap highlights the row, passes null for row 0 or the entry
 * at that index otherwise, and dismisses after 500 ms. The listener from setListener is called on
 * every tap, so it has to be set before the popup is shown.
 */
package com.jalvimex.cardriver.PopupView;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.adapter.PopTimeListAdapter;
import com.jalvimex.cardriver.bean.TimeBean;

import java.util.HashMap;

public class TimeListPopupView extends PartShadowPopupView implements BaseMessageView {
    PopTimeListAdapter textAdapter;
    String car_id;
    BasePresenter basePresenter;
    TimeBean timeBean;

    public TimeListPopupView( Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent( ) {
        super.initPopupContent();
        basePresenter= new BasePresenter();
        // The cast requires the popup to be built with an Activity context.
        basePresenter.setMessageView((Activity) getContext(), this);
        HashMap<String, Object> map2 = new HashMap<>();

        basePresenter.gettimeList("timeList");
        RecyclerView recyclerView=findViewById(R.id.recyclerViewcard);
        textAdapter=new PopTimeListAdapter();
        recyclerView.setAdapter(textAdapter);
        textAdapter.setOnItemClickListener((adapter, view, position) -> {
            textAdapter.setPoint(position);
            // the first row is the "all" placeholder
            if(position==0) {
                listener.onSelectedClick(null);
            }else {
                // Reads timeBean, which is set only after the "timeList" response arrives.
                listener.onSelectedClick(timeBean.data.get(position));
            }
            // Dismissal runs 500 ms after the tap, leaving the row highlighted by setPoint on
            // screen until then.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, 500);


        });


    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.view_paixu;
    }
    private OnSelectedClickListener listener;
    public interface  OnSelectedClickListener{
      void onSelectedClick(TimeBean.DataDTO data);
    }

    public void setListener(OnSelectedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void MessageSuccess(String flag, JSONObject jsonObject) {
        if(TextUtils.equals("timeList",flag)){
            timeBean= JSON.parseObject(jsonObject.toString(),TimeBean.class);
            TimeBean.DataDTO dataDTO=new TimeBean.DataDTO();
           // With the blank entry at 0, server item k shows as row k+1, which is why the click
           // handler can index timeBean.data by row position.
           timeBean.data.add(0,dataDTO);
            textAdapter.setNewData(timeBean.data);

        }

    }
}
