/*
 * Drop-down list of posts for one car that reports the chosen post to a listener. initPopupContent
 * binds a presenter to the host Activity and requests "postList" with car_id, so setCardId must be
 * called before the popup content is built. The response comes back through MessageSuccess, which
 * parses it with fastjson, puts a blank entry at index 0 and hands the list to the adapter. A tap
 * highlights the row, passes null for row 0 or the matching post otherwise, and dismisses the
 * popup half a second later.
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
import com.jalvimex.cardriver.adapter.PopJobListAdapter;
import com.jalvimex.cardriver.bean.PostListBean;

import java.util.HashMap;

public class JobListPopupView extends PartShadowPopupView implements BaseMessageView {
    PopJobListAdapter textAdapter;
    String car_id;
    BasePresenter basePresenter;
    PostListBean postListBean;

    public JobListPopupView( Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent( ) {
        super.initPopupContent();
        basePresenter= new BasePresenter();
        // getContext() must be an Activity here, or the cast throws ClassCastException.
        basePresenter.setMessageView((Activity) getContext(), this);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("car_id",car_id);
        // The "postList" flag comes back in MessageSuccess and selects the parsing branch there.
        basePresenter.getpostList("postList",map2);
        RecyclerView recyclerView=findViewById(R.id.recyclerViewcard);
        textAdapter=new PopJobListAdapter();
        recyclerView.setAdapter(textAdapter);
        textAdapter.setOnItemClickListener((adapter, view, position) -> {
            textAdapter.setPoint(position);
            // the first row is the "all" placeholder
            if(position==0) {
                listener.onSelectedClick(null);
            }else {
                // Row positions equal indices in postListBean.data because of the blank entry at
                // 0: with posts A and B the list is [blank, A, B], and tapping row 2 gives B.
                listener.onSelectedClick(postListBean.data.get(position));
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, 500);


        });


    }
    /**
     * car_id is read once in initPopupContent, so a call made after the content is built does not
     * change the request.
     */
    public void setCardId(String id){
        car_id=id;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_paixu;
    }
    private OnSelectedClickListener listener;
    public interface  OnSelectedClickListener{
      void onSelectedClick(PostListBean.DataDTO data);
    }

    public void setListener(OnSelectedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void MessageSuccess(String flag, JSONObject jsonObject) {
        if(TextUtils.equals("postList",flag)){
            postListBean= JSON.parseObject(jsonObject.toString(),PostListBean.class);
            PostListBean.DataDTO dataDTO=new PostListBean.DataDTO();
           postListBean.data.add(0,dataDTO);
            textAdapter.setNewData(postListBean.data);

        }

    }
}
