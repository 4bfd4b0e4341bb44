/*
 * Two-column filter: the left list holds task types and the right list the sub-entries of the
 * chosen type, and a pick on the right reports a (type, type_num) pair to the listener.
 * initPopupContent requests "taskTypeList"; MessageSuccess puts a blank type at index 0 whose
 * type_list holds one blank entry, and shows that list on the right. A left tap rebuilds the right
 * list and stores type, which stays in the field until the next left tap. A right tap sets
 * type_num, calls the listener with both values and dismisses the popup after 500 ms.
 */
package com.jalvimex.cardriver.PopupView;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.adapter.TimePopAdapter;
import com.jalvimex.cardriver.adapter.TimePopsAdapter;
import com.jalvimex.cardriver.bean.TaskTypeListBean;
import com.jalvimex.cardriver.bean.TypeListDTO;

import java.util.ArrayList;
import java.util.List;

public class TimePopupView extends PartShadowPopupView implements BaseMessageView {
    TimePopAdapter timePopAdapter;
    TimePopsAdapter timePopsAdapter;
    String type;
    String type_num;
    BasePresenter basePresenter;
    public TimePopupView( Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        basePresenter = new BasePresenter();
        basePresenter.setMessageView((Activity) getContext(), this);
        // The reply for this flag is handled in MessageSuccess, which fills both lists.
        basePresenter.gettaskTypeList("taskTypeList");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        RecyclerView recyclerView2 = findViewById(R.id.recyclerViews);
        timePopAdapter = new TimePopAdapter();
        timePopsAdapter = new TimePopsAdapter();
        recyclerView.setAdapter(timePopAdapter);
        recyclerView2.setAdapter(timePopsAdapter);
        // Each tap rebuilds the right list as a blank "all" row followed by that type's type_list
        // (none for the leading "all" type), so right-hand position 0 is always "all".
        timePopAdapter.setOnItemClickListener((adapter, view, position) -> {
            timePopAdapter.setPoin(position);
            // sub list always starts with an "all" placeholder entry
            List<TypeListDTO> typeListDTOList =new ArrayList<>();
            TypeListDTO typeListDTO =new TypeListDTO();
            typeListDTOList.add(typeListDTO);
            timePopsAdapter.setNewData(typeListDTOList);
            // Left row 0 is the blank entry added in MessageSuccess, so it clears the type; its own
            // blank row is the "all" row just added, so its type_list is not added again.
            if(position==0){
                timePopsAdapter.setType("全部");
               type=null;
            }else {
                // addData appends after the blank row, so type_list item k shows at right position
                // k+1; a type with three entries gives four rows.
                timePopsAdapter.addData(timePopAdapter.getData().get(position).type_list);
                Log.e("的说法是的地方", "initPopupContent: "+timePopAdapter.getData().get(position).type_list.size() );
             type=timePopAdapter.getData().get(position).type;
                // The unit label comes from type_name; for a name matching none of the three
                // checks, setType is not called and the label from the earlier tap stays.
                if(TextUtils.equals("台班",timePopAdapter.getData().get(position).type_name)){
                    timePopsAdapter.setType("天");
                }else if(TextUtils.equals("包月",timePopAdapter.getData().get(position).type_name)){
                    timePopsAdapter.setType("月");
                }else if(TextUtils.equals("运输",timePopAdapter.getData().get(position).type_name)){
                    timePopsAdapter.setType("米");
                }

            }

        });
        timePopsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Flips onClick on the tapped entry only and redraws that one row; flags on other rows
            // are left as they are.
            timePopsAdapter.getData().get(position).onClick=!timePopsAdapter.getData().get(position).onClick;
            timePopsAdapter.notifyItemChanged(position);
            if(position==0){
                type_num=null;
            }else {
                // String concatenation turns type_num into its text form for the listener.
                type_num=""+timePopsAdapter.getData().get(position).type_num;
            }
            // type is null until a left row other than 0 is tapped, so picking on the right first
            // reports a null type.
            listener.onSelectedClick( type,  type_num);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, 500);

        });



    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_time;
    }
   private OnSelectedClickListener listener;
    public interface  OnSelectedClickListener{
        void onSelectedClick(String type, String  type_num);
    }

    public void setListener(OnSelectedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void MessageSuccess(String flag, JSONObject jsonObject) {
        if(TextUtils.equals("taskTypeList",flag)){
            TaskTypeListBean taskTypeListBean= JSON.parseObject(jsonObject.toString(),TaskTypeListBean.class);
            TaskTypeListBean.DataDTO taskTypeBeanDTO=new TaskTypeListBean.DataDTO();
            TypeListDTO typeListDTO=new TypeListDTO();
            // The blank type carries one blank entry so that, when left row 0 is shown, the right
            // list holds just the "all" row.
            taskTypeBeanDTO.type_list.add(typeListDTO);
           taskTypeListBean.data.add(0,taskTypeBeanDTO);
            timePopAdapter.setNewData(taskTypeListBean.data);
            if(timePopAdapter.getData().size()>0){
                timePopsAdapter.setType("全部");
                // Shows the blank type's list on the right right away, so the right column starts
                // with one row before any left tap.
                timePopsAdapter.setNewData(timePopAdapter.getData().get(0).type_list);
            }


        }
    }
}
