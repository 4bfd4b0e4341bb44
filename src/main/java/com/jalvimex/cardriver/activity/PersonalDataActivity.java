/*
 * Lets the user view and edit a nickname and avatar. The cached UserInfor from LitePal fills the
 * screen at once, and a "user" request then refreshes it from the server and writes the result
 * back to the stored row. Tapping the avatar opens a picker, and each picked image is uploaded
 * under the tag "uploud". The returned url is kept in ImgPath for the later "profile" request,
 * while fullurl is used for display. MessageSuccess dispatches replies by these tags.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.GlideEngine;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.UserInfor;
import com.jalvimex.cardriver.bean.uploadBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class PersonalDataActivity extends BaseActivity implements BaseMessageView {
    @BindView(R.id.appTitle)
    TextView appTitle;
    @BindView(R.id.iv_avar)
    ImageView ivAvar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    BasePresenter basePresenter;
    UserInfor user;
    /**
     * Set only when an upload finishes. If no image was uploaded, it stays null and is sent as the
     * avatar value.
     */
    String ImgPath;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_personal_data);
        // Needs at least one stored UserInfor row; with an empty table, get(0) throws
        // IndexOutOfBoundsException.
        user = LitePal.findAll(UserInfor.class).get(0);
        ButterKnife.bind(this);
        appTitle.setText("个人资料");
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this,this);
        // The cached values set below appear first. When the "user" reply arrives, it overwrites
        // these same views.
        basePresenter.getuserinfo("user");
        tvPhone.setText(user.mobile);
        etName.setText(user.nickname);
        AppUtils.GlidCro(this,ivAvar,user.avatar_url);
    }
    @OnClick({R.id.iv_avar,R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avar:
                // Opens a single-select gallery with a camera option, cropped to a 1:1 square and
                // compressed. The result comes back through onActivityResult with CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .withAspectRatio(1, 1)// 裁剪比例
                        .isGif(false)// 是否显示gif图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .isPreviewEggs(true)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_sure:
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("nickname",etName.getText().toString());
                hashMap.put("avatar",ImgPath);
                basePresenter.getprofile("profile",hashMap);
                break;
        }
    }
    @Override
    public void MessageSuccess(String type, JSONObject jsonObject) {
        // A code of 0 shows the server message and stops; otherwise type picks the branch.
        if (jsonObject.getInteger("code")==0){
            toast(jsonObject.getString("msg"));
        }else {
            switch (type) {
                case "profile":
                    // Inside the non-zero branch, only code 1 counts as success and closes the
                    // screen. Any other code shows msg.
                    if (jsonObject.getInteger("code") == 1) {
                        toast("更新成功");
                        finish();
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                    break;
                case "user":
                    UserInfor userInfor = JSON.parseObject(jsonObject.getJSONObject("data").toString(), UserInfor.class);
                    // Setting id to 1 makes update(1) overwrite row 1 of the local table rather
                    // than some other row.
                    userInfor.id =1;
                    tvPhone.setText(userInfor.mobile);
                    etName.setText(userInfor.nickname);
                    AppUtils.GlidCro(this, ivAvar, userInfor.avatar_url);
                    userInfor.update(userInfor.id);
                    break;
                case "uploud":
                    uploadBean uploadBean = JSON.parseObject(jsonObject.toString(), uploadBean.class);
                    // The relative url is what the profile request sends; fullurl is only loaded
                    // into the image view.
                    ImgPath = uploadBean.data.url;
                    loge(ImgPath);
                    AppUtils.GlidCro(this, ivAvar, uploadBean.data.fullurl);
                    break;
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and any other result code are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Each picked item is uploaded in its own one-element list. With
                        // maxSelectNum(1) this is a single upload.
                        for (LocalMedia localMedia : selectList) {
                            List<LocalMedia> list = new ArrayList<>();
                            list.add(localMedia);
                            basePresenter.getupload("uploud", AppUtils.getPhotoUri(this, list));
                        }
                    }
                    break;
            }
        }
    }
}
