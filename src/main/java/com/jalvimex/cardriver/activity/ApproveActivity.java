/*
 * Runs one screen in two modes chosen by the "statu" intent extra: 0 edits the nickname and
 * avatar, and any other value shows or submits personal or company authentication. Fields are
 * filled from the first cached UserInfor row in LitePal. Picked images go from PictureSelector to
 * onActivityResult, which uploads them through BasePresenter with imgType as the tag. Every server
 * reply comes back to MessageSuccess, which routes on that tag. A saved profile or authentication
 * then triggers a fetch tagged "user", and its result overwrites the cached UserInfor row.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.GlideEngine;
import com.jalvimex.cardriver.Utils.ImageLoaders;
import com.jalvimex.cardriver.Utils.ImgViewInfo;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.UserInfor;
import com.jalvimex.cardriver.bean.uploadBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class ApproveActivity extends BaseActivity implements BaseMessageView {
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.iv_avar)
    ImageView ivAvar;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_nickname)
    EditText nickname;
    @BindView(R.id.ll_yingye)
    LinearLayout llYingye;
    @BindView(R.id.et_truename)
    EditText ettruename;
    @BindView(R.id.id_card)
    EditText idCard;
    @BindView(R.id.fr_mobile)
    EditText frmobile;
    @BindView(R.id.tax_num)
    TextView taxNum;
    @BindView(R.id.tvcard)
    TextView tvcard;
    @BindView(R.id.tvname)
    TextView tvname;
    @BindView(R.id.llphone)
    LinearLayout llphone;
    @BindView(R.id.tv_statu1)
    TextView tvStatu1;
    @BindView(R.id.tv_statu2)
    TextView tvStatu2;
    @BindView(R.id.tv_statu3)
    TextView tvStatu3;
    @BindView(R.id.tv_statu4)
    TextView tvStatu4;
    @BindView(R.id.ll_img)
    LinearLayout llimg;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_ren)
    LinearLayout llRen;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;

    /**
     * 0 means avatar and 1 means licence image. The value becomes the upload tag, and
     * MessageSuccess uses it to decide which view and field get the result, so it must be set
     * before the picker opens.
     */
    int imgType = 0;
    /**
     * 0 selects profile editing; any other value selects authentication.
     */
    int statu = 0;
    BasePresenter basePresenter;
    String ImgPath,ImglicenseUrl;//头像路径，认证图片完整地址
    UserInfor user;
    /**
     * Relative server path of the licence image. It is filled from the cached user or an upload,
     * and iv_delete clears it.
     */
    String Imglicense;//认证图片
    /**
     * false means personal (auth_type "1") and true means company (auth_type "2"). It decides
     * which fields are required and which auth_type is sent.
     */
    boolean type;
    /**
     * Looked up only in authentication mode; dataView() reads it, so dataView() must run after
     * that lookup.
     */
    RadioGroup group;
    /**
     * Needs at least one stored UserInfor, because get(0) on an empty result throws. statu must be
     * read before the layout is split into the data and authentication sections.
     */
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approve);
        ButterKnife.bind(this);
        statu = getIntent().getIntExtra("statu", 0);
        llData.setVisibility(statu == 0 ? View.VISIBLE : View.GONE);
        llRen.setVisibility(statu == 0 ? View.GONE : View.VISIBLE);
        user = LitePal.findAll(UserInfor.class).get(0);
        ((TextView) findViewById(R.id.appTitle)).setText(statu == 0 ? "个人资料" : "认证");
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this, this);
        // Profile mode copies the stored avatar path into ImgPath, so saving without a new pick
        // resends the current avatar.
        if (statu == 0) {
            nickname.setText(user.nickname);
            ImgPath = user.avatar;
            AppUtils.GlidCro(ApproveActivity.this, ivAvar, user.avatar_url);
        } else {
            //加载实名认证数据
            tvname.setText("真实的姓名");
            tvcard.setText("身份证号码");
            group = findViewById(R.id.group);
            // Applies the same labels and visibility as autotype(). The llimg row stays hidden in
            // both branches; only llYingye and llphone change.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(checkedId==R.id.rb1 ){
                        type=false;
                        tvname.setText("真实的姓名");
                        tvcard.setText("身份证号码");
                        llphone.setVisibility(View.GONE);
                        llimg.setVisibility(View.GONE);
                        llYingye.setVisibility(View.GONE);
                    }else {
                        type=true;
                        tvname.setText("公司法人姓名");
                        tvcard.setText("法人身份证号");
                        llphone.setVisibility(View.VISIBLE);
                        llimg.setVisibility(View.GONE);
                        llYingye.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Runs after the listener is set, so the rb1/rb2 setChecked calls inside it also fire
            // the listener. autotype() then applies the same layout for the stored type.
            dataView();
        }
    }

    /**
     * Switches the layout without user input. For example, a stored auth_type "2" gives isCompany
     * true, which shows the phone and company rows and sets type to true.
     */
    private  void autotype(boolean isCompany){
        if(!isCompany){
            type=false;
            tvname.setText("真实的姓名");
            tvcard.setText("身份证号码");
            llphone.setVisibility(View.GONE);
            llimg.setVisibility(View.GONE);
            llYingye.setVisibility(View.GONE);
        }else {
            type=true;
            tvname.setText("公司法人姓名");
            tvcard.setText("法人身份证号");
            llphone.setVisibility(View.VISIBLE);
            llimg.setVisibility(View.GONE);
            llYingye.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With is_auth "1", the stored data is shown read-only. Submit and image buttons are hidden,
     * key listeners are removed so the EditTexts take no typing, and the type selector is hidden.
     * Otherwise only the company rows are hidden, which matches the default type of false.
     */
    private void dataView() {
        //加载认证的信息
        if (TextUtils.equals(user.is_auth, "1")) {
            tvStatu1.setText("已认证");
            tvStatu2.setText("已认证");
            tvStatu3.setText("已认证");
            tvStatu4.setText("已认证");
            rb1.setChecked(TextUtils.equals(user.auth_type, "1"));
            rb2.setChecked(TextUtils.equals(user.auth_type, "2"));
            ettruename.setText(user.truename);
            idCard.setText(user.id_card);
            // Only company authentication carries a licence image and a legal-person phone, so
            // these are restored for auth_type "2" only.
            if(TextUtils.equals(user.auth_type, "2")){
                Imglicense = user.license_img;
                ImglicenseUrl=user.license_img_url;
                frmobile.setText(user.fr_mobile);
                AppUtils.GlidImg(ApproveActivity.this, ivImg, user.license_img_url);
                rlImg.setVisibility(View.VISIBLE);
            }
            autotype(TextUtils.equals(user.auth_type, "2"));
            tvSure.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);

            ettruename.setKeyListener(null);
            idCard.setKeyListener(null);
            frmobile.setKeyListener(null);
            group.setVisibility(View.GONE);

        } else {
            llphone.setVisibility(View.GONE);
            llimg.setVisibility(View.GONE);
            llYingye.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for all five views, told apart by id.
     */
    @OnClick({R.id.iv_avar, R.id.iv_add, R.id.iv_delete, R.id.iv_img, R.id.tv_sure})
    public void OnClickView(View v) {
        switch (v.getId()) {
            // The avatar pick is cropped to a 1:1 square; the licence pick below is not cropped.
            // Both use request code 188, so the result is told apart by imgType.
            case R.id.iv_avar:
                //选择图片
                imgType = 0;
                PictureSelector.create(ApproveActivity.this)
                        .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1).imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .withAspectRatio(1, 1)
                        .isGif(false)
                        .minimumCompressSize(100)
                        .isPreviewEggs(true)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_add:
                imgType = 1;
                PictureSelector.create(ApproveActivity.this)
                        .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1).imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .isEnableCrop(false)
                        .isCompress(true)
                        .isGif(false)
                        .minimumCompressSize(100)
                        .isPreviewEggs(true)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // Clears only the local path and hides the preview; nothing is sent to the server
            // here.
            case R.id.iv_delete:
                Imglicense = "";
                rlImg.setVisibility(View.GONE);
                break;
            case R.id.iv_img: {
                // Previews ImglicenseUrl from the thumbnail's on-screen bounds, so the zoom opens
                // from where ivImg sits.
                ZoomMediaLoader.getInstance().init(new ImageLoaders());
                ArrayList<ImgViewInfo> imgViewInfos = new ArrayList<>();
                ImgViewInfo info = new ImgViewInfo(ImglicenseUrl);
                Rect bounds = new Rect();
                ivImg.getGlobalVisibleRect(bounds);
                info.setBounds(bounds);
                imgViewInfos.add(info);
                GPreviewBuilder.from(ApproveActivity.this).setData(imgViewInfos).setCurrentIndex(0).setSingleFling(true).setDrag(true).setType(GPreviewBuilder.IndicatorType.Number).start();
            }
            break;
            // In mode 0 this saves the profile; otherwise it submits authentication.
            case R.id.tv_sure:
                if (statu == 0) {
                    MydataView();
                } else {
                    //实名认证
                    renView();
                }
                break;
        }
    }

    /**
     * Sends the trimmed nickname with ImgPath, which is the stored avatar unless a tag 0 upload
     * has replaced it.
     */
    private void MydataView() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("nickname", nickname.getText().toString().trim());
        map.put("avatar", ImgPath);
        basePresenter.getprofile("userAuth", map);
    }

    /**
     * Checks run in order and stop at the first empty value; the phone and the taxNum text are
     * required only when type is true. For example, a personal user with a name and ID card number
     * sends auth_type "1" with just truename and id_card.
     */
    private void renView() {
        String truenameStr = ettruename.getText().toString().trim();
        String cardid = idCard.getText().toString().trim();
        String mobileStr = frmobile.getText().toString().trim();
        String tarxNumStr = taxNum.getText().toString().trim();
        if (TextUtils.isEmpty(truenameStr)) {
            toast("名字不能为空");
            return;
        }
        if (TextUtils.isEmpty(cardid)) {
            toast("身份证不能为空");
            return;
        }
        if (type && TextUtils.isEmpty(mobileStr)) {
            toast("手机号不能为空");
            return;
        }
        if (type && TextUtils.isEmpty(tarxNumStr)) {
            toast("请上传企业纳税号");
            return;
        }
        // 封装请求参数
        HashMap<String, Object> map = new HashMap<>();
        map.put("auth_type", type ? "2" : "1");
        map.put("truename", truenameStr);
        map.put("id_card", cardid);
        if (type){
            map.put("fr_mobile", mobileStr);
            map.put("license_img", tarxNumStr);
        }
        basePresenter.getuserAuth("userAuth", map);
    }

    /**
     * Cancelled or failed picks do nothing. Each picked item is uploaded as its own one-item list
     * tagged with imgType, and with maxSelectNum(1) that makes one upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    for (LocalMedia selectListBean : selectList) {
                        List<LocalMedia> medias = new ArrayList<>();
                        medias.add(selectListBean);
                        basePresenter.getupload(imgType + "", AppUtils.getPhotoUri(ApproveActivity.this, medias));
                    }
                }
            }
        }
    }

    /**
     * A code of 0 is treated as failure, and only its msg is shown; any other code is routed by
     * tag.
     */
    @Override
    public void MessageSuccess(String tag, JSONObject dataJ) {
        if (dataJ.getInteger("code") == 0) {
            toast(dataJ.getString("msg"));
        } else {
            // Tag "0": the relative url is kept for the next profile save, and fullurl is drawn
            // into the round avatar.
            if (TextUtils.equals(tag, "0")) {
                uploadBean uploadBean = JSON.parseObject(dataJ.toString(), uploadBean.class);
                ImgPath = uploadBean.data.url;
                loge(ImgPath);
                AppUtils.GlidCro(ApproveActivity.this, ivAvar, uploadBean.data.fullurl);
            } else if (TextUtils.equals(tag, "1")) {
                uploadBean uploadBean = JSON.parseObject(dataJ.toString(), uploadBean.class);
                Imglicense = uploadBean.data.url;
                ImglicenseUrl=uploadBean.data.fullurl;
                AppUtils.GlidImg(ApproveActivity.this, ivImg, uploadBean.data.fullurl);
                rlImg.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(tag, "user")) {
                //获取更新用户资料
                UserInfor userInfor = LitePal.findAll(UserInfor.class).get(0);
                // The server's data object is written over the first cached row, matched by that
                // row's id, so later reads get the fresh profile.
                UserInfor userInfor1 = JSON.parseObject(dataJ.getJSONObject("data").toString(), UserInfor.class);
                userInfor1.update(userInfor.id.intValue());
            } else {
                // Any other tag is a save reply. Code 1 finishes the screen, but the user fetch is
                // still requested so the cache gets refreshed.
                toast("修改成功");
                loge(dataJ.getInteger("code"));
                if (dataJ.getInteger("code") == 1) {
                    finish();
                }
                basePresenter.getuserinfo("user");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
