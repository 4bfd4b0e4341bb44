/*
 * Runs the registration screen: it collects phone, verification code and password, checks them
 * locally, and sends requests through LoginPresenter. Tag "code" requests a code with event
 * "register", and tag "register" submits the account with type 2. MessageSuccess uses the tag to
 * choose between starting a timer on the code button and closing the screen after registration.
 * Two eye icons toggle password visibility, and two links open WebActivity with content from the
 * first stored ConfigBean.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.Presenter.LoginPresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.RegexUtils;
import com.jalvimex.cardriver.Utils.TimerUtil;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.ConfigBean;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class RegisterActivity extends BaseActivity implements BaseMessageView {
    @BindView(R.id.appTitle)
    TextView appTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.iv_yan)
    ImageView ivYan;
    @BindView(R.id.et_repass)
    EditText etRepass;
    @BindView(R.id.iv_yans)
    ImageView ivYans;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.yinsi)
    TextView yinsi;
    /**
     * true means the field is masked. Each tap flips the flag and swaps the icon and input type;
     * yans does the same for the repeat-password field.
     */
    boolean yan =true;
    boolean yans =true;
    LoginPresenter loginPresenter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter();
        loginPresenter.setMessageView(this);
        appTitle.setText("注册");
    }

    @Override
    public void MessageSuccess(String type, JSONObject jsonObject) {
        // A code of 0 is a failure: its msg is shown and no timer starts.
        if (jsonObject.getInteger("code")==0){
            toast(jsonObject.getString("msg"));
        }else {

            if (TextUtils.equals(type, "code")) {
                // A new TimerUtil on tvCode is created and started for each successful code
                // request.
                TimerUtil timerUtil = new TimerUtil(tvCode);
                timerUtil.timers();
            } else {
                // Every other non-zero reply, which here can only be "register", shows the server
                // message and closes the screen.
                toast(jsonObject.getString("msg"));
                finish();
            }
        }
    }
    @OnClick({R.id.tv_code, R.id.tv_login,R.id.iv_yan,R.id.iv_yans,R.id.xieyi,R.id.yinsi})
    public void onClick(View v) {
        // The phone text and the ConfigBean lookup are read on every click, though only some cases
        // use them.
        String phone = etPhone.getText().toString().trim();
        List<ConfigBean> configBeans = LitePal.findAll(ConfigBean.class);
        switch (v.getId()) {
            case R.id.iv_yan:
                if (yan){
                    yan = false;
                    ivYan.setImageResource(R.mipmap.ic_yan_y);
                    etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type moves the cursor, so it is put back at the end of
                    // the text.
                    etPass.setSelection(etPass.getText().toString().length());
                }else {
                    yan = true;
                    ivYan.setImageResource(R.mipmap.ic_yan_n);
                    etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPass.setSelection(etPass.getText().toString().length());
                }
                break;
            case R.id.iv_yans:
                if (yans){
                    yans = false;
                    ivYans.setImageResource(R.mipmap.ic_yan_y);
                    etRepass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etRepass.setSelection(etRepass.getText().toString().length());
                }else {
                    yans = true;
                    ivYans.setImageResource(R.mipmap.ic_yan_n);
                    etRepass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etRepass.setSelection(etRepass.getText().toString().length());
                }
                break;
            case R.id.tv_code:
                // Only emptiness is checked before requesting a code; the format check runs only
                // at registration.
                if (TextUtils.isEmpty(phone)) {
                    toast("手机号错误");
                    return;
                }
                HashMap<String, Object> codemap = new HashMap<>();
                codemap.put("mobile", phone);
                codemap.put("event", "register");
                loginPresenter.getCode(this,"code",codemap);
                break;
            case R.id.tv_login:
                // Checks run in this order: agreement box, empty phone, phone format, code,
                // password length. The first failure shows a toast and returns without sending a
                // request.
                if (!check.isChecked()){
                    toast("请同意《平台用户协议》和《隐私政策》");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    toast("手机号不能为空");
                    return;
                }
                if (!RegexUtils.isMobilePhoneNumber(phone)) {
                    toast("手机号错误");
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toast("验证码错误");
                    return;
                }
                String pass = etPass.getText().toString().trim();
                // The length after trimming must be 6 to 12 inclusive. For example, 5 characters
                // is rejected, 12 is accepted and 13 is rejected.
                if (pass.length()<6 || pass.length()>12){
                    toast("请输入密码6~12位");
                    return;
                }
                if (!TextUtils.equals(etRepass.getText().toString().trim(), pass)) {
                    toast("请输入相同密码");
                    return;
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("mobile",phone);
                hashMap.put("type", 2);
                hashMap.put("captcha",code);
                hashMap.put("password",pass);
                loginPresenter.getregister(this,"register",hashMap);
                break;
            case R.id.xieyi:
                if (configBeans.isEmpty()) {
                    return;
                }
                startActivity(new Intent(this,WebActivity.class)
                        .putExtra("title","平台用户协议")
                        .putExtra("content",configBeans.get(0).yhxy));
                break;
            case R.id.yinsi:
                if (configBeans.isEmpty()) {
                    return;
                }
                startActivity(new Intent(this,WebActivity.class)
                        .putExtra("title","隐私政策")
                        .putExtra("content",configBeans.get(0).ysxy));
                break;
        }
    }
}
