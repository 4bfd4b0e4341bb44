/*
 * Drop-down list of salary entries that reports the chosen entry to a listener. initPopupContent
 * binds a presenter to the host Activity and requests "salaryList"; MessageSuccess parses the
 * reply with fastjson into salaryListBean, inserts a blank entry at index 0 and gives the list to
 * the adapter. A tap highlights the row, passes null for row 0 or the adapter's entry at that
 * position otherwise, and dismisses after 500 ms.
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
import com.jalvimex.cardriver.adapter.PopXinZiListAdapter;
import com.jalvimex.cardriver.bean.SalaryListBean;

import java.util.HashMap;

public class XinZiListPopupView extends PartShadowPopupView implements BaseMessageView {
    PopXinZiListAdapter textAdapter;
    BasePresenter basePresenter;
    SalaryListBean salaryListBean;

    public XinZiListPopupView( Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent( ) {
        super.initPopupContent();
        basePresenter= new BasePresenter();
        // getContext() has to be an Activity or this cast throws ClassCastException.
        basePresenter.setMessageView((Activity) getContext(), this);
        HashMap<String, Object> map2 = new HashMap<>();

        // The request carries no parameters, only the flag, which is matched again in
        // MessageSuccess.
        basePresenter.getsalaryList("salaryList");
        RecyclerView recyclerView=findViewById(R.id.recyclerViewcard);
        textAdapter=new PopXinZiListAdapter();
        recyclerView.setAdapter(textAdapter);
        textAdapter.setOnItemClickListener((adapter, view, position) -> {
            textAdapter.setPoint(position);
            // the first row is the "all" placeholder
            if(position==0) {
                listener.onSelectedClick(null);
            }else {
                // Reads from the adapter's own data instead of salaryListBean, so it needs only what
                // the adapter currently holds.
                listener.onSelectedClick(textAdapter.getData().get(position));
            }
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
      void onSelectedClick(SalaryListBean.DataDTO data);
    }

    /**
     * Must be set before the first tap, since the click handler calls the listener directly.
     */
    public void setListener(OnSelectedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void MessageSuccess(String flag, JSONObject jsonObject) {
        if(TextUtils.equals("salaryList",flag)){
            salaryListBean= JSON.parseObject(jsonObject.toString(),SalaryListBean.class);
            SalaryListBean.DataDTO dataDTO=new SalaryListBean.DataDTO();
            // The blank entry shifts server items down by one: with salaries X and Y the adapter
            // shows [blank, X, Y], and tapping row 1 reports X.
            salaryListBean.data.add(0,dataDTO);
            textAdapter.setNewData(salaryListBean.data);

        }

    }
}
