/*
 * A form that creates or edits a device record and posts it as userCarAct. Every request goes
 * through basePresenter with a tag string, and each reply comes back to MessageSuccess, which
 * switches on that tag. For the device, brand and tonnage fields, the list reply fills list and
 * type, showPicker opens, and the chosen row writes the matching id field. For the photos, the
 * photo number is the picker's request code; onActivityResult uploads the result under that
 * number, and MessageSuccess stores the returned relative path in imgs. submit reads all of this
 * shared state into one map.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.CityUtils;
import com.jalvimex.cardriver.Utils.UtilsComment;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.BrandBean;
import com.jalvimex.cardriver.bean.CarListBean;
import com.jalvimex.cardriver.bean.CityBean;
import com.jalvimex.cardriver.bean.ConfigBean;
import com.jalvimex.cardriver.bean.UserCarDetailBean;
import com.jalvimex.cardriver.bean.skuListBean;
import com.jalvimex.cardriver.bean.uploadBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * Adds a device (no extras) or edits one (extras "ids" int and "detail" UserCarDetailBean, which
 * may be null) through userCarAct. The four photos iv_amg1..4 are horn_img, plate_img, cert_img
 * and license_img; each is uploaded when picked, under its number as the tag.
 */
public class AddEquipmentActivity extends BaseActivity implements BaseMessageView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.device_model)
    EditText deviceModel;
    @BindView(R.id.tv_sku_id)
    TextView tvSkuId;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.cctime)
    TextView cctime;
    @BindView(R.id.buytime)
    TextView buytime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.truename)
    EditText truename;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.id_card)
    EditText id_card;
    @BindView(R.id.tax_num)
    EditText tax_num;
    @BindView(R.id.ll_tax_num)
    LinearLayout llTaxNum;
    @BindView(R.id.tv_truename)
    TextView tvTruename;
    @BindView(R.id.groups)
    RadioGroup group;
    @BindView(R.id.iv_amg1)
    ImageView ivAmg1;
    @BindView(R.id.iv_amg2)
    ImageView ivAmg2;
    @BindView(R.id.iv_amg3)
    ImageView ivAmg3;
    @BindView(R.id.iv_amg4)
    ImageView ivAmg4;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.cb)
    CheckBox cb;

    /**
     * Created and bound to this activity before any request is sent, so every reply can reach
     * MessageSuccess.
     */
    BasePresenter basePresenter;
    /**
     * Posted as "act". It stays "add" unless the intent carries "ids", and it alone decides
     * whether "id" is added to the submit map.
     */
    String act = "add";
    /**
     * The record id from the intent. It is only read in edit mode and is posted as "id".
     */
    int ids;
    /**
     * Ids kept as strings, set by the pickers or by dataView. car_id must be set before brand or
     * tonnage can be fetched, and choosing a new device sets brand_id and sku_id back to null.
     */
    String car_id, brand_id, sku_id;
    /**
     * Posted as car_xz and kept in step with the radio group through setXz. submit adds tax_num
     * only when it is "2".
     */
    String car_xz = "1";
    /**
     * Holds province, city and district for submit. While it is null, submit stops and asks for a
     * location.
     */
    CityBean cityBean;
    /**
     * Relative upload paths of the four photos, in the order iv_amg1..4.
     */
    String[] imgs = new String[4];
    /**
     * Tag of the list most recently loaded for a picker. The picker's listener reads it when a row
     * is chosen, to know which id and label to set.
     */
    String type;
    /**
     * Labels shown in the picker, built in the same order as the matching bean's data. A picker
     * index therefore points at the same entry in both.
     */
    List<String> list = new ArrayList<>();
    /**
     * The parsed list replies are kept so that the selected picker index can be turned back into
     * an id.
     */
    CarListBean carListBean;
    BrandBean brandBean;
    skuListBean beansku;

    /**
     * The group listener is registered before dataView runs, so when dataView checks rb1 or rb2, a
     * change of state goes through setXz and updates car_xz and the tax row.
     */
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_equipment);
        ButterKnife.bind(this);
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this, this);
        group.setOnCheckedChangeListener((g, checkedId) -> setXz(checkedId == R.id.rb1 ? "1" : "2"));
        // Edit mode depends only on the "ids" extra. "detail" only prefills the form.
        if (getIntent().hasExtra("ids")) {
            act = "edit";
            ids = getIntent().getIntExtra("ids", 0);
        }
        ((TextView) findViewById(R.id.appTitle)).setText(TextUtils.equals(act, "edit") ? "修改设备" : "添加设备");
        // With no detail, the form starts empty and cityBean stays null until an address is
        // picked.
        UserCarDetailBean detail = (UserCarDetailBean) getIntent().getSerializableExtra("detail");
        if (detail != null) {
            dataView(detail.data);
        }
    }

    /**
     * "1" personal, "2" enterprise (shows the tax number and the legal-person label).
     */
    private void setXz(String xz) {
        car_xz = xz;
        llTaxNum.setVisibility(TextUtils.equals(xz, "1") ? View.GONE : View.VISIBLE);
        tvTruename.setText(TextUtils.equals(xz, "1") ? "真实的姓名" : "公司法人姓名");
    }

    /**
     * Copies an existing record into the form and the fields submit reads. The numeric ids become
     * strings (id 12 → "12"). imgs receives the relative paths, so an unchanged photo is resent as
     * it was, while the *_url values are only loaded for display.
     */
    private void dataView(UserCarDetailBean.DataDTO d) {
        tvName.setText(d.car_name);
        tvBrand.setText(d.brand_name);
        tvSkuId.setText(d.specs);
        car_id = "" + d.car_id;
        brand_id = "" + d.brand_id;
        sku_id = "" + d.sku_id;
        etNum.setText(d.device_num);
        deviceModel.setText(d.device_model);
        cctime.setText(d.cctime);
        buytime.setText(d.buytime);
        tvAddress.setText(d.address);
        cityBean = new CityBean();
        cityBean.province = d.province;
        cityBean.city = d.city;
        cityBean.district = d.district;
        truename.setText(d.truename);
        mobile.setText(d.mobile);
        id_card.setText(d.id_card);
        tax_num.setText(d.tax_num);
        (TextUtils.equals(d.car_xz, "1") ? rb1 : rb2).setChecked(true);
        imgs = new String[]{d.horn_img, d.plate_img, d.cert_img, d.license_img};
        String[] urls = {d.horn_img_url, d.plate_img_url, d.cert_img_url, d.license_img_url};
        ImageView[] ivs = {ivAmg1, ivAmg2, ivAmg3, ivAmg4};
        for (int i = 0; i < 4; i++) {
            AppUtils.GlidImg(this, ivs[i], urls[i]);
        }
    }

    /**
     * One handler for every clickable view of the form, switching on the view id.
     */
    @OnClick({R.id.tv_sku_id, R.id.tv_brand, R.id.cctime, R.id.buytime, R.id.tv_address, R.id.iv_amg1, R.id.iv_amg2,
            R.id.iv_amg3, R.id.iv_amg4, R.id.ll_name, R.id.tv_login, R.id.xieyi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_name:
                basePresenter.getcarlist("carlist");
                break;
            case R.id.tv_brand:
            case R.id.tv_sku_id:
                // Brand and tonnage lists are both fetched per car_id, so a device has to be
                // picked first, either in the picker or from the prefilled detail.
                if (TextUtils.isEmpty(car_id)) {
                    toast("请先选择设备");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("car_id", car_id);
                if (v.getId() == R.id.tv_brand) {
                    basePresenter.getbrandList("brand", map);
                } else {
                    // The tag "kuList" has to match the case in MessageSuccess and in the picker
                    // listener; otherwise the reply is not shown.
                    basePresenter.getskuList("kuList", map);
                }
                break;
            case R.id.cctime:
                getTime(cctime);
                break;
            case R.id.buytime:
                getTime(buytime);
                break;
            case R.id.tv_address:
                // cityBean is replaced by whatever addAddress returns. submit later tests it for
                // null and reads its province, city and district.
                cityBean = CityUtils.addAddress(this, tvAddress);
                break;
            // The photo's number is the request code and later the upload tag.
            case R.id.iv_amg1:
                UtilsComment.photo(this, 1);
                break;
            case R.id.iv_amg2:
                UtilsComment.photo(this, 2);
                break;
            case R.id.iv_amg3:
                UtilsComment.photo(this, 3);
                break;
            case R.id.iv_amg4:
                UtilsComment.photo(this, 4);
                break;
            case R.id.xieyi:
                // The agreement text comes from the first ConfigBean row stored locally through
                // LitePal.
                List<ConfigBean> configBeans = LitePal.findAll(ConfigBean.class);
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", "平台用户协议")
                        .putExtra("content", configBeans.get(0).yhxy));
                break;
            case R.id.tv_login:
                submit();
                break;
        }
    }

    /**
     * Only the agreement box and the location are checked here. Other fields go out as they are:
     * empty text as "", and ids never picked as null. A "参数有误" reply is turned into a prompt by
     * MessageSuccess.
     */
    private void submit() {
        if (!cb.isChecked()) {
            toast("请同意《平台用户协议》");
            return;
        }
        if (cityBean == null) {
            toast("请选择设备所在地");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("act", act);
        // The id is sent only when editing, so that an add creates a new record.
        if (TextUtils.equals("edit", act)) {
            map.put("id", ids);
        }
        map.put("car_id", car_id);
        map.put("brand_id", brand_id);
        map.put("sku_id", sku_id);
        map.put("device_num", etNum.getText().toString().trim());
        map.put("device_model", deviceModel.getText().toString().trim());
        map.put("cctime", cctime.getText().toString().trim());
        map.put("buytime", buytime.getText().toString().trim());
        map.put("province", cityBean.province);
        map.put("city", cityBean.city);
        map.put("district", cityBean.district);
        map.put("address", tvAddress.getText().toString().trim());
        map.put("car_xz", car_xz);
        map.put("truename", truename.getText().toString().trim());
        map.put("mobile", mobile.getText().toString().trim());
        map.put("id_card", id_card.getText().toString().trim());
        // The tax number belongs to the enterprise case ("2") and is left out otherwise, even if
        // text was typed.
        if (TextUtils.equals("2", car_xz)) {
            map.put("tax_num", tax_num.getText().toString().trim());
        }
        // In add mode, any photo that was never uploaded is sent as null.
        map.put("horn_img", imgs[0]);
        map.put("plate_img", imgs[1]);
        map.put("cert_img", imgs[2]);
        map.put("license_img", imgs[3]);
        // On success, the "userCarAct" reply shows the server's message and closes the form.
        basePresenter.getuserCarAct("userCarAct", map);
    }

    /**
     * code 0 is treated as failure for every tag: the server's message is shown, except that
     * "参数有误" becomes a request to complete the form, and nothing else runs.
     */
    @Override
    public void MessageSuccess(String tag, JSONObject body) {
        if (body.getInteger("code") == 0) {
            String msg = body.getString("msg");
            toast(TextUtils.equals("参数有误", msg) ? "请完善信息后重新提交" : msg);
            return;
        }
        // list is rebuilt for each successful reply, so a picker never shows labels left over from
        // an earlier list.
        list = new ArrayList<>();
        switch (tag) {
            case "carlist":
                type = tag;
                carListBean = JSON.parseObject(body.toString(), CarListBean.class);
                for (CarListBean.DataDTO bean : carListBean.data) {
                    list.add(bean.name);
                }
                showPicker();
                break;
            case "brand":
                type = tag;
                brandBean = JSON.parseObject(body.toString(), BrandBean.class);
                for (BrandBean.DataDTO bean : brandBean.data) {
                    list.add(bean.name);
                }
                showPicker();
                break;
            case "kuList":
                type = tag;
                beansku = JSON.parseObject(body.toString(), skuListBean.class);
                for (skuListBean.DataDTO bean : beansku.data) {
                    list.add(bean.specs);
                }
                showPicker();
                break;
            case "userCarAct":
                toast(body.getString("msg"));
                finish();
                break;
            // Upload replies carry the photo number as the tag.
            case "1":
            case "2":
            case "3":
            case "4":
                uploadBean upload = JSON.parseObject(body.toString(), uploadBean.class);
                // The tag is mapped to an array index: tag "3" → i = 2 → imgs[2], which is posted
                // as cert_img and shown in ivAmg3. The relative url is stored for submit, and
                // fullurl is loaded for display.
                int i = Integer.parseInt(tag) - 1;
                imgs[i] = upload.data.url;
                AppUtils.GlidImg(this, new ImageView[]{ivAmg1, ivAmg2, ivAmg3, ivAmg4}[i], upload.data.fullurl);
                break;
        }
    }

    /**
     * One-column picker over list for the current type (device, brand or tonnage).
     */
    private void showPicker() {
        // The listener reads type when the user confirms, not when the picker is built. options1
        // indexes both list and the matching bean's data.
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                switch (type) {
                    case "carlist":
                        // Brand and tonnage depend on the device, so they are cleared.
                        car_id = "" + carListBean.data.get(options1).id;
                        tvName.setText(list.get(options1));
                        brand_id = null;
                        sku_id = null;
                        tvBrand.setText("");
                        tvSkuId.setText("");
                        break;
                    case "brand":
                        brand_id = "" + brandBean.data.get(options1).id;
                        tvBrand.setText(list.get(options1));
                        break;
                    case "kuList":
                        sku_id = "" + beansku.data.get(options1).id;
                        tvSkuId.setText(list.get(options1));
                        break;
                }
            }
        }).setTitleText("选择").build();
        // Only the first column is filled, so the picker shows one column.
        picker.setNPicker(list, null, null);
        picker.show();
    }

    /**
     * Opens a date picker that shows year, month and day only, and writes the chosen date into
     * target as zero-padded year-month-day text.
     */
    private void getTime(TextView target) {
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                target.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("请选择时间")
                .build().show();
    }

    /**
     * requestCode is the photo number 1 to 4 that was passed to UtilsComment.photo, and it is
     * forwarded as the upload tag. A cancelled picker or an empty selection uploads nothing and
     * leaves imgs as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                basePresenter.getupload("" + requestCode, AppUtils.getPhotoUri(this, selectList));
            }
        }
    }
}
