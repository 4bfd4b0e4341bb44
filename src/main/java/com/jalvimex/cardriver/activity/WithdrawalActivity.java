/*
 * Validates a typed withdrawal amount and sends it as the withdraw request; the reply's msg is
 * always shown, and the screen closes only on code 1.
 */
package com.jalvimex.cardriver.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.base.BaseActivity;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 提现: requests a withdrawal of an amount up to the balance passed as extra "money" (null while
 * the wallet had not loaded it; the server checks the balance anyway).
 */
public class WithdrawalActivity extends BaseActivity implements BaseMessageView {
    BasePresenter basePresenter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawal);
        ((TextView) findViewById(R.id.appTitle)).setText("提现");
        basePresenter = new BasePresenter();
        basePresenter.setMessageView(this, this);
        String money = getIntent().getStringExtra("money");
        ((TextView) findViewById(R.id.tv_money)).setText("可提现余额：" + (money == null ? "" : money) + "元");
        EditText etMoney = findViewById(R.id.et_money);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String s = etMoney.getText().toString().trim();
            // Accepts digits with at most two decimals: "12.5" passes, while "12.", ".5" and
            // "1.234" fail; signum then rejects zero such as "0.00".
            if (!s.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(s).signum() == 0) {
                toast("请输入正确的提现金额");
                return;
            }
            // BigDecimal compares by value: with balance "100.00", "100" passes and "100.01" is
            // refused; without a balance this check is skipped.
            if (money != null && new BigDecimal(s).compareTo(new BigDecimal(money)) > 0) {
                toast("提现金额不能大于可提现余额");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            // The checked text itself is sent, not a rescaled number.
            map.put("money", s);
            basePresenter.getwithdraw("withdraw", map);
        });
    }

    @Override
    public void MessageSuccess(String tag, JSONObject jsonObject) {
        toast(jsonObject.getString("msg"));
        if (jsonObject.getInteger("code") == 1) {
            finish();
        }
    }
}
