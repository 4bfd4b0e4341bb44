/*
 * Lets the user drill down a three-level region tree (province, city, district) and reports the
 * result. The tree is parsed from the JSON text returned by CityUtils.getOriginalFundData(), with
 * no network request. Three lists share one CityBean field. A province click records the province
 * and the name of its first city, then refills the city and district lists. A city click records
 * the city and refills the districts. Only a district click records the district, calls the
 * listener with the CityBean and closes the popup after 500 ms.
 */
package com.jalvimex.cardriver.PopupView;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.Utils.CityUtils;
import com.jalvimex.cardriver.adapter.ProvinceAdapter;
import com.jalvimex.cardriver.adapter.ProvinceMoreAdapter;
import com.jalvimex.cardriver.bean.AreaBean;
import com.jalvimex.cardriver.bean.CityBean;

import java.util.List;

public class CityPopupView extends PartShadowPopupView {
    public CityPopupView(@NonNull Context context) {
        super(context);
    }
    /**
     * One instance is updated by every click and passed to the listener, so the listener receives
     * the same object on each pick.
     */
    CityBean cityBean = new CityBean();

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The first province must have at least one city, or the get(0) calls below throw. The
        // initial lists show the first province's cities and that first city's districts.
        List<AreaBean> data = JSON.parseArray(CityUtils.getOriginalFundData(),AreaBean.class);
        RecyclerView recyclerViewpro = findViewById(R.id.recyclerViewpro);
        RecyclerView recyclerViewcity = findViewById(R.id.recyclerViewcity);
        RecyclerView recyclerViewad = findViewById(R.id.recyclerViewad);
        ProvinceAdapter provinceAdapter = new ProvinceAdapter();
        recyclerViewpro.setAdapter(provinceAdapter);
        ProvinceAdapter cityAdapter = new ProvinceAdapter();
        recyclerViewcity.setAdapter(cityAdapter);
        ProvinceMoreAdapter districtAdapter = new ProvinceMoreAdapter();
        recyclerViewad.setAdapter(districtAdapter);
        provinceAdapter.setNewData(data);
        cityAdapter.setNewData(data.get(0).children);
        districtAdapter.setNewData(data.get(0).children.get(0).children);
        // The province starts as this fixed label rather than the first province's name, even
        // though the first province's cities are shown. City and district stay unset until
        // clicked.
        cityBean.province = "全国";
        provinceAdapter.notifyDataSetChanged();
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each province must have at least one city, because the first city's name is read
                // right away. For example, clicking position 3 sets the city to
                // data.get(3).children.get(0).regionName and shows that city's districts.
                cityBean.province = data.get(position).regionName;
                provinceAdapter.setPoint(position);
                cityBean.city = data.get(position).children.get(0).regionName;
                    cityAdapter.setNewData(data.get(position).children);
                districtAdapter.setNewData(cityAdapter.getData().get(0).children);
            }
        });
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's current list, which a province click has
                // already swapped to that province's cities.
                cityBean.city = cityAdapter.getData().get(position).regionName;
                cityAdapter.setPoint(position);
                cityAdapter.notifyItemChanged(position);
                districtAdapter.setNewData(cityAdapter.getData().get(position).children);
            }
        });
        districtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                cityBean.district = districtAdapter.getData().get(position).regionName;
                districtAdapter.getData().get(position).onClick = !districtAdapter.getData().get(position).onClick;
                districtAdapter.notifyItemChanged(position);
                // The listener must be set before a district is clicked. The bean carries whatever
                // province and city the earlier clicks left in it.
                listener.onSelectedClick(cityBean);
                // The delay keeps the toggled district highlight visible before the popup closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },500);
            }
        });
    }
    private OnSelectedClickListener listener;
    public void setListener(OnSelectedClickListener listener) {
        this.listener = listener;
    }
    public interface OnSelectedClickListener {
        void onSelectedClick(CityBean cityBean);
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_address_home;
    }
}
