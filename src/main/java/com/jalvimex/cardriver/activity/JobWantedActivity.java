/*
 * A form screen that publishes or edits a job post, either seeking work or recruiting, chosen by
 * the "statu" intent extra. Each selector click asks BasePresenter for an option list under a
 * messageId. MessageSuccess parses the reply with fastjson, fills list and list1, stores the
 * messageId in type and opens a wheel picker; the picker's callback writes the chosen id into a
 * field and the label into its view. Certificates use a multi-select bottom dialog instead. A
 * "bean" extra switches the screen to edit mode and loads the stored post, and the submit button
 * sends every id and text value in one "jobAct" request.
 */
package com.jalvimex.cardriver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.ButtomDialog;
import com.jalvimex.cardriver.Utils.CityUtils;
import com.jalvimex.cardriver.adapter.CardMoreAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.AgeListBean;
import com.jalvimex.cardriver.bean.CarListBean;
import com.jalvimex.cardriver.bean.CityBean;
import com.jalvimex.cardriver.bean.MessageBean;
import com.jalvimex.cardriver.bean.PostListBean;
import com.jalvimex.cardriver.bean.SalaryListBean;
import com.jalvimex.cardriver.bean.certListBean;
import com.jalvimex.cardriver.bean.jobDetailBean;
import com.jalvimex.cardriver.bean.skuListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//发布（我要求职  我要招职）
public class JobWantedActivity extends BaseActivity implements BaseMessageView {


    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_post)
    TextView tvPost;

    @BindView(R.id.ll_age)
    LinearLayout llAge;

    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_sku)
    TextView tvSku;

    @BindView(R.id.tv_cart)
    TextView tvCart;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_salary)
    TextView tvSalary;

    @BindView(R.id.ll_fuli)
    LinearLayout llFuli;

    @BindView(R.id.et_welfare)
    EditText tvWelfare;

    @BindView(R.id.et_titles)
    EditText etTitle;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * The last parsed list responses are kept so that a picker or dialog callback can map a
     * selected index back to the entry's id.
     */
    CarListBean carListBean;
    PostListBean postListBean;
    SalaryListBean salaryListBean;
    certListBean certListBean;
    AgeListBean ageListBean;
    skuListBean beansku;
    /**
     * These are the picker's columns: list is always the first column, and list1 is the second
     * column, filled only by the size list.
     */
    List<String> list = new ArrayList<>();
    List<String> list1 = new ArrayList<>();
    BasePresenter basePresenter;
    CityBean cityBean;
    //1求职2招职
    int statu = 1;
    //车型
    String car_id;
    //岗位
    String post_id;
    //证书
    String cert_ids;
    //年龄
    int age_id;
    //薪水
    int salary_id;
    /**
     * Size bounds are held as strings: picker labels after a selection, or the detail's numbers
     * turned into text in edit mode.
     */
    String min_sku;
    String max_sku;
    /**
     * Stays "add" unless a "bean" extra switches it to "edit"; submit adds the "id" key only in
     * edit mode.
     */
    String act = "add";
    /**
     * Id of the post being edited, taken from the "bean" extra and sent back as "id" on submit.
     */
    String ids;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the bound views are looked up in
        // the inflated layout.
        setContentView(R.layout.activity_job_wanted);
        TextView tvTitle = findViewById(R.id.appTitle);
        ButterKnife.bind(this);
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this, this);
        // A missing extra falls back to 1, so the screen opens in the first mode.
        statu = getIntent().getIntExtra("statu",1);
        MessageBean.DataDTO.ListDTO bean = (MessageBean.DataDTO.ListDTO) getIntent().getSerializableExtra("bean");
        if (bean!=null){
            HashMap<String, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("id",bean.id);
            // The reply arrives later in MessageSuccess under "jobDetail", which fills the form
            // through adddataView.
            basePresenter.getuserJobDetail("jobDetail",objectHashMap);
            act = "edit";
            ids = bean.id;

        }
        tvTitle.setText(statu == 1?"发布（我要求职)":"发布（我要招聘)");
        // The welfare row is shown only when statu is 2, and the age row only when it is not 2,
        // matching which of the two fields submit sends.
        llFuli.setVisibility(statu == 1?View.GONE:View.VISIBLE);
        llAge.setVisibility(statu == 2?View.GONE:View.VISIBLE);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the content's String length, so typing "abc" gives "3/200" and
                // clearing the field gives "0/200".
                if (TextUtils.isEmpty(s.toString())){
                    tvNum.setText("0/200");
                }else {
                    tvNum.setText(""+s.toString().length()+"/200");
                }
            }
        });
    }

    /**
     * Fills both the visible views and the id fields that submit reads, so an edit saved without
     * changes resends the stored values.
     */
    private void adddataView(jobDetailBean.DataDTO data) {
            tvName.setText(data.car_name);
            tvPost.setText(data.post_name);
            tvAge.setText(data.age_name);
            // The range is shown as min and max joined by a wave dash, for example "3～8".
            tvSku.setText(data.min_sku + "～" + data.max_sku);
            tvAddress.setText(data.address);
            tvSalary.setText(data.salary_name);
            tvWelfare.setText(data.welfare);
            etTitle.setText(data.title);
            etContent.setText(data.content);
            etName.setText(data.name);
            etPhone.setText(data.mobile);
            car_id = data.car_id+"";
            post_id = data.post_id+"";
            age_id = data.age_id;
            min_sku = data.min_sku+"";
            max_sku = data.max_sku+"";
            cert_ids = data.cert_ids;
        // Building a CityBean from the stored region lets submit pass its region check without the
        // user opening the region picker again.
        cityBean = new CityBean();
        cityBean.district = data.district;
        cityBean.city = data.city;
        cityBean.province = data.province;
            salary_id = data.salary_id;
            String cart = "";
            // Certificate names are joined with commas, for example "A,B"; the matching ids come
            // straight from data.cert_ids.
            if (data.cert_data.size()>0){
                for (jobDetailBean.DataDTO.CertDataDTO certDataDTO:data.cert_data){
                    if (TextUtils.isEmpty(cart)){
                        cart = certDataDTO.name;
                    }else {
                        cart +=","+certDataDTO.name;
                    }

                }
            }
            tvCart.setText(cart);
    }

    /**
     * List-type fields only send a request here; the picker or dialog opens when the reply reaches
     * MessageSuccess.
     */
    @OnClick({R.id.tv_name, R.id.tv_post, R.id.tv_age, R.id.tv_sku, R.id.tv_cart, R.id.tv_address, R.id.tv_salary, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                basePresenter.getcarlist("carlist");
                break;
            case R.id.tv_post:
                // Post, size and certificate lists are requested per car_id, so each needs a car
                // chosen first; without one it shows a toast and sends no request.
                if (TextUtils.isEmpty(car_id)){
                    toast("请先选择车辆");
                    return;
                }
                HashMap<String, Object> objectHashMap = new HashMap<>();
                objectHashMap .put("car_id",car_id);
                basePresenter.getpostList("postList",objectHashMap);
                break;
            case R.id.tv_age:
                basePresenter.getageList("ageList");
                break;
            case R.id.tv_sku:
                if (TextUtils.isEmpty(car_id)){
                    toast("请先选择设备");
                    return;
                }
                HashMap<String, Object> objectHashMap1 = new HashMap<>();
                objectHashMap1 .put("car_id",car_id);
                // The messageId "kuList" must match the case names in MessageSuccess and
                // showPicker, or the reply is ignored.
                basePresenter.getskuList("kuList",objectHashMap1);
                break;
            case R.id.tv_cart: {
                if (TextUtils.isEmpty(car_id)){
                    toast("请先选择设备");
                    return;
                }
                HashMap<String, Object> objectHashMap2 = new HashMap<>();
                objectHashMap2 .put("car_id",car_id);
                basePresenter.getcertList("certList",objectHashMap2);
                break;
            }
            case R.id.tv_address:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // An active input method's keyboard is hidden first, so it does not cover the
                // region picker.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The returned bean replaces any bean loaded for editing, and submit reads
                // province, city and district from it.
                cityBean = CityUtils.addAddress(this, tvAddress);
                break;
            case R.id.tv_salary:
                basePresenter.getsalaryList("salaryList");
                break;
            case R.id.tv_sure: {
                //发布
                if (cityBean == null){
                    toast("请选择地区");
                    return;
                }
                Log.e("请求OKHttpdss",  "请求OKHttpdss: "+cert_ids);
                HashMap<String, Object> objectHashMap2 = new HashMap<>();
                // The "id" key is sent only when editing, so the server can tell an update from a
                // new post.
                if (TextUtils.equals(act,"edit")){
                    objectHashMap2.put("id", ids);
                }
                objectHashMap2.put("type", statu);
                objectHashMap2.put("act", act);
                objectHashMap2.put("car_id", car_id);
                objectHashMap2.put("post_id", post_id);
                objectHashMap2.put("min_sku", min_sku);
                objectHashMap2.put("max_sku", max_sku);
                objectHashMap2.put("cert_ids", cert_ids);
                objectHashMap2.put("province", cityBean.province);
                objectHashMap2.put("city", cityBean.city);
                objectHashMap2.put("district", cityBean.district);
                // Welfare is sent only when recruiting and age_id only otherwise, matching the
                // rows shown in setContentView.
                if (statu == 2){
                    objectHashMap2.put("welfare", tvWelfare.getText().toString().trim());
                }else {
                    objectHashMap2.put("age_id", age_id);
                }
                objectHashMap2.put("address", tvAddress.getText().toString().trim());
                objectHashMap2.put("salary_id", salary_id);
                objectHashMap2.put("content", etContent.getText().toString().trim());
                objectHashMap2.put("name", etName.getText().toString().trim());
                objectHashMap2.put("mobile", etPhone.getText().toString().trim());
                objectHashMap2.put("title", etTitle.getText().toString().trim());
                basePresenter.getjobAct("jobAct",objectHashMap2);
                break;
            }
        }
    }
    /**
     * Called when a new car is picked, because post, size and certificate options are fetched per
     * car; it clears their labels and ids so choices made for the old car are not submitted.
     */
    private void clearCarDependentPicks(){
        tvSku.setText("");
        sku_id = "";
        min_sku = max_sku = null;
            tvPost.setText("");
            post_id = "";
            tvCart.setText("");
            cert_ids = "";
    }
    /**
     * Id of the chosen size entry, set by the size picker from the first column and cleared with
     * the other car-dependent picks.
     */
    String sku_id;
    /**
     * The messageId of the last list reply that succeeded; the picker callback switches on it to
     * know which field it is filling.
     */
    String type;
    /**
     * Replies are told apart by messageId, and a "code" of 0 is treated as failure, showing the
     * server's msg instead of opening a picker.
     */
    @Override
    public void MessageSuccess(String messageId, JSONObject jsonObject) {
        // Both lists are replaced on every response so that a picker built by showPicker() only
        // shows the entries of the current request, and list1 stays empty unless the size list
        // filled it.
        list = new ArrayList<>();
        list1 = new ArrayList<>();
        switch (messageId) {
            case "carlist":
                if (jsonObject.getInteger("code") == 0) {
                    toast(jsonObject.getString("msg"));
                    return;
                }
                // type is set only after the code check, so a failed reply leaves the previous
                // type in place.
                type = messageId;
                carListBean = JSON.parseObject(jsonObject.toString(), CarListBean.class);
                for (CarListBean.DataDTO dataDTO : carListBean.data){
                    list.add(dataDTO.name);
                }
                showPicker();
                break;
            case "postList":
                if (jsonObject.getInteger("code") == 0) {
                    toast(jsonObject.getString("msg"));
                    return;
                }
                type = messageId;
                postListBean = JSON.parseObject(jsonObject.toString(), PostListBean.class);
                for (PostListBean.DataDTO dataDTO : postListBean.data){
                    list.add(dataDTO.name);
                }
                showPicker();
                break;
            case "salaryList":
                if (jsonObject.getInteger("code") == 0) {
                    toast(jsonObject.getString("msg"));
                    return;
                }
                type = messageId;
                salaryListBean = JSON.parseObject(jsonObject.toString(), SalaryListBean.class);
                for (SalaryListBean.DataDTO dataDTO : salaryListBean.data){
                    list.add(dataDTO.name);
                }
                showPicker();
                break;
            case "certList":
                if (jsonObject.getInteger("code") == 0) {
                    toast(jsonObject.getString("msg"));
                    return;
                }
                type = messageId;
                certListBean = JSON.parseObject(jsonObject.toString(), certListBean.class);
                // Certificates go to the multi-select dialog rather than showPicker, because
                // several can be chosen at once.
                certLists(this,certListBean,tvCart);
                break;
            case "ageList":
                if (jsonObject.getInteger("code") == 0) {
                    toast(jsonObject.getString("msg"));
                    return;
                }
                type = messageId;
                ageListBean = JSON.parseObject(jsonObject.toString(), AgeListBean.class);
                for (AgeListBean.DataDTO dataDTO : ageListBean.data){
                    list.add(dataDTO.name);
                }
                showPicker();
                break;
            case "kuList":
                if (jsonObject.getInteger("code") == 0) {
                    toast(jsonObject.getString("msg"));
                    return;
                }
                type = messageId;
                beansku = JSON.parseObject(jsonObject.toString(), skuListBean.class);
                for (skuListBean.DataDTO dataDTO : beansku.data){
                    list.add(dataDTO.specs);
                    // Both columns get the same specs, so the user picks the minimum in the first
                    // column and the maximum in the second; with specs ["10","20","30"], options1
                    // 0 and options2 2 give "10～30".
                    list1.add(dataDTO.specs);
                }
                showPicker();
                break;
            case "jobAct":
                if (jsonObject.getInteger("code") == 0) {
                    String msg = jsonObject.getString("msg");
                    // One specific server message is replaced with a prompt to complete the form
                    // and submit again; any other failure message is shown as sent.
                    toast(TextUtils.equals("参数有误",msg)?"请完善信息后重新提交":msg);
                    return;
                }
                toast(jsonObject.getString("msg"));
                // The screen closes only after a reply whose code is not 0.
                finish();
                break;
            case "jobDetail":
                // The detail reply is parsed without checking its code, and the parsed data goes
                // straight into the form.
                jobDetailBean jobDetailbean = JSON.parseObject(jsonObject.toString(), jobDetailBean.class);
                adddataView(jobDetailbean.data);
                break;
        }
    }

    /**
     * A new picker is built on each call, and its listener reads list, list1 and the beans from
     * the fields when the user confirms.
     */
    private void showPicker() {
        OptionsPickerView pvOptions;
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Log.e("对方水电费", options2 + "onOptionsSelect: " + options1);
                int infoType = -1;
                // The picker callback has no context of its own, so it reads the messageId saved
                // in type by MessageSuccess to know which list it is choosing from; type must be
                // set before showPicker() opens the picker.
                switch (type) {
                    case "carlist":
                        infoType = 0;
                        break;
                    case "postList":

                        infoType = 1;
                        break;
                    case "salaryList":
                        infoType = 2;
                        break;
                    case "certList":

                        infoType = 3;
                        break;
                    case "ageList":

                        infoType = 4;
                        break;
                    case "kuList":

                        infoType = 5;
                        break;
                }
                // Each branch turns the selected row index into an id through the bean whose data
                // built list, so index i in list is entry i in data.
                switch (infoType) {
                    case 0:
                        // Picking a car clears the post, size and certificate picks tied to the
                        // previous car, even when the same car is picked again.
                        clearCarDependentPicks();
                        car_id = carListBean.data.get(options1).id+"";
                        tvName.setText(list.get(options1));
                        break;
                    case 1:
                        post_id = postListBean.data.get(options1).id + "";
                        tvPost.setText(list.get(options1));
                        break;
                    case 2:
                        salary_id = salaryListBean.data.get(options1).id;
                        tvSalary.setText(list.get(options1));
                        break;
                    case 3:
                        tvCart.setText(list.get(options1));
                        break;
                    case 4:
                        age_id = ageListBean.data.get(options1).id;
                        tvAge.setText(list.get(options1));
                        break;
                    case 5:
                        // The size bounds are stored as the spec labels themselves, while sku_id
                        // comes from the first column's entry only.
                        min_sku = list.get(options1);
                        max_sku = list1.get(options2);
                        sku_id = beansku.data.get(options1).id+"";
                        tvSku.setText(list.get(options1) + "～" + list1.get(options2));
                        break;
                }
            }
        })
                .setTextColorCenter(getResources().getColor(R.color.color333333))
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


        // Passing null as the second column when list1 is empty gives a single wheel; only the
        // size reply fills list1, so only it shows two wheels.
        pvOptions.setNPicker(list, list1.size() == 0 ? null : list1, null);
        pvOptions.show();

    }

    /*证书*/
    public void certLists(Context context, certListBean certListBean, TextView textView) {
        // Shows a bottom dialog with a multi-select list; each tap toggles an entry's onClick
        // flag, and confirming joins the flagged names and ids.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_card_more, null);
        ButtomDialog buttomDialog = new ButtomDialog(context, view, true, true);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewcard);
        CardMoreAdapter cardMoreAdapter = new CardMoreAdapter();
        recyclerView.setAdapter(cardMoreAdapter);
        cardMoreAdapter.setNewData(certListBean.data);
        cardMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag lives on the entry in certListBean.data, so toggles last while the
                // dialog is open, but each new certList reply is parsed from scratch.
                cardMoreAdapter.getData().get(position).onClick = !cardMoreAdapter.getData().get(position).onClick;
                cardMoreAdapter.notifyItemChanged(position);
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String names = "";
                String ids = "";
                // Selected entries are joined in list order; ids 3 and 7 named X and Y give
                // cert_ids "3,7" and the text "X,Y".
                for (certListBean.DataDTO s : cardMoreAdapter.getData()) {
                    if (s.onClick) {
                        if (TextUtils.isEmpty(names)) {
                            names += s.name;
                        } else {
                            names += "," + s.name;
                        }
                        if (TextUtils.isEmpty(ids)) {
                            ids += s.id;
                        } else {
                            ids += "," + s.id;
                        }
                    }
                }
                Log.e("请求OKHttpdss",names+ "请求OKHttpdss: "+ids);
                // Confirming with nothing selected sets cert_ids and the label to empty strings.
                cert_ids = ids;
                textView.setText(names);
                buttomDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without changing cert_ids or the label.
                buttomDialog.dismiss();
            }
        });
        buttomDialog.show();
    }
}
