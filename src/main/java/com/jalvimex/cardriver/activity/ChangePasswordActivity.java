/*
 * Lets the signed-in user set a new password after phone verification. Setup reads the mobile
 * number from the first stored UserInfor row, shows it through AppUtils.changPhoneNumber, and
 * creates a LoginPresenter that reports back to MessageSuccess. The code button requests a
 * "resetpwd" verification code. The submit button checks the input and sends the reset.
 * MessageSuccess tells the two replies apart by their tag, and two eye icons toggle whether each
 * password field is masked.
 */
package com.jalvimex.cardriver.activity;

import android.os.Bundle;
import android.text.InputType;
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
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.TimerUtil;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.UserInfor;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements BaseMessageView {

    @BindView(R.id.appTitle)
    TextView appTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_yan)
    ImageView ivYan;
    @BindView(R.id.iv_yans)
    ImageView ivYans;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_repass)
    EditText etRepass;
    /**
     * Raw mobile number from storage; the phone TextView shows only the formatted form, so both
     * requests send this field instead.
     */
    String mobile;
    /**
     * yan and yans are true while etPass and etRepass, respectively, show masked text; each tap on
     * the matching icon flips the flag.
     */
    boolean yan = true;
    boolean yans = true;
    LoginPresenter loginPresenter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        appTitle.setText("修改密码");
        loginPresenter = new LoginPresenter();
        loginPresenter.setMessageView(this);

        // Needs at least one UserInfor row saved locally; on an empty list get(0) throws and the
        // screen fails to open.
        List<UserInfor> userInfors = LitePal.findAll(UserInfor.class);
        UserInfor infor = userInfors.get(0);
        mobile = infor.mobile;
        tvPhone.setText(AppUtils.changPhoneNumber(infor.mobile));

    }

    @OnClick({R.id.tv_code, R.id.tv_login, R.id.iv_yan, R.id.iv_yans})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // Asks for a code for the stored number with event "resetpwd", under the tag
                // "code" that MessageSuccess checks before starting the countdown.
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("mobile", mobile);
                maps.put("event", "resetpwd");
                loginPresenter.getCode(this, "code", maps);
                break;
            case R.id.tv_login:
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toast("验证码错误");
                    return;
                }
                // Length is measured after trimming, so 6 to 12 characters pass: "12345" (5) and a
                // 13-character entry are rejected, while "123456" is accepted.
                String password = etPass.getText().toString().trim();
                if (password.length() < 6 || password.length() > 12) {
                    toast("请输入密码6~12位");
                    return;
                }
                String rePassword = etRepass.getText().toString().trim();
                // The confirmation must equal the trimmed password character for character.
                if (!TextUtils.equals(rePassword, password)) {
                    toast("请输入相同密码");
                    return;
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("mobile", mobile);
                // "type" is sent as the integer 2 along with captcha and newpassword, under the
                // tag "resetpwd".
                hashMap.put("type", 2);
                hashMap.put("captcha", code);
                hashMap.put("newpassword", password);
                loginPresenter.getresetpwd(this, "resetpwd", hashMap);
                break;
            case R.id.iv_yan:
                if (yan) {
                    yan = false;
                    ivYan.setImageResource(R.mipmap.ic_yan_y);
                    // Changing the input type moves the caret, so setSelection puts it back at the
                    // end of the existing text.
                    etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPass.setSelection(etPass.getText().toString().length());
                } else {
                    yan = true;
                    ivYan.setImageResource(R.mipmap.ic_yan_n);
                    etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPass.setSelection(etPass.getText().toString().length());
                }
                break;
            case R.id.iv_yans:
                if (yans) {
                    yans = false;
                    ivYans.setImageResource(R.mipmap.ic_yan_y);
                    etRepass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etRepass.setSelection(etRepass.getText().toString().length());
                } else {
                    yans = true;
                    ivYans.setImageResource(R.mipmap.ic_yan_n);
                    etRepass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etRepass.setSelection(etRepass.getText().toString().length());
                }
                break;
        }
    }

    @Override
    public void MessageSuccess(String tag, JSONObject jsonObject) {
        // A reply code of 0 counts as failure: the server message is shown and nothing else
        // happens. Any other code counts as success. For the "code" request, tvCode is handed to
        // TimerUtil to start its countdown. For the reset, the message is shown and the screen
        // closes.
        if (jsonObject.getInteger("code") == 0) {
            toast(jsonObject.getString("msg"));
        } else {
            if (TextUtils.equals(tag, "code")) {
                TimerUtil timerUtil = new TimerUtil(tvCode);
                timerUtil.timers();
            } else {
                toast(jsonObject.getString("msg"));
                finish();
            }
        }
    }
}
