/*
 * Runs the login screen. On creation it requests the server config, jumps to the main screen if a
 * user record is stored, shows the privacy dialog until it is accepted, and builds two tabs that
 * switch between password login and SMS-code login. The login button validates the inputs and
 * sends a request tagged "login"; the code button sends one tagged "code". Every reply arrives in
 * `MessageSuccess`, which branches on the tag. "config" replaces the stored ConfigBean that the
 * policy links read, "code" starts a countdown, and any other tag is treated as a login result
 * that saves the user and opens MainActivity.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.jalvimex.cardriver.MainActivity;
import com.jalvimex.cardriver.Presenter.LoginPresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.MyDialog;
import com.jalvimex.cardriver.Utils.RegexUtils;
import com.jalvimex.cardriver.Utils.TimerUtil;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.ConfigBean;
import com.jalvimex.cardriver.bean.UserInfor;
import com.jalvimex.cardriver.bean.userBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class LoginActivity extends BaseActivity implements BaseMessageView {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_pass)
    LinearLayout llPass;
    EditText etCode, etPhone;
    TextView tvCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    LoginPresenter loginPresenter;
    @BindView(R.id.iv_yan)
    ImageView ivYan;
    CheckBox check;
    /**
     * `type` false means password mode and true means code mode. It starts false to match the
     * first tab. `yan` true means the password is currently masked.
     */
    boolean type = false, yan = true;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // A non-empty list means a logged-in user was persisted earlier, and that decides the
        // early jump to MainActivity.
        List<UserInfor> userInfors = LitePal.findAll(UserInfor.class);
        loginPresenter = new LoginPresenter();
        loginPresenter.setMessageView(this);
        // The config is requested here and again in `onStart`. Each reply overwrites the stored
        // copy.
        loginPresenter.getconfig(this, "config");
        // After starting MainActivity and calling `finishAll`, the method still goes on to inflate
        // and wire the login layout.
        if (userInfors.size() > 0) {
            startActivity(new Intent(this, MainActivity.class));
            finishAll();
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initData();
        // This second presenter instance is the one every later request in this activity goes
        // through.
        loginPresenter = new LoginPresenter();
        loginPresenter.setMessageView(this);
        check = findViewById(R.id.check);
        tvCode = findViewById(R.id.tv_code);
        etCode = findViewById(R.id.et_code);
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.tv_regis).setOnClickListener(v -> {
            startActivity(new Intent(this, RegisterActivity.class));
        });
        findViewById(R.id.tv_forget).setOnClickListener(v -> {
            startActivity(new Intent(this, ForgetPassActivity.class));
        });
        // `tvCode` must already be assigned above, because the tab listener created here toggles
        // its visibility.
        dataView();
        // Checks run in this order: agreement checkbox, empty phone, phone format, then a
        // mode-specific check. Code mode needs a non-empty code. Password mode needs a trimmed
        // length of 6 to 12, so "abc12" (5 characters) is rejected and "abcdef" passes.
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            if (!check.isChecked()) {
                toast("请同意《平台用户协议》和《隐私政策》");
                return;
            }
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                toast("手机号不能为空");
                return;
            }
            if (!RegexUtils.isMobilePhoneNumber(phone)) {
                toast("手机号错误");
                return;
            }
            String code = etCode.getText().toString().trim();
            if (type == true && TextUtils.isEmpty(code)) {
                toast("验证码错误");
                return;
            }
            String pass = etPass.getText().toString().trim();
            if (type == false && (pass.length() < 6 || pass.length() > 12)) {
                toast("请输入密码6~12位");
                return;
            }
            // Both modes send `mobile` and `type` 2. Code mode adds `captcha` and calls
            // `getLogin`; password mode adds `password` and calls `getloginpass`. Both use the tag
            // "login", which `MessageSuccess` handles in its final branch.
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("type", 2);
            if (type) {
                map.put("captcha", code);
                loginPresenter.getLogin(this, "login", map);
            } else {
                map.put("password", pass);
                loginPresenter.getloginpass(this, "login", map);
            }
        });
        // Sending a code only requires a non-empty phone, with no format check. The `event` value
        // "mobilelogin" is sent along with the number.
        tvCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                toast("手机号错误");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("event", "mobilelogin");
            loginPresenter.getCode(this, "code", map);

        });
    }

    /**
     * Builds the privacy dialog and shows it only while the `yinsi` preference is false or absent.
     * Submit stores true, so later launches skip the dialog. Cancel closes this activity.
     */
    protected void initData() {
        Log.e("的方法对付", "initData: ");
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        MyDialog dialog = new MyDialog(this, dialogView, false, false);
        LinearLayout mainlayout = dialogView.findViewById(R.id.mainlayout);
        ViewGroup.LayoutParams params = mainlayout.getLayoutParams();
        // Setting the root layout's width to the display width makes the dialog content span the
        // whole screen.
        params.width = width;
        mainlayout.setLayoutParams(params);
        // Turns the two bracketed titles in the dialog text into links.
        setTitle((TextView) dialogView.findViewById(R.id.tv_context));
        dialogView.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dialog.dismiss();
            sharedPreferencesHelper.put("yinsi", true);
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        boolean yinsi = (boolean) sharedPreferencesHelper.get("yinsi", false);
        Log.e("的方法对付", "initData: " + yinsi);
        if (!yinsi) {
            dialog.show();
        }
    }

    /**
     * 设置点击事件
     */
    public void setTitle(TextView tvContext) {
        String context = tvContext.getText().toString();
        SpannableString spannableString = new SpannableString(context);
        // Span type 0 opens `ysxy` and type 1 opens `yhxy` from the stored config.
        MyClickText myClickText = new MyClickText(0);
        MyClickText myClickText2 = new MyClickText(1);
        // The span lengths are hard-coded: 6 matches the length of 《隐私政策》 and of 《服务协议》.
        // If a marker is absent, indexOf returns -1 and setSpan throws.
        spannableString.setSpan(myClickText, context.indexOf("《隐私政策》"), context.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(myClickText2, context.indexOf("《服务协议》"), context.indexOf("《服务协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContext.setText(spannableString);
        // The transparent highlight hides the selection background on tap. LinkMovementMethod is
        // what lets ClickableSpans receive clicks at all.
        tvContext.setHighlightColor(getResources().getColor(R.color.transparent));
        tvContext.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A link span that draws its text blue without an underline and opens WebActivity with the
     * config text chosen by `type`.
     */
    private class MyClickText extends ClickableSpan {
        private int type = 0;

        public MyClickText(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.blue));    //设置文字颜色
            ds.setUnderlineText(false); //取消下划线
        }

        @Override
        public void onClick(View widget) {
            // Until a config reply has been saved there is no text to show.
            List<ConfigBean> configBeans = LitePal.findAll(ConfigBean.class);
            if (configBeans.isEmpty()) {
                return;
            }
            if (type == 0) {
                startActivity(new Intent(LoginActivity.this, WebActivity.class).putExtra("title", "隐私政策").putExtra("content", configBeans.get(0).ysxy));
            } else {
                startActivity(new Intent(LoginActivity.this, WebActivity.class).putExtra("title", "平台用户协议").putExtra("content", configBeans.get(0).yhxy));
            }
        }
    }

    /**
     * Adds the two tabs in order, then maps the selected position to a mode. Position 0 (password)
     * hides `tvCode` and `llCode` and shows `llPass`; position 1 does the reverse. Until a tab
     * change reaches the listener, the views keep the visibility set in the layout.
     */
    private void dataView() {
        List<String> tabText = new ArrayList<>();
        tabText.add("账号登录");
        tabText.add("验证码登录");
        for (int i = 0; i < tabText.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(tabText.get(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        type = false;
                        tvCode.setVisibility(View.GONE);
                        llCode.setVisibility(View.GONE);
                        llPass.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        type = true;
                        tvCode.setVisibility(View.VISIBLE);
                        llCode.setVisibility(View.VISIBLE);
                        llPass.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-requests the config every time the activity becomes visible, so the stored policy
        // text is refreshed.
        loginPresenter.getconfig(this, "config");
    }

    @Override
    public void MessageSuccess(String tag, JSONObject result) {
        if (TextUtils.equals(tag, "code")) {
            toast(result.getString("msg"));
            // A reply code of 0 shows the message and skips the countdown. Any other code starts
            // TimerUtil on `tvCode`.
            if (result.getInteger("code") == 0) {
                return;
            }
            TimerUtil timerUtil = new TimerUtil(tvCode);
            timerUtil.timers();
            return;
        }
        if (TextUtils.equals(tag, "config")) {
            // Deleting before saving leaves a single ConfigBean row after each reply, which is why
            // readers take `get(0)`.
            LitePal.deleteAll(ConfigBean.class);
            JSONObject data = result.getJSONObject("data");
            ConfigBean configBean = JSON.parseObject(data.toString(), ConfigBean.class);
            configBean.save();
        } else {
            toast(result.getString("msg"));
            loge(result.getInteger("code"));
            // Reply code 1 is treated as a successful login. Any other code only shows the
            // message.
            if (result.getInteger("code") == 1) {
                userBean userBean = JSON.parseObject(result.toString(), userBean.class);
                // The push id is registered only when a non-empty one has been stored, using the
                // token from this login reply.
                String pushid = (String) sharedPreferencesHelper.get("pushid", "");
                if (!TextUtils.isEmpty(pushid)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("push_regid", pushid);
                    loginPresenter.getsaveRegID(this, userBean.data.userinfo.token, map);
                }
                userBean.data.userinfo.save();
                // MainActivity is opened only when the save reports success. If it fails, the user
                // stays on this screen.
                if (userBean.data.userinfo.save()) {
                    finishAll();
                    startActivity(new Intent(this, MainActivity.class));
                }
            }
        }
    }

    @OnClick({R.id.iv_yan, R.id.yinsi, R.id.xieyi})
    public void onViewClicked(View view) {
        // Loads the config on every click, including the iv_yan toggle that does not use it. The
        // links do nothing until a config reply has been saved.
        List<ConfigBean> configBeans = LitePal.findAll(ConfigBean.class);
        if (configBeans.isEmpty() && view.getId() != R.id.iv_yan) {
            return;
        }
        switch (view.getId()) {
            case R.id.yinsi:
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "隐私政策").putExtra("content", configBeans.get(0).ysxy));
                break;
            case R.id.iv_yan:
                // Flips between a visible-password and a masked input type and swaps the eye icon.
                // Setting the selection afterwards puts the cursor back at the end of the text
                // after the input type change.
                if (yan) {
                    yan = false;
                    ivYan.setImageResource(R.mipmap.ic_yan_y);
                    etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPass.setSelection(etPass.getText().toString().length());
                } else {
                    yan = true;
                    ivYan.setImageResource(R.mipmap.ic_yan_n);
                    etPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    etPass.setSelection(etPass.getText().toString().length());
                }
                break;
            case R.id.xieyi:
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "平台用户协议").putExtra("content", configBeans.get(0).yhxy));
                break;
        }

    }
}
