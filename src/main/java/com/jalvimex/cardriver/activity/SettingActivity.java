/*
 * Builds the settings screen, wiring four entries to logout, a version check, an about page and
 * account cancellation, and handles the server's reply to the version check. A tap on the version
 * entry makes BasePresenter send the "appVersion" request. The reply reaches MessageSuccess with
 * that tag, which either reports that the app is current or calls update() to hand a DownloadInfo
 * to the AppUpdateUtils singleton. Logout and cancellation run the same local steps: delete every
 * stored UserInfor row, call finishAll(), and open LoginActivity.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfoListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.MD5CheckListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.BigDecimalUtils;
import com.jalvimex.cardriver.Utils.MyDialog;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.AppVersionBean;
import com.jalvimex.cardriver.bean.ConfigBean;
import com.jalvimex.cardriver.bean.UserInfor;

import java.util.List;

import org.litepal.LitePal;

public class SettingActivity extends BaseActivity implements BaseMessageView {

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // The layout is set first so the findViewById calls below find their views.
        setContentView(R.layout.activity_setting);
        ((TextView)findViewById(R.id.appTitle)).setText("设置");
        // Registering this activity as the message view lets request replies reach MessageSuccess
        // below.
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this,this);

        findViewById(R.id.tv_loginout).setOnClickListener(v ->{

            // The dialog's root layout is stretched to the full display width before the dialog is
            // shown.
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_login_out, null);  //自定义布局
            MyDialog dialog = new MyDialog(this,view,true,true);
            //设置界面属性
            LinearLayout linearLayout = view.findViewById(R.id.mainlayout);
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            layoutParams.width = screenWidth;
            linearLayout.setLayoutParams(layoutParams);

            view.findViewById(R.id.tvCancel).setOnClickListener(v1 -> {
                dialog.dismiss();
            });
            view.findViewById(R.id.tvSure).setOnClickListener(v1 -> {
                // Local user data is removed before finishAll() and the start of LoginActivity;
                // the dialog is dismissed last.
                LitePal.deleteAll(UserInfor.class);
                finishAll();
                startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                dialog.dismiss();

            });
            dialog.show();  //显示对话框
        });
        findViewById(R.id.st_updata).setOnClickListener(v ->{
            // The tag "appVersion" must match the case in MessageSuccess, or the reply falls
            // through the switch unhandled.
            basePresenter.getappVersion("appVersion");
        });
        findViewById(R.id.staboutus).setOnClickListener(v ->{
            // The about text is read from the first stored ConfigBean, so at least one row must
            // exist in LitePal before this entry is tapped; get(0) on an empty list throws.
            List<ConfigBean> configBeans = LitePal.findAll(ConfigBean.class);
            startActivity(new Intent(SettingActivity.this, WebActivity.class).putExtra("title","关于我们").
                    putExtra("content",configBeans.get(0).driver_aboutus));
        });
        findViewById(R.id.tv_zhuxiao).setOnClickListener(v ->{
            // Confirming cancellation runs only local steps in this code: a toast, the same
            // UserInfor deletion as logout, finishAll() and LoginActivity. No request is sent
            // here, and the negative button's handler is empty.
            new MyAlertDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("注销后账号将不存在")
                    .setPositiveButton("确认", new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            toast("注销成功等待后端审核");
                            LitePal.deleteAll(UserInfor.class);
                            finishAll();
                            startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        }
                    })
                    .setNegativeButton("取消",new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        });
    }

    /**
     * Created in setContentView, so it is null before that hook runs.
     */
    BasePresenter basePresenter;

    /**
     * Only the apk link, version name and update log come from the server reply; file size,
     * version code, checksum and force flag are fixed values written here.
     */
    private void update(String Content,String Version,String Url){
        DownloadInfo downloadInfo = new DownloadInfo()
                .setApkUrl(Url)
                .setFileSize(31338250)
                .setProdVersionCode(2222)
                .setProdVersionName(Version)
                .setMd5Check("68919BF998C29DA3F5BD2C0346281AC0")
                .setForceUpdateFlag(0)
                .setUpdateLog(Content);

        // These settings go to the shared AppUpdateUtils config, so they stay in force for later
        // checks through the same singleton: file MD5 checking off, no automatic background
        // download, notification shown.
        AppUpdateUtils.getInstance().getUpdateConfig().setUiThemeType(301);
        AppUpdateUtils.getInstance().getUpdateConfig().setNeedFileMD5Check(false);
        AppUpdateUtils.getInstance().getUpdateConfig().setDataSourceType(10);
        AppUpdateUtils.getInstance().getUpdateConfig().setAutoDownloadBackground(false);
        AppUpdateUtils.getInstance().getUpdateConfig().setShowNotification(true);

        // These listeners only log or show toasts; none of them changes this activity's state.
        AppUpdateUtils.getInstance().addAppUpdateInfoListener(new AppUpdateInfoListener() {
            @Override
            public void isLatestVersion(boolean b) {
                Log.e("HHHHHHHHHHHHHHH", "isLatest:" + b);
            }
        }).addAppDownloadListener(new AppDownloadListener() {
            @Override
            public void downloading(int i) {
                Log.e("HHHHHHHHHHHHHHH", "progress:" + i);
            }

            @Override
            public void downloadFail(String s) {
                Log.e("HHHHHHHHHHHHHHH", "msg:" + s);
            }

            @Override
            public void downloadComplete(String s) {
                Log.e("HHHHHHHHHHHHHHH", "path:" + s);
            }

            @Override
            public void downloadStart() {
                Log.e("HHHHHHHHHHHHHHH", "start");
            }

            @Override
            public void pause() {

            }

            @Override
            public void reDownload() {

            }
        }).addMd5CheckListener(new MD5CheckListener() {
            @Override
            public void fileMd5CheckFail(String s, String s1) {
                Toast.makeText(SettingActivity.this, "检验失败 ---> originMD5：" + s + "  localMD5：" + s1, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fileMd5CheckSuccess() {
                Toast.makeText(SettingActivity.this, "文件MD5校验成功", Toast.LENGTH_SHORT).show();
            }
        }).checkUpdate(downloadInfo);
    }
    @Override
    public void MessageSuccess(String tag, JSONObject res) {
        // A code of 0 marks a failed reply: its msg is shown and the tag is never examined.
        if (0 == res.getInteger("code")) {
            toast(res.getString("msg"));
        } else {
            switch (tag) {
                case "appVersion":
                    AppVersionBean appVersionBean = JSON.parseObject(res.toString(), AppVersionBean.class);
                    // When BigDecimalUtils.subs of the installed version name and the server's
                    // driver_app_version is 0 or more, the user is told no update is needed. A
                    // negative result starts update() with the server's description, version and
                    // link.
                    if(BigDecimalUtils.subs(AppUtils.getVersionName(SettingActivity.this),
                            appVersionBean.data.driver_app_version) >= 0){
                        toast("已是最新版本，不需要更新");
                    }else {
                        update(appVersionBean.data.driver_app_desc,appVersionBean.data.driver_app_version,appVersionBean.data.driver_android_link);
                    }
                    break;
            }
        }
    }
}
