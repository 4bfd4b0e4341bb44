/*
 * Resets a forgotten password by phone number: the user requests a verification code, then enters
 * it together with a new password typed twice. Both requests go through LoginPresenter and return
 * to MessageSuccess, told apart by the keys "code" and "resetpwd". Two eye icons switch each
 * password field between masked and visible, with yan and yans tracking that state. A successful
 * code request starts a TimerUtil on the code button, and a successful reset closes the screen.
 */
package com.jalvimex.cardriver.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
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

import java.util.HashMap;

public class ForgetPassActivity extends BaseActivity implements BaseMessageView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_repass)
    EditText etRepass;
    @BindView(R.id.iv_yan)
    ImageView ivYan;
    /**
     * True while etPass is masked; each tap on ivYan flips it together with the icon and the input
     * type.
     */
    boolean yan = true;
    @BindView(R.id.iv_yans)
    ImageView ivYans;
    /**
     * Same role as yan, for etRepass and ivYans.
     */
    boolean yans = true;
    @BindView(R.id.appTitle)
    TextView appTitle;
    LoginPresenter loginPresenter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pass);
        ButterKnife.bind(this);
        appTitle.setText("忘记密码");
        loginPresenter = new LoginPresenter();
        loginPresenter.setMessageView(this);
    }

    @OnClick({R.id.tv_code, R.id.tv_login, R.id.iv_yan, R.id.iv_yans})
    public void onClick(View view) {
        // Read on every click, including the eye toggles that do not use it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_yan:
                if (yan) {
                    yan = false;
                    ivYan.setImageResource(R.mipmap.ic_yan_y);
                    etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); //设置密码显示
                    Editable etable = etPass.getText();
                    // Changing the input type can move the cursor, so the selection is then set to
                    // the end of the text to keep typing where the user left off.
                    Selection.setSelection(etable, etPass.getText().toString().length());
                } else {
                    yan = true;
                    ivYan.setImageResource(R.mipmap.ic_yan_n);
                    etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //设置密码隐藏 对应的属性inputType="textPassword"
                    Editable etable = etPass.getText();
                    Selection.setSelection(etable, etPass.getText().toString().length());
                }
                break;

            case R.id.iv_yans:
                if (yans) {
                    yans = false;
                    ivYans.setImageResource(R.mipmap.ic_yan_y);
                    etRepass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); //设置密码显示
                    // Calling setSelection on the field does the same job as
                    // Selection.setSelection in the other branches.
                    etRepass.setSelection(etRepass.getText().toString().length());
                } else {
                    yans = true;
                    ivYans.setImageResource(R.mipmap.ic_yan_n);
                    etRepass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //设置密码隐藏 对应的属性inputType="textPassword"
                    Editable etable = etRepass.getText();
                    Selection.setSelection(etable, etRepass.getText().toString().length());
                }
                break;
            case R.id.tv_code:
                // Only emptiness is checked before asking for a code; the RegexUtils phone check
                // runs only on submit.
                if (TextUtils.isEmpty(phone)) {
                    toast("手机号错误");
                    return;
                }
                HashMap<String, Object> codemap = new HashMap<>();
                codemap.put("mobile", phone);
                codemap.put("event", "resetpwd");
                // The key "code" passed to getCode is what MessageSuccess checks before starting
                // the countdown.
                loginPresenter.getCode(this, "code", codemap);
                break;
            case R.id.tv_login:
                // The checks run in order and stop at the first failure, each with its own toast:
                // empty phone, phone failing RegexUtils, empty code, password length, then
                // mismatch.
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
                // Length is counted after trimming, so "  abc123  " counts as 6 and passes, while
                // 5 or 13 characters fail.
                if (pass.length() < 6 || pass.length() > 12) {
                    toast("请输入密码6~12位");
                    return;
                }
                String repass = etRepass.getText().toString().trim();
                // Both strings are trimmed the same way, so a trailing space typed in only one box
                // does not cause a mismatch.
                if (!TextUtils.equals(repass, pass)) {
                    toast("请输入相同密码");
                    return;
                }
                HashMap<String, Object> logmap = new HashMap<>();
                logmap.put("mobile", phone);
                logmap.put("type", 2);
                logmap.put("captcha", code);
                logmap.put("newpassword", pass);
                loginPresenter.getresetpwd(this, "resetpwd", logmap);
                break;
        }
    }

    @Override
    public void MessageSuccess(String from, JSONObject jsonObject) {
        // Code 0 is a failure for both keys: msg is shown, and neither the countdown nor finish
        // happens.
        if (jsonObject.getInteger("code") == 0) {
            toast(jsonObject.getString("msg"));
            return;
        }
        if (TextUtils.equals(from, "code")) {
            // A new TimerUtil is built on tvCode for each successful code request.
            TimerUtil timerUtil = new TimerUtil(tvCode);
            timerUtil.timers();

        } else {
            // Here only "resetpwd" can arrive, so any non-zero code shows msg and closes the
            // screen.
            toast(jsonObject.getString("msg"));
            finish();
        }
    }
}
