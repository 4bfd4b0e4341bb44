/*
 * Lets the user write feedback text, attach one uploaded image and submit both. Picking an image
 * in the gallery returns through onActivityResult, which hands the chosen file to the presenter
 * for upload. The upload reply reaches MessageSuccess under the key "imgType", where it fills
 * Imglicense and ImglicenseUrl and shows the thumbnail. Submitting needs non-empty text and a
 * non-empty Imglicense, and sends both under the key "feedback". Both requests report back through
 * the same MessageSuccess and are told apart by the string key passed with each call.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalvimex.cardriver.bean.uploadBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements BaseMessageView {

    @BindView(R.id.et_cont)
    EditText etCont;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    /**
     * Created in setContentView with this activity as its message view, so every server reply
     * comes back into MessageSuccess; it is null before setContentView runs.
     */
    BasePresenter basePresenter;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        TextView appTitle = findViewById(R.id.appTitle);
        appTitle.setText("意见反馈");
        basePresenter=new BasePresenter();
        basePresenter.setMessageView(this,this);
    }
    @OnClick({R.id.iv_img, R.id.iv_add, R.id.tv_submit, R.id.iv_delete})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Opens the gallery for at most one image (maxSelectNum 1), with a camera button
                // and compression; the pick comes back in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST, the request code checked there.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .maxSelectNum(1)// 最大图片选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .imageFormat(PictureMimeType.ofPNG())
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .isCamera(true)
                        .isZoomAnim(true)
                        .isEnableCrop(false)// 是否裁剪 true or false
                        .isCompress(true)// 是否压缩 true or false
                        .imageFormat(PictureMimeType.ofPNG())
                        .enableCrop(true)
                        .isGif(false)
                        .minimumCompressSize(100)
                        .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_delete:
                // Clearing Imglicense makes submit refuse again until another upload succeeds;
                // hiding rlImg removes the thumbnail from view.
                Imglicense="";
                rlImg.setVisibility(View.GONE);
                break;
            case R.id.iv_img:
                // Shows ImglicenseUrl full screen as a one-item list; the loader is set each time
                // before the preview starts, and the on-screen bounds of ivImg give the preview
                // the thumbnail's position.
                ZoomMediaLoader.getInstance().init(new ImageLoaders());
                ArrayList<ImgViewInfo> imgViewInfos = new ArrayList<>();
                ImgViewInfo imgViewInfo = new ImgViewInfo(ImglicenseUrl);
                Rect rect = new Rect();
                ivImg.getGlobalVisibleRect(rect);
                imgViewInfo.setBounds(rect);
                imgViewInfos.add(imgViewInfo);
                GPreviewBuilder.from(this)
                        .setData(imgViewInfos)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
                break;
            case R.id.tv_submit:
                // The text is trimmed first, so input of only spaces counts as empty and is
                // rejected.
                String s = etCont.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    toast("内容不能为空");
                    return;
                }
                // Imglicense is null until an upload reply arrives and empty after a delete;
                // TextUtils.isEmpty treats both as no image.
                if (TextUtils.isEmpty(Imglicense)) {
                    toast("请上传照片");
                    return;
                }

                // The key "feedback" passed with the request is the case MessageSuccess uses to
                // handle this reply.
                HashMap<String, Object> map = new HashMap<>();
                map.put("content", s);
                map.put("image", Imglicense);
                basePresenter.getfeedback("feedback", map);
                break;

        }
    }
    /**
     * Imglicense holds data.url from the upload reply and is what submit sends; ImglicenseUrl
     * holds data.fullurl and is used only for display and preview.
     */
    String Imglicense;
    String ImglicenseUrl;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored and leaves the
        // current image in place.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> mResults = PictureSelector.obtainMultipleResult(data);
                    if (mResults.size() > 0) {
                        // Each picked item is uploaded in its own request with a one-element list;
                        // if several replies came back, each would overwrite Imglicense, so the
                        // last one to arrive would be kept.
                        for (LocalMedia media : mResults) {
                            List<LocalMedia> listMedia = new ArrayList<>();
                            listMedia.add(media);
                            basePresenter.getupload("imgType", AppUtils.getPhotoUri(this, listMedia));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void MessageSuccess(String from, JSONObject jsonObject) {
        // A code of 0 is handled the same for both keys: only msg is shown, so a failed upload
        // keeps the previous image and a failed submit keeps the screen open.
        if (jsonObject.getInteger("code")==0){
            toast(jsonObject.getString("msg"));
            return;
        }
        switch (from) {
            case "feedback":
                toast(jsonObject.getString("msg"));
                loge(jsonObject.getInteger("code"));
                // Only code 1 closes the screen; any other non-zero code just shows msg.
                if (jsonObject.getInteger("code")==1){
                    finish();
                }
                break;
            case "imgType":
                // The reply is parsed again into uploadBean to read data.url and data.fullurl; the
                // thumbnail is loaded from fullurl and rlImg is made visible.
                uploadBean uploadBean= JSON.parseObject(jsonObject.toString(), uploadBean.class);
                Imglicense=uploadBean.data.url;
                ImglicenseUrl=uploadBean.data.fullurl;
                AppUtils.GlidImg(this,ivImg,uploadBean.data.fullurl);
                rlImg.setVisibility(View.VISIBLE);
                break;
        }
    }
}
