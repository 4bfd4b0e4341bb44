/*
 * Runs the driver app's main screen: a bottom bar of four tabs that swaps one fragment at a time
 * into contenLayout, plus the startup work done when the layout is set. Setup marks map privacy
 * consent, starts push, binds views, requests permissions if any is missing, and asks the
 * presenter for the app version. The server reply comes back through MessageSuccess under the tag
 * "appVersion"; if the version check there calls for it, update configures the update library and
 * starts the check. setButtonStatue keeps the tab highlight in step with whichever fragment
 * onViewClicked or setup has placed.
 */
package com.jalvimex.cardriver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.ServiceSettings;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfoListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.MD5CheckListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.BigDecimalUtils;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.AppVersionBean;
import com.jalvimex.cardriver.fragment.CenterFragment;
import com.jalvimex.cardriver.fragment.HallFragment;
import com.jalvimex.cardriver.fragment.MessageFragment;
import com.jalvimex.cardriver.fragment.TradingFragment;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements BaseMessageView {
    /**
     * Built in setContentView and given this activity as its message view, so replies to its
     * requests arrive in MessageSuccess with the tag that was passed to the request.
     */
    BasePresenter basePresenter;


    /**
     * These tab views are null until ButterKnife.bind fills them through MainActivity_ViewBinding,
     * so setButtonStatue must not run before the bind.
     */
    @BindView(R.id.iv_homepage)
    ImageView iv_homepage;
    @BindView(R.id.iv_news)
    ImageView iv_news;
    @BindView(R.id.iv_keep)
    ImageView iv_keep;
    @BindView(R.id.iv_mine)
    ImageView iv_mine;
    @BindView(R.id.tv_homepage)
    TextView tv_homepage;
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.tv_keep)
    TextView tv_keep;
    @BindView(R.id.tv_mine)
    TextView tv_mine;

    /**
     * The whole array goes to hasPermissions, so the request below runs when any single entry is
     * not yet granted.
     */
    String[] permsList = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.INTERNET",
            "android.permission.ACCESS_WIFI_STATE",  "android.permission.CHANGE_WIFI_STATE",
            "android.permission.ACCESS_COARSE_LOCATION",  "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
            "android.permission.ACCESS_FINE_LOCATION",  "android.permission.WRITE_EXTERNAL_STORAGE"};


    @Override
    public void setContentView(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, because the binding looks up every
        // tab view by id in it.
        setContentView(R.layout.activity_main);
        //将隐私合规弹窗状态标记为已显示、已同意
        ServiceSettings.updatePrivacyShow(this,true,true);
        ServiceSettings.updatePrivacyAgree(this,true);
        // Debug mode is switched on before init, so push logging covers startup.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        ButterKnife.bind(this);
        // The presenter is given its view before getappVersion runs below, so the reply has a
        // receiver.
        basePresenter=new BasePresenter();
        basePresenter.setMessageView(this,this);

        // Home is highlighted to match the HallFragment that this transaction places.
        setButtonStatue(true,false,false,false);
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        // Like the tab switches later, this uses replace, so the container only ever holds one
        // fragment: a recreated activity's restored fragment gives way to the home tab it
        // highlights.
        fragmentTransaction.replace(R.id.contenLayout,new HallFragment());
        fragmentTransaction.commit();

        // Request code 220 is the code that onRequestPermissionsResult later passes to
        // EasyPermissions.
        if(!EasyPermissions.hasPermissions(this,permsList) ){
            //请求权限
            EasyPermissions.requestPermissions(this, "有以下权限才能正常使用"  , 220, permsList );
        }
        // The tag "appVersion" has to match the case in MessageSuccess; if only one is renamed,
        // the reply is ignored.
        basePresenter.getappVersion("appVersion");

    }
    /**
     * Each call adds a new fragment and removes the current one, so a tab's previous state is not
     * kept when the user returns to it.
     */
    private void replaceFragment(Fragment fragment){
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.contenLayout,fragment);
        fragmentTransaction.commit();
    }

    /**
     * The highlight is set before the fragment swap, so the bar is already correct by the time the
     * queued transaction runs.
     */
    @OnClick({R.id.ll_homepage,R.id.ll_news,R.id.ll_keep,R.id.ll_mine})
    public void onViewClicked(View view) {
        // This runs on every tab click; the home case calls it a second time.
        AppUtils.Permissions(this);
        switch (view.getId()){
            case R.id.ll_homepage:
                AppUtils.Permissions(this);
                setButtonStatue(true,false,false,false);
                replaceFragment(new HallFragment());
                break;
            case R.id.ll_news:
                setButtonStatue(false,true,false,false);
                replaceFragment(new TradingFragment());
                break;
            case R.id.ll_keep:
                setButtonStatue(false,false,true,false);
                replaceFragment(new MessageFragment());
                break;
            // With no break, this case falls into default, which only breaks.
            case R.id.ll_mine:
                setButtonStatue(false,false,false,true);
                replaceFragment(new CenterFragment());
            default:break;
        }
    }


    /**
     * The flags home, news, keep and mine map to the tabs of those names. A true flag gives the _y
     * icon and blue text; a false flag gives the _n icon and black text.
     */
    public void setButtonStatue(boolean home,
                                boolean news,
                                boolean keep,
                                boolean mine){
        iv_homepage.setImageResource(home? R.mipmap.tab_a_y: R.mipmap.tab_a_n);
        tv_homepage.setTextColor(home? getResources().getColor(R.color.blue): getResources().getColor(R.color.black));
        iv_news.setImageResource(news? R.mipmap.tab_b_y: R.mipmap.tab_b_n);
        tv_news.setTextColor(news? getResources().getColor(R.color.blue): getResources().getColor(R.color.black));
        iv_keep.setImageResource(keep? R.mipmap.tab_c_y: R.mipmap.tab_c_n);
        tv_keep.setTextColor(keep? getResources().getColor(R.color.blue): getResources().getColor(R.color.black));
        iv_mine.setImageResource(mine? R.mipmap.tab_d_y: R.mipmap.tab_d_n);
        tv_mine.setTextColor(mine? getResources().getColor(R.color.blue): getResources().getColor(R.color.black));

        // The status bar is set to white with dark text only when a tab other than home is
        // selected; nothing here resets it when home is chosen again.
        if(!home) {
            ImmersionBar.with(this)
                    .barColor(R.color.white) //设置状态栏颜色
                    .statusBarDarkFont(true) //设置状态栏字体为黑色
                    .fitsSystemWindows(true) //解决标题栏与状态栏颜色相同的问题
                    .init();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions is given this activity as the receiver of the results for request 220.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this);

    }

    /**
     * The URL, version name, log and MD5 come from the server. Size and version code are fixed
     * values, and with MD5 checking on, the downloaded file is compared against the server's MD5.
     */
    private void update(String updatelog,String versionname, String apkUrl, String md5){
        // The size is fixed at 31338250 bytes, about 29.9 MiB, and the version code is fixed at 22
        // whatever versionname says. A force flag of 0 is passed.
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setApkUrl(apkUrl)
                .setFileSize(31338250L)
                .setProdVersionCode(22)
                .setProdVersionName(versionname)
                .setMd5Check(md5)
                .setForceUpdateFlag(0)
                .setUpdateLog(updatelog);


        // These calls change the config installed in MyAppliction.onCreate: the theme changes from
        // 300 to 301 and the data source from 11 to 10. MD5 checking, foreground-only download and
        // the notification are set to the same values as there.
        AppUpdateUtils.getInstance().getUpdateConfig()
                .setUiThemeType(301);            // select UI theme.
        AppUpdateUtils.getInstance().getUpdateConfig()
                .setNeedFileMD5Check(true);      // check file
        AppUpdateUtils.getInstance().getUpdateConfig()
                .setDataSourceType(10);
                //禁止在后台下载安装包
        AppUpdateUtils.getInstance().getUpdateConfig().setAutoDownloadBackground(false);
        //创建通知栏显示下载进度
        AppUpdateUtils.getInstance().getUpdateConfig().setShowNotification(true);
               // Apart from the MD5 toasts, the listeners only log, and checkUpdate starts the
               // check with the DownloadInfo built above.
               AppUpdateUtils.getInstance()
                .addAppUpdateInfoListener(new AppUpdateInfoListener() {
                    @Override
                    public void isLatestVersion(boolean isLatest) {
                        Log.e("HHHHHHHHHHHHHHH", "isLatest:"+isLatest );
                    }
                })
                .addAppDownloadListener(new AppDownloadListener() {
                    @Override
                    public void downloading(int progress) {
                        Log.e("HHHHHHHHHHHHHHH", "progress:"+progress );
                    }

                    @Override
                    public void downloadFail(String msg) {
                        Log.e("HHHHHHHHHHHHHHH", "msg:"+msg );
                    }

                    @Override
                    public void downloadComplete(String path) {
                        Log.e("HHHHHHHHHHHHHHH", "path:"+path );
                    }

                    @Override
                    public void pause() {
                    }

                    @Override
                    public void reDownload() {

                    }

                    @Override
                    public void downloadStart() {
                        Log.e("HHHHHHHHHHHHHHH", "start");
                    }
                })
                .addMd5CheckListener(new MD5CheckListener() {
                    @Override
                    public void fileMd5CheckFail(String originMD5, String localMD5) {
                        // The toast shows both the server MD5 and the one computed from the file,
                        // so a mismatch can be read off the screen.
                        Toast.makeText(MainActivity.this, "检验失败 ---> originMD5：" + originMD5 + "  localMD5：" + localMD5, Toast.LENGTH_SHORT).show();
                        //提示用户md5检验失败
                    }

                    @Override
                    public void fileMd5CheckSuccess() {
                        Toast.makeText(MainActivity.this, "文件MD5校验成功", Toast.LENGTH_SHORT).show();
                        //md5检验成功
                    }
                })
                .checkUpdate(downloadInfo);
    }

    @Override
    public void MessageSuccess(String tag, JSONObject jsonObject) {
        // Any reply whose "code" is 0 is dropped before the tag is examined.
        if(jsonObject.getInteger("code")==0 ){//返回错误
            return;
        }
        // tag is the request key passed to the presenter, not an address.
        switch (tag){
            case "appVersion":
                AppVersionBean bean = JSON.parseObject(jsonObject.toString(), AppVersionBean.class);
                Log.e("递四方速递", "MessageSuccess: "+bean.toString() );
                // The local version name comes first and the server's driver_app_version second;
                // update runs only when subs returns a value below zero.
                if (BigDecimalUtils.subs(AppUtils.getVersionName(this), bean.data.driver_app_version) <0) {
                    update(bean.data.driver_app_desc, bean.data.driver_app_version, bean.data.driver_android_link, bean.data.md5);
                }

                break;

        }

    }
}
