/*
 * Runs a form that creates or edits a used-machine listing and submits it through BasePresenter
 * with the tag "secCarAct". Every presenter reply comes back to MessageSuccess under the tag it
 * was sent with, and the tag decides whether the reply fills the one-column option picker, adds an
 * uploaded image or video, loads an existing record, or closes the screen. Image and video
 * selections go out from onActivityResult, one upload per file, and each reply adds one item to
 * its adapter and rebuilds the images or video string. The shared list and type fields carry
 * picker data from MessageSuccess to showPicker's select callback, so type must be set before
 * showPicker runs. When the intent carries a "bean", act becomes "edit" and DataView fills the
 * form from the fetched record.
 */
package com.jalvimex.cardriver.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.Api;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.CityUtils;
import com.jalvimex.cardriver.Utils.UtilsComment;
import com.jalvimex.cardriver.adapter.CarsImgAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.BrandBean;
import com.jalvimex.cardriver.bean.CarListBean;
import com.jalvimex.cardriver.bean.CityBean;
import com.jalvimex.cardriver.bean.MyCarDetailBean;
import com.jalvimex.cardriver.bean.TradingBean;
import com.jalvimex.cardriver.bean.imgBean;
import com.jalvimex.cardriver.bean.skuListBean;
import com.jalvimex.cardriver.bean.uploadBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//发布（二手车）
public class ReleasingUsedCarsActivity extends BaseActivity implements BaseMessageView {
    @BindView(R.id.appTitle)
    TextView appTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_ton)
    TextView tvTon;
    @BindView(R.id.recyclerViewImg)
    RecyclerView recyclerViewImg;
    @BindView(R.id.recyclerViewVideo)
    RecyclerView recyclerViewVideo;
    @BindView(R.id.tv_ctime)
    TextView tvCtime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_device)
    EditText etDevice;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Image and video grids; each keeps a placeholder item with statu -1 at position 0 that opens
     * the matching picker.
     */
    CarsImgAdapter imgAdapter;
    CarsImgAdapter VideoAdapter;
    CarListBean carListBean;
    BrandBean  brandBean;
    skuListBean  beansku;
    /**
     * Tag of the last list reply that was shown ("carlist", "brand" or "kuList"); the picker
     * callback uses it to pick which parsed bean the selected index refers to.
     */
    String type;
    /**
     * Selected ids kept as strings; they are null until picked or loaded, and picking a different
     * car sets brand_id and sku_id back to null.
     */
    String car_id,brand_id,sku_id;
    /**
     * Stays null until an address is picked or a record is loaded, and dataView will not submit
     * while it is null.
     */
    CityBean cityBean;
    /**
     * Defaults to "1", the value the radio listener gives rb1; DataView overwrites it from the
     * record.
     */
    String trans_type="1";
    /**
     * images and video hold the uploaded relative paths joined by AppUtils.ListToStrs and stay
     * null until an upload, a removal or a record load; act is "add" unless an edit bean arrives.
     */
    String images,video,act="add";
    /**
     * Record id, set only in edit mode and sent as "id" on submit.
     */
    String ids;
    BasePresenter basePresenter;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_releasing_used_cars);
        ButterKnife.bind(this);
        appTitle.setText("发布（二手车）");
        basePresenter=new BasePresenter();
        basePresenter.setMessageView(this,this);
        // An intent extra named "bean" switches the screen to edit mode; without it the form
        // starts empty and submits with act "add".
        TradingBean.DataDTO.ListDTO bean  = (TradingBean.DataDTO.ListDTO) getIntent().getSerializableExtra("bean");
        if(bean!=null){
            act="edit";
            ids=bean.id;
            //编辑详情
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", ids);
            // The tag "secCarDetail" sends the reply to the branch in MessageSuccess that passes
            // it to DataView.
            basePresenter.getuserSecCarDetail("secCarDetail",map);
        }
        imgAdapter =new CarsImgAdapter();
        imgAdapter.setMediaType(0);
        recyclerViewImg.setAdapter(imgAdapter);
        List<imgBean> list=new ArrayList<>();
        // The placeholder uses statu -1, which paths() and the upload branches skip, so it never
        // appears in the submitted path strings.
        list.add(new imgBean("",-1));
        imgAdapter.setNewData(list);
        // Removing an item rebuilds images from what is left, so the submitted string matches the
        // grid.
        imgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            imgAdapter.remove(position);
            images = paths(imgAdapter);
        });

        VideoAdapter =new CarsImgAdapter();
        VideoAdapter.setMediaType(1);
        recyclerViewVideo.setAdapter(VideoAdapter);
        VideoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoAdapter.remove(position);
            video = paths(VideoAdapter);
        });
        List<imgBean> listV=new ArrayList<>();
        listV.add(new imgBean("",-1));
        VideoAdapter.setNewData(listV);

        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    // The adapter count includes the placeholder, so the grid holds at most nine
                    // photos: with the placeholder and three photos, 10 - 4 = 6 more may be
                    // picked.
                    int num=10-imgAdapter.getData().size();
                    // Request code 1001 comes back to onActivityResult, which uploads each pick
                    // under the tag "1001".
                    UtilsComment.photoList(ReleasingUsedCarsActivity.this, num, 1001);
                }

            }
        });
        VideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    // Asks for one video per pick under request code 1002, which becomes the
                    // upload tag "1002".
                    UtilsComment.VideoList(ReleasingUsedCarsActivity.this,1, 1002);
                }

            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button maps to the trade-type code sent as trans_type; DataView runs
                // the same mapping in reverse when loading a record.
                switch (checkedId){
                    case R.id.rb1:
                        trans_type="1";
                        break;
                    case R.id.rb2:
                        trans_type="2";
                        break;
                    case R.id.rb3:
                        trans_type="3";
                        break;
                    case R.id.rb4:
                        trans_type="4";
                        break;
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, e.g. 35 typed characters give "35/200".
                if (TextUtils.isEmpty(s.toString())) {
                    tvNum.setText("0/200");
                } else {
                    tvNum.setText(s.toString().length() + "/200");
                }
            }
        });

    }

    /**
     * Handles every tappable form field and the submit button; the list fields only send a request
     * here, and the picker opens later in MessageSuccess.
     */
    @OnClick({R.id.tv_ctime,R.id.tv_address,R.id.tv_sure,R.id.tv_brand,R.id.tv_ton,R.id.tv_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                // The tag "carlist" sends the reply to the branch that fills the picker with car
                // names.
                basePresenter.getcarlist("carlist");
                //车辆列表
                break;
            case R.id.tv_brand:
                // Brand and tonnage lists are fetched per car, so both need car_id and stop with a
                // toast until a car is chosen.
                if(TextUtils.isEmpty(car_id)){
                    toast("请先选择设备");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("car_id", car_id);
                //品牌
                basePresenter.getbrandList("brand",map);

                break;
            case R.id.tv_ton:
                if(TextUtils.isEmpty(car_id)){
                    toast("请先选择设备");
                    return;
                }
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("car_id", car_id);
                //吨位
                basePresenter.getskuList("kuList",map1);
                break;
            case R.id.tv_ctime:
                //出厂时间
                getTime();
                break;
            case R.id.tv_address:

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // An active input method's keyboard is hidden first, so it does not cover the
                // address picker.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                //获取省市县
                cityBean = CityUtils.addAddress(ReleasingUsedCarsActivity.this, tvAddress);
                break;
            case R.id.tv_sure:
                dataView();
                break;
        }
    }

    /**
     * Only the location is checked before sending; any other field may go out empty or null, and
     * the server reply decides whether the submit is accepted.
     */
    private void dataView() {
        if(cityBean==null){
            toast("请选择设备所在地");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // "add" creates a listing; "edit" also needs the record id, which is added only in that
        // mode.
        map.put("act", act);
        if (TextUtils.equals("edit", act)) {
            //编辑
            map.put("id",ids);
        }
        // A fixed value sent with every submit.
        map.put("count",10);
        map.put("car_id",car_id);
        map.put("brand_id",brand_id);
        map.put("sku_id",sku_id);
        // Sends the manufacture date exactly as getTime wrote it into the text view.
        map.put("cctime",tvCtime.getText().toString().trim());
        map.put("name",etName.getText().toString().trim());
        map.put("mobile",etPhone.getText().toString().trim());
        map.put("trans_type",trans_type);
        map.put("trans_price",etPrice.getText().toString().trim());
        map.put("desc",etContent.getText().toString().trim());
        map.put("device_model",etDevice.getText().toString().trim());
        // images and video stay null when nothing was uploaded, removed or loaded.
        map.put("images",images);
        map.put("video",video);
        map.put("province",cityBean.province);
        map.put("city",cityBean.city);
        map.put("district",cityBean.district);
        // The free-text address is read from the text view, which holds either the picked address
        // or the one loaded from the record.
        map.put("address",tvAddress.getText().toString().trim());
        //添加或编辑二手车
        basePresenter.getsecCarAct("secCarAct",map);
    }

    /**
     * A code of 0 in any tagged reply is a failure and only shows the server message; any other
     * code is success. The "secCarDetail" branch parses its reply without checking the code.
     */
    @Override
    public void MessageSuccess(String tag, com.alibaba.fastjson.JSONObject body) {
        // The shared list is reset on every response; showPicker() binds it to the picker, and the
        // select callback reads the names from the parsed data, which a later reply leaves alone.
        list=new ArrayList<>();
        switch (tag){
            case "carlist":
                //车辆列表
                if (body.getInteger("code") == 0) {
                    toast(body.getString("msg"));
                    return;
                }else{
                    // type is set before showPicker so the select callback reads from the bean
                    // parsed here; the names are added in the same order as carListBean.data, so
                    // the picker index is also the data index.
                    type=tag;
                    carListBean=JSON.parseObject(body.toString(),CarListBean.class);
                    for (CarListBean.DataDTO car:carListBean.data){
                        list.add(car.name);
                    }
                    showPicker();
                }

                break;
            case "brand":
                //品牌
                if (body.getInteger("code") == 0) {
                    toast(body.getString("msg"));
                    return;
                }else{
                    type=tag;
                    brandBean=JSON.parseObject(body.toString(),BrandBean.class);
                    // The list is reset again here, so it holds only brand names even though it
                    // was already cleared on entry.
                    list=new ArrayList<>();
                    for (BrandBean.DataDTO brand:brandBean.data){
                        list.add(brand.name);
                    }
                    showPicker();
                }
                break;
            case "kuList":
                //吨位
                if (body.getInteger("code") == 0) {
                    toast(body.getString("msg"));
                    return;
                }else{
                    type=tag;
                    beansku=JSON.parseObject(body.toString(),skuListBean.class);
                    list=new ArrayList<>();
                    for (skuListBean.DataDTO sku:beansku.data){
                        // Tonnage entries are shown by their specs text, not by name.
                        list.add(sku.specs);
                    }
                    showPicker();
                }
                break;
            case "secCarAct":
                //添加或编辑二手车
                if (body.getInteger("code") == 0) {
                    String mag=body.getString("msg");
                    // A fixed server message is swapped for one that asks the user to complete the
                    // form and resubmit; any other failure message is shown as sent.
                    if(TextUtils.equals("参数有误",mag)){
                        mag="请完善信息后重新提交";
                    }
                    toast(mag);
                    return;
                }else{
                    toast(body.getString("msg"));
                    // After a successful add or edit the screen closes.
                    finish();
                }
                break;
            case "1001":
                //图片上传
                if (body.getInteger("code") == 0) {
                    toast(body.getString("msg"));
                    return;
                }else{
                    uploadBean upload=JSON.parseObject(body.toString(),uploadBean.class);
                    List<imgBean> listI=new ArrayList<>();
                    // The item keeps the relative url as its path, used for submit, and the
                    // fullurl for display; statu 2 marks it as uploaded.
                    listI.add(new imgBean(upload.data.url,upload.data.fullurl,2));
                    imgAdapter.addData(listI);
                    List<String> liststr=new ArrayList<>();
                    // The path string is rebuilt from the whole grid, so it also holds items that
                    // were uploaded earlier or loaded from the record, e.g. placeholder plus a and
                    // b gives a string of a and b.
                    for (imgBean beans:imgAdapter.getData()){
                            if(beans.statu!=-1) {
                                liststr.add(beans.path);
                            }
                    }
                     images= AppUtils.ListToStrs(liststr);
                }

                break;
            case "1002":
                //视频上传
                if (body.getInteger("code") == 0) {
                    toast(body.getString("msg"));
                    return;
                }else{
                    uploadBean upload=JSON.parseObject(body.toString(),uploadBean.class);
                    List<imgBean> listv=new ArrayList<>();
                    // Same as the image branch: the relative url is stored for submit and the
                    // fullurl is used for display.
                    listv.add(new imgBean(upload.data.url,upload.data.fullurl,2));
                    VideoAdapter.addData(listv);
                    List<String> liststr=new ArrayList<>();
                    for (imgBean beans:VideoAdapter.getData()){
                            if(beans.statu!=-1) {
                                liststr.add(beans.path);
                            }
                    }
                     // With one video per pick, this string grows by one path for each successful
                     // video upload.
                     video= AppUtils.ListToStrs(liststr);

                }

                break;
            case "secCarDetail":
                //详情数据
                MyCarDetailBean bean=JSON.parseObject(body.toString(),MyCarDetailBean.class);
                DataView(bean);
                break;
        }
    }

    /**
     * Fills every field from a loaded record and copies its ids, location and media paths into the
     * fields dataView submits, so an edit left untouched sends the stored values back.
     */
    private void DataView(MyCarDetailBean bean) {
        tvName.setText(bean.data.car_name);
        tvBrand.setText(bean.data.brand_name);
        tvTon.setText(bean.data.specs);
        tvCtime.setText(bean.data.cctime);
        tvAddress.setText(bean.data.address);
        etPrice.setText(bean.data.trans_price);
        etContent.setText(bean.data.desc);
        etDevice.setText(bean.data.device_model);
        etName.setText(bean.data.name);
        etPhone.setText(bean.data.mobile);
        // The ids are converted to strings so they match the form that the picker callback stores.
        car_id=""+bean.data.car_id;
        brand_id=""+bean.data.brand_id;
        sku_id=""+bean.data.sku_id;
        // trans_type and the media paths come from the record, so a resubmission keeps them
        // unless the user picks again.
        trans_type=bean.data.trans_type;
        images=bean.data.images;
        video=bean.data.video;
        // A CityBean is rebuilt from the record, which lets dataView's location check pass without
        // picking the address again.
        cityBean=new CityBean();
        cityBean.province=bean.data.province;
        cityBean.city=bean.data.city;
        cityBean.district=bean.data.district;
        List<String> listimg=new ArrayList<>();
        List<String> listvideo=new ArrayList<>();
        // A stored value such as "a.jpg,b.jpg" becomes two items; a value with no comma becomes
        // one item.
        if(bean.data.images!=null && !TextUtils.isEmpty(bean.data.images)){
            if(bean.data.images.indexOf(",")!=-1){
                // Arrays.asList gives a fixed-size list, which is fine here because it is only
                // read in the loop below.
                listimg =  Arrays.asList(bean.data.images.split(","));
            }else{
                listimg.add(bean.data.images);
            }
            List<imgBean> listI=new ArrayList<>();
            for(String s:listimg){
                // Stored paths are relative, so the server host is prefixed to build the display
                // address, while the raw path is kept for resubmission.
                listI.add(new imgBean(s,Api.host()+s,2));
            }
            Log.e("的瑟瑟发抖", listI+"DataView: "+imgAdapter.getData().size());
            // Loaded items are added after the placeholder, so the placeholder stays at position
            // 0.
            imgAdapter.addData(listI);
        }

      if(bean.data.video!=null && !TextUtils.isEmpty(bean.data.video)
              ){
            if(bean.data.video.indexOf(",")!=-1){
                listvideo =  Arrays.asList(bean.data.video.split(","));
            }else{
                listvideo.add(bean.data.video);
            }
            List<imgBean> listV=new ArrayList<>();
            for(String s:listvideo){
                // Video paths are prefixed with the same host as the images for display.
                listV.add(new imgBean(s,Api.host()+s,2));
            }
            Log.e("的瑟瑟发抖", listV+"DataView: "+VideoAdapter.getData().size());
            VideoAdapter.addData(listV);
        }
        // Checking a radio button fires the group listener, which sets trans_type to the same
        // value it already holds.
        switch (trans_type) {
            case "1":
               rb1.setChecked(true);
                break;
            case "2":
                rb2.setChecked(true);
                break;
            case "3":
                rb3.setChecked(true);
                break;
            case "4":
                rb4.setChecked(true);
                break;
        }
    }
    /**
     * Builds a one-column picker over list; options1 is the chosen row, which is also the index
     * into whichever bean type names, since list was filled from that bean's data in order.
     */
    private void showPicker() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                Log.e("对方水电费", options2+"onOptionsSelect: "+options1);
                switch (type){
                    case "carlist":
                        // A new car makes the earlier brand and tonnage choices invalid, so their
                        // labels are cleared along with the ids.
                        tvBrand.setText("");
                        tvTon.setText("");
                        // Brand and tonnage lists are fetched by car_id, so their labels and ids
                        // are cleared when a different machine is picked.
                        brand_id=null;
                        sku_id=null;
                        car_id=""+carListBean.data.get(options1).id;
                        tvName.setText(carListBean.data.get(options1).name);
                        break;
                    case "brand":
                        brand_id=""+brandBean.data.get(options1).id;
                        tvBrand.setText(brandBean.data.get(options1).name);
                        break;
                    case "kuList":
                        sku_id=""+beansku.data.get(options1).id;
                        tvTon.setText(beansku.data.get(options1).specs);
                        break;
                }

            }
        }).setTextColorCenter(getResources().getColor(R.color.color333333))
                .setContentTextSize(15)
                .setTitleText("选择")
                .setOutSideCancelable(true)
                .setBgColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.color333333))
                .setSubmitColor(getResources().getColor(R.color.color333333))
                .setTitleColor(getResources().getColor(R.color.color333333))
                .setSubCalSize(15)
                .setTitleSize(18)
                .build();
        // Only the first column is given, so the picker has a single wheel.
        pvNoLinkOptions.setNPicker(list, null, null);
        pvNoLinkOptions.show();

    }

    /**
     * Filled in MessageSuccess and bound to the picker in showPicker, so it must hold the current
     * reply's names before showPicker is called.
     */
    List<String> list=new ArrayList<>();

    /**
     * Lets the user pick a year and month, no later than the current month, and writes it into
     * tvCtime as a four-digit year, 年, a two-digit month and 月; dataView sends that text as
     * cctime.
     */
    private void getTime() {
        Calendar selectedDate = Calendar.getInstance();
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                date.getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
                tvCtime.setText(dateFormat.format(date));

            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setContentSize(16)
                .setRangDate(null, selectedDate)
                .setTitleText("请选择进场时间")
                .setTitleSize(18)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(Color.GRAY)
                .setDate(Calendar.getInstance())
                .build().show();
    }

    /**
     * what 200 carries a JSON string in obj and shows its msg whether or not code is "0"; what 400
     * shows a fixed upload-failure text; a parse error is only printed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            msg.getData();
            String val;
            switch (msg.what) {
                case 200:
                    val = (String) msg.obj;
                    try {
                        JSONObject jsonObject=new JSONObject(val);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("msg");
                        if (code.equals("0")) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 400:

                    Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Each selected file is uploaded in its own request, so one pick of three photos sends three
     * uploads and gets three replies, each adding one grid item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            // 图片/视频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    for (LocalMedia bean : selectList) {
                        List<LocalMedia> list = new ArrayList<>();
                        list.add(bean);
                        // Each item is wrapped in a one-element list, so the path helper resolves
                        // one file at a time.
                        String filePath=AppUtils.getPhotoUri(ReleasingUsedCarsActivity.this, list);
                        switch (requestCode){
                            case 1001:
                                // The request code doubles as the reply tag, which is why
                                // MessageSuccess has cases "1001" and "1002".
                                basePresenter.getupload(""+requestCode, filePath);
                                break;
                            case 1002:
                                basePresenter.getuploadVideo(""+requestCode, filePath);
                                break;
                        }
                }
            }
        }
    }

    /** The paths left in an adapter after a removal, placeholder skipped, joined as the upload reply does. */
    private static String paths(CarsImgAdapter adapter) {
        List<String> liststr = new ArrayList<>();
        for (imgBean beans : adapter.getData()) {
            // Skips the statu -1 placeholder so only real paths are joined.
            if (beans.statu != -1) {
                liststr.add(beans.path);
            }
        }
        return AppUtils.ListToStrs(liststr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
