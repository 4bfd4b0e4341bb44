/*
 * Shows one listing. On start it reads the listing id and a status flag from the intent, asks the
 * presenter for the detail, and fills the header, a label/value list and an image banner when the
 * reply arrives in MessageSuccess. The tv_look dialog later reads the bean saved there and, if its
 * checkbox is ticked, opens PayActivity with the listing's price and id. Tapping a banner page
 * opens a zoomable preview of all images, starting at that page. tv_share passes a share link
 * carrying the listing id to CityUtils.
 */
package com.jalvimex.cardriver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.CityUtils;
import com.jalvimex.cardriver.Utils.ImageLoaders;
import com.jalvimex.cardriver.Utils.ImgViewInfo;
import com.jalvimex.cardriver.Utils.MyDialog;
import com.jalvimex.cardriver.adapter.CardetailAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.CarDetailBean;
import com.jalvimex.cardriver.bean.OrderBean;
import com.jalvimex.cardriver.bean.UserInfor;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class CarDetailActivity extends BaseActivity implements BaseMessageView {

    @BindView(R.id.appTitle)
    TextView appTitle;
    /**
     * Listing id taken from the intent extra ids. It is also sent as the request id and appended
     * to the share link.
     */
    String ids;
    /**
     * Picks the request: 0, which is also the default when the extra is missing, calls
     * getsecCarDetail, and any other value calls getuserSecCarDetail.
     */
    int statu=0;

    CardetailAdapter cardetailAdapter;

    BasePresenter basePresenter;
    @BindView(R.id.iv_avar)
    ImageView ivAvar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<String> images=new ArrayList<>();
    /**
     * Chooses the banner click action: 0 opens the zoom preview, and any other value hands the
     * tapped entry to PictureSelector's externalPictureVideo.
     */
    int bann;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    /**
     * Detail reply, null until the first successful secCarDetail response. The tv_look dialog
     * reads its pay_price and id.
     */
    CarDetailBean bean;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_detail);
        // Must run before appTitle is used, because bound fields stay null until ButterKnife fills
        // them.
        ButterKnife.bind(this);
        appTitle.setText("二手车详情");
        setFinshActivity(this);
        basePresenter=new BasePresenter();
        // Both request variants carry the tag secCarDetail, which is the key MessageSuccess
        // switches on, so either reply is handled by the same branch.
        basePresenter.setMessageView(this,this);
        ids= getIntent().getStringExtra("ids");
        statu= getIntent().getIntExtra("statu",0);

        cardetailAdapter=new CardetailAdapter();
        recyclerView.setAdapter(cardetailAdapter);
        Map<String,Object> map=new HashMap<>();
        map.put("id",ids);
        if (statu==0){
            basePresenter.getsecCarDetail("secCarDetail",map);
        }else {
            basePresenter.getuserSecCarDetail("secCarDetail",map);
        }

    }

    @Override
    public void MessageSuccess(String info, JSONObject object) {
        // A reply code of 0 shows the server's msg and skips all further handling, whatever the
        // tag.
        if (object.getInteger("code")==0){
            toast(object.getString("msg"));
            return;
        }
        switch (info){
            case "secCarDetail":
                bean= JSON.parseObject(object.toString(),CarDetailBean.class);
                // The signed-in user is taken as the first UserInfor row in the local LitePal
                // store, so get(0) needs at least one stored row. The look button is hidden when
                // that user's id matches the listing's user_id.
                List<UserInfor> all = LitePal.findAll(UserInfor.class);
                UserInfor infor=  all.get(0);
                tvLook.setVisibility(bean.data.user_id== infor.user_id?View.GONE:View.VISIBLE);
                tvNum.setText("编号："+bean.data.id);
                AppUtils.GlidCro(this,ivAvar,bean.data.avatar);
                tvUserPhone.setText(bean.data.createtime+"");
                tvUserName.setText(bean.data.nickname+"");
                tvContent.setText(bean.data.desc+"");

               dataView(bean);

                // The banner is hidden when the image list is null or empty. Otherwise one empty
                // title is built per image, so three images give three empty strings and the title
                // list lines up with the images.
                if (bean.data.images!=null){
                    if (bean.data.images.size()>0){
                      images=bean.data.images;
                        List<String> list=new ArrayList<>();
                        if (images.size()>0){
                            for (String s:images){
                                list.add("");
                            }
                            // Reset to 0 so banner clicks take the zoom-preview path.
                            bann=0;
                            setBanner(images,list);
                        }
                    }else {
                        banner.setVisibility(View.GONE);
                    }
                }else {
                    banner.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds eight label/value rows for the adapter. Only the service-fee row carries flag 1; the
     * rest carry 0. The "" prefix turns each value into text, so a null field shows as the word
     * null, and price rows get a unit appended, e.g. trans_price 12 becomes 12万元.
     */
    private void dataView(CarDetailBean bean) {
      CarDetailBean.DataDTO dataDTO=  bean.data;

        List<OrderBean> orderBeans=new ArrayList<>();

        orderBeans.add(new OrderBean("设备：","" +dataDTO.car_name,0));
        orderBeans.add(new OrderBean("品牌：","" +dataDTO.brand_name,0));
        orderBeans.add(new OrderBean("型号: ","" +dataDTO.device_model,0));
        orderBeans.add(new OrderBean("吨位：","" +dataDTO.specs,0));
        orderBeans.add(new OrderBean("出厂年月：","" +dataDTO.cctime,0));
        orderBeans.add(new OrderBean("设备所在地：","" +dataDTO.address,0));
        orderBeans.add(new OrderBean("转让费(参考)：","" +dataDTO.trans_price+"万元",0));
        orderBeans.add(new OrderBean("服务费用：","" +dataDTO.pay_price+"元",1));
        cardetailAdapter.setNewData(orderBeans);

    }


    /**
     * Makes the banner square by setting its height to the window width, so a 1080-pixel-wide
     * window gives a 1080-pixel-tall banner. It then sets the loader, images, empty titles and
     * auto-play before starting.
     */
    private void setBanner(List<String> images,List<String> list) {


        if (images.size()==0){
            banner.setVisibility(View.GONE);
        }
        int width = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.height = width;
        banner.setLayoutParams(params);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(list);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                Log.e("地方的风格", "OnBannerClick: "+bann );
                if (bann==0){
                        // Each preview entry gets the banner's current on-screen rectangle as its
                        // bounds, so every image animates from the same area. setCurrentIndex(i)
                        // opens the preview at the tapped page.
                        ZoomMediaLoader.getInstance().init(new ImageLoaders ());
                        ArrayList<IThumbViewInfo> infoList = new ArrayList<>();

                        for(String s:images){
                            ImgViewInfo info = new ImgViewInfo (s);
                            Rect bounds = new Rect();
                            banner.getGlobalVisibleRect(bounds);
                            info.setBounds(bounds);
                            infoList.add(info);
                        }

                      GPreviewBuilder.from ((Activity) mContext)
                                .setData (infoList)
                                .setCurrentIndex (i)
                                .setSingleFling (true)
                                .setDrag (true)
                                .setType (GPreviewBuilder.IndicatorType.Number)
                                .start ();//启动
                }else {
                    PictureSelector.create ((Activity) mContext)
                            .externalPictureVideo (images.get(i));
                }
            }
        });
        banner.start();
    }


    @OnClick({R.id.tv_look, R.id.tv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look:
                // The prompt dialog is stretched to the full window width. Confirming opens
                // PayActivity only when the checkbox is ticked, passing pay_price, the listing id
                // as a string and statu 1. The dialog closes either way. It reads bean, so the
                // detail must have loaded first.
                int width = getWindowManager().getDefaultDisplay().getWidth();
                View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
                MyDialog dialog = new MyDialog(this, view,true,true);
                dialog.show();
                LinearLayout linearLayout=view.findViewById(R.id.mainlayout);
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = width;
                linearLayout.setLayoutParams(params);
                CheckBox cb=view.findViewById(R.id.cb);
                view.findViewById(R.id.tvSure).setOnClickListener(v1 -> {
                   if (cb.isChecked()){
                       startActivity(new Intent(this,PayActivity.class).putExtra("pay_price",bean.data.pay_price)
                               .putExtra("ids",""+bean.data.id)
                               .putExtra("statu",1));
                   }
                    dialog.dismiss();
                });
                view.findViewById(R.id.tvCancel).setOnClickListener(v1 -> {
                   dialog.dismiss();
                });
                break;
            case R.id.tv_share:
                // The link uses the intent's ids rather than bean's id, so it does not depend on
                // the detail reply.
                String url="https://share.example/h5/#/pages/index/ershou?id="+ids;
                CityUtils.ShareView(this,url);
                break;
        }
    }

    /**
     * Banner image loader that casts each path to String and hands it to AppUtils.GlidImg. Calls
     * that arrive off the main thread or with a null context load nothing.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context,final Object path, ImageView imageView) {
            if (context == null) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if(CarDetailActivity.this==null){
                    return;
                }
                AppUtils.GlidImg(CarDetailActivity.this,imageView ,(String) path);
            }

        }
    }

}
