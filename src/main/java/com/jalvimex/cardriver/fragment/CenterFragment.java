/*
 * Shows the signed-in user's profile and a menu of rows that open other screens, using locally
 * stored LitePal rows and a refresh from the server. onViewCreated creates the presenter and wires
 * every row's click listener. onStart asks the presenter for the "user" data and at once fills the
 * avatar, nickname and phone from the cached UserInfor row. The presenter's reply arrives in
 * MessageSuccess, which repaints the same views and writes the new data back into that cached row.
 * The stored ConfigBean row supplies the rule, privacy and agreement texts and the service phone
 * number; each read takes get(0), so at least one UserInfor and one ConfigBean row must exist.
 */
package com.jalvimex.cardriver.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.ButtomDialog;
import com.jalvimex.cardriver.activity.ApproveActivity;
import com.jalvimex.cardriver.activity.ChangePasswordActivity;
import com.jalvimex.cardriver.activity.FeedbackActivity;
import com.jalvimex.cardriver.activity.MyCarVerificationActivity;
import com.jalvimex.cardriver.activity.MyDeviceActivity;
import com.jalvimex.cardriver.activity.MyReleaseRecordActivity;
import com.jalvimex.cardriver.activity.MyTradingActivity;
import com.jalvimex.cardriver.activity.MyWalletActivity;
import com.jalvimex.cardriver.activity.PersonalDataActivity;
import com.jalvimex.cardriver.activity.SettingActivity;
import com.jalvimex.cardriver.activity.SnaggedOrdersActivity;
import com.jalvimex.cardriver.activity.WebActivity;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.ConfigBean;
import com.jalvimex.cardriver.bean.UserInfor;

import java.util.List;

import org.litepal.LitePal;

/**
 * Implementing BaseMessageView lets the presenter report results back through MessageSuccess,
 * keyed by the tag passed with each request.
 */
public class CenterFragment extends Fragment implements BaseMessageView {

    /**
     * Kept as a field because MessageSuccess writes the authentication status into this row's
     * right-hand text.
     */
    SuperTextView my_device;
    ImageView ivAvar;
    TextView tvPhone,tvNickname;
    /**
     * Created in onViewCreated and used in onStart, which relies on the fragment lifecycle running
     * onViewCreated first.
     */
    BasePresenter basePresenter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_center,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        basePresenter = new BasePresenter();
        // Registers this fragment as the receiver of the presenter's results, so the "user"
        // request below reaches MessageSuccess.
        basePresenter.setMessageView(getActivity(),this);
        View ivSet = view.findViewById(R.id.iv_set);
        my_device = view.findViewById(R.id.my_device);
        ivAvar = view.findViewById(R.id.iv_avar);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvNickname = view.findViewById(R.id.tv_nickname);
        ivSet.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        });
       view.findViewById(R.id. my_data).setOnClickListener(view1 -> {
           startActivity(new Intent(getActivity(), PersonalDataActivity.class));
        });
        view.findViewById(R. id.my_device).setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(),MyDeviceActivity.class));
        });
        view.findViewById(R. id.my_record).setOnClickListener(view1 -> {
           startActivity(new Intent(getActivity(),MyReleaseRecordActivity.class));
        });
        view.findViewById(R.id.my_hexiao).setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(),MyCarVerificationActivity.class));
        });
        view.findViewById(R.id.my_trading).setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(),MyTradingActivity.class));
        });
        view.findViewById(R.id. my_onaggedorders).setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(),SnaggedOrdersActivity.class));
        });
        view.findViewById(R.id.st_feedback).setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(),FeedbackActivity.class));
        });
        view.findViewById(R.id.st_feedback).setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(),FeedbackActivity.class));
        });
        view.findViewById(R.id.my_wallet).setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(),MyWalletActivity.class));
        });
        view.findViewById(R.id.st_pass).setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(),ChangePasswordActivity.class));
        });
        view.findViewById(R.id.my_ren).setOnClickListener(view1 -> {
            // Passes the extra "statu" with the value 1 to ApproveActivity; that screen decides
            // what the value means.
            startActivity(new Intent(getActivity(), ApproveActivity.class).putExtra("statu",1));
        });
        view.findViewById(R.id. my_shouze).setOnClickListener(view1 -> {
            List<ConfigBean> all = LitePal.findAll(ConfigBean.class);
            // Opens the web page with a Chinese title and the yhsz field of the first stored
            // config row as its content; the privacy and agreement rows below follow the same
            // pattern with ysxy and yhxy.
            startActivity(new Intent(getActivity(),WebActivity.class).putExtra("title","用户守则").putExtra("content",all.get(0).yhsz));
        });
        view.findViewById(R.id.my_service).setOnClickListener(view1 -> {
            kefuButton();
        });
        view.findViewById(R.id.yinsi).setOnClickListener(view1 -> {
            List<ConfigBean> all = LitePal.findAll(ConfigBean.class);
            startActivity(new Intent(getActivity(),WebActivity.class).putExtra("title","隐私政策").putExtra("content",all.get(0).ysxy));
        });
        view.findViewById(R.id.xieyi).setOnClickListener(view1 -> {
            List<ConfigBean> all = LitePal.findAll(ConfigBean.class);
            startActivity(new Intent(getActivity(),WebActivity.class).putExtra("title","用户协议").putExtra("content",all.get(0).yhxy));
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The reply, if one comes, is handled in MessageSuccess; the lines below show the cached
        // row so the views are filled before that reply is applied.
        basePresenter.getuserinfo("user");
        List<UserInfor> user = LitePal.findAll(UserInfor.class);
        AppUtils.GlidCro(getActivity(),ivAvar,user.get(0).avatar_url);
        tvNickname.setText("昵称："+user.get(0).nickname);
        tvPhone.setText(user.get(0).mobile);
    }

    @Override
    public void MessageSuccess(String tag, JSONObject obj) {
        // Only the "user" request is handled here; results for any other tag are ignored.
        switch (tag){
            case "user":
                List<UserInfor> user = LitePal.findAll(UserInfor.class);
                // Parses only the "data" object of the response into a new UserInfor.
                UserInfor userInfor = JSON.parseObject(obj.getJSONObject("data").toString(),UserInfor.class);
                AppUtils.GlidCro(getActivity(),ivAvar,userInfor.avatar_url);
                tvNickname.setText("昵称："+userInfor.nickname);
                tvPhone.setText(userInfor.mobile);
                // Writes the parsed fields into the existing row with the cached row's id rather
                // than saving a new row, so the table keeps one user and the next onStart shows
                // the refreshed data.
                userInfor.update(user.get(0).id);
                // Only an is_auth of exactly "1" counts as verified; "0", null or any other value
                // shows "未认证", and the colour below turns red_pale.
                my_device.setRightString(TextUtils.equals(userInfor.is_auth,"1")?"已认证":"未认证");
                my_device.setRightTextColor(getResources().getColor(TextUtils.equals(userInfor.is_auth,"1")? R.color.homecolor:R.color.red_pale));
                break;
        }
    }

    /**
     * Builds a bottom dialog that shows the platform service number from the first config row and
     * offers to copy it or close.
     */
    private void kefuButton(){
        List<ConfigBean> all = LitePal.findAll(ConfigBean.class);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.view_kefu, null);

            ButtomDialog alertDialog = new ButtomDialog(getActivity(),inflate,true,true);
            TextView tv_phone = inflate.findViewById(R.id.tv_phone);
            // Concatenating with "" makes the value a String before it is shown.
            tv_phone.setText(all.get(0).pt_mobile+"");
        inflate.findViewById(R.id.tv_fuzhi).setOnClickListener(view -> {
                //复制
                 //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", all.get(0).pt_mobile);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                BaseActivity.toast("复制成功");
                // The dialog closes only after the copy; the cancel button closes it without
                // copying.
                alertDialog.dismiss();
            });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.show();
    }
}
