/*
 * A side drawer that collects five optional filters (car, brand, tonnage, age and price order) and
 * hands them to a listener when confirmed. onCreate binds the label views, asks BasePresenter for
 * the car list and age list, and registers a listener on each label group. MessageSuccess turns
 * each response into label texts. Choosing a car requests that car's brands and tonnages, and
 * their responses refill the two dependent groups. Each selection stores an id or string in a
 * field, where null means unset. The reset button clears all selections and fields, and the
 * confirm button sends the five fields and closes the drawer.
 */
package com.jalvimex.cardriver.PopupView;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.donkingliang.labels.LabelsView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.bean.BrandBean;
import com.jalvimex.cardriver.bean.CarListBean;
import com.jalvimex.cardriver.bean.cctimeListBean;
import com.jalvimex.cardriver.bean.skuListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomDrawerPopupView extends DrawerPopupView implements BaseMessageView {

    public CustomDrawerPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Most recent car, brand and tonnage responses. Label positions index their data lists, which
     * works because MessageSuccess builds labels in list order.
     */
    CarListBean carListBean;
    BrandBean brandBean;
    skuListBean beansku;
    String ctime;
    @BindView(R.id.lableview)
    LabelsView lableview;
    @BindView(R.id.lableviewbrand)
    LabelsView lableviewbrand;
    @BindView(R.id.lableviewtun)
    LabelsView lableviewtun;
    @BindView(R.id.lableviewage)
    LabelsView lableviewage;
    @BindView(R.id.lableviewcar)
    LabelsView lableviewcar;
    /**
     * Current selections, null when nothing is chosen in that group. These are the values the
     * confirm button passes on.
     */
    Integer car_id;
    Integer brank_id;
    Integer tun_id;
    String price;
    BasePresenter basePresenter;
    // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗內的业务逻辑
    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills the @BindView fields through CustomDrawerPopupView_ViewBinding, so it must run
        // before any label view is used below.
        ButterKnife.bind(this);
        basePresenter = new BasePresenter();
        basePresenter.setMessageView((Activity) getContext(), this);
        // Both requests start here, and their answers come back through MessageSuccess under the
        // action strings given.
        basePresenter.getcarlist("carlist");
        basePresenter.getcctimeList("cctimeList");
        lableview.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Any change to the car choice, including deselecting, empties the brand and
                // tonnage labels and clears their ids and the car id.
                ArrayList<String> arrayList = new ArrayList<>();
                lableviewbrand.setLabels(arrayList);
                lableviewtun.setLabels(arrayList);
                car_id = null;
                brank_id = null;
                tun_id = null;
                if (isSelect){
                    // position indexes carListBean.data directly, so the labels must be built in the
                    // same order as the response list.
                    car_id = carListBean.data.get(position).id;
                    Map<String,Object> map = new HashMap<>();
                    map.put("car_id",car_id);
                    // Both requests send the same car_id. The brand and tonnage groups stay empty
                    // until their answers arrive, since they were just cleared above.
                    basePresenter.getbrandList("brandList",map);
                    basePresenter.getskuList("tonList",map);
                }
            }
        });
        lableviewbrand.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Deselecting drops the value; selecting another label sets it again below.
                brank_id = null;
                if (isSelect){
                    brank_id = brandBean.data.get(position).id;
                }
            }
        });
        lableviewtun.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                tun_id = null;
                if (isSelect){
                    tun_id = beansku.data.get(position).id;
                }
            }
        });
        lableviewage.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                ctime = null;
                if (isSelect){
                    // The age group's labels are the response strings themselves, so the stored
                    // value is one of those strings.
                    ctime = label.getText().toString();
                }
            }
        });
        List<String> list = new ArrayList<>();
        list.add("价格从高到底");
        list.add("价格从低到高");
        lableviewcar.setLabels(list);
        lableviewcar.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                price = null;
                if (isSelect){
                    // Positions follow the two labels set above. Position 0 is the first label and
                    // sorts by trans_price descending; position 1 is the second and sorts
                    // ascending.
                    if (position == 0){
                        price = "trans_price desc";
                    }else if (position == 1){
                        price = "trans_price asc";
                    }
                }
            }
        });
        findViewById(R.id.tv_chongzhi).setOnClickListener(v -> {
            // Fields are cleared explicitly after the selections, so they end up null whether or
            // not clearing fires the change listeners.
            lableview.clearAllSelect();
            lableviewbrand.clearAllSelect();
            lableviewtun.clearAllSelect();
            lableviewage.clearAllSelect();
            lableviewcar.clearAllSelect();
            car_id = null;
            brank_id = null;
            tun_id = null;
            ctime = null;
            price = null;
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Any group left unselected reaches the listener as null. The listener must have been
            // set before confirming, because it is called without a check.
            listener.onSelectedClick(car_id,brank_id,tun_id,ctime,price);
            dismiss();
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Both lifecycle hooks only log at error level under the tag "tag".
        Log.e("tag", "CustomDrawerPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomDrawerPopupView onDismiss");
    }

    @Override
    public void MessageSuccess(String action, JSONObject jsonObject) {
        // Each case matches one action string passed to the presenter, and other actions are
        // ignored.
        switch (action){
            case "carlist":
                carListBean = JSON.parseObject(jsonObject.toString(),CarListBean.class);
                List<String> arrayList = new ArrayList<>();
                for (int i = 0;i<carListBean.data.size();i++){
                    arrayList.add(carListBean.data.get(i).name);
                }
                lableview.setLabels(arrayList);
                break;
            case "brandList":
                brandBean = JSON.parseObject(jsonObject.toString(),BrandBean.class);
                List<String> arrayList1 = new ArrayList<>();
                for (int i = 0;i<brandBean.data.size();i++){
                    arrayList1.add(brandBean.data.get(i).name);
                }
                lableviewbrand.setLabels(arrayList1);
                break;
            case "tonList":
                beansku = JSON.parseObject(jsonObject.toString(),skuListBean.class);
                List<String> arrtun = new ArrayList<>();
                for (skuListBean.DataDTO sku:beansku.data){
                    arrtun.add(sku.specs);
                }
                lableviewtun.setLabels(arrtun);
                break;
            case "cctimeList":
                // The age list arrives as plain strings, so it is shown as-is and no response
                // object is kept.
                cctimeListBean beancc = JSON.parseObject(jsonObject.toString(),cctimeListBean.class);
                lableviewage.setLabels(beancc.data);
                break;
        }
    }

    private OnSelectedClickListener listener;
    public void setListener(OnSelectedClickListener listener) {
        this.listener = listener;
    }
    public interface OnSelectedClickListener {
        void onSelectedClick(Integer car_id,Integer brank_id,Integer tun_id,String ctime,String price);
    }
    // 返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_drawer_popup;
    }

}
