/*
 * Shows the driver's wallet: the current balance and a paged money log, plus a withdraw button
 * that either opens withdrawal or prompts for authentication. Each BasePresenter request carries a
 * tag: "2" asks for the balance and "1" for a log page. Results come back through MessageSuccess,
 * which switches on that tag. The page field is shared between the refresh and load-more
 * listeners, onStart and the result handler. It is set before a log request and read when the
 * response arrives, to choose between replacing and appending rows.
 */
package com.jalvimex.cardriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.MyDialog;
import com.jalvimex.cardriver.adapter.MoneyLogAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.MyWalletBean;
import com.jalvimex.cardriver.bean.UserInfor;

import java.util.HashMap;

import org.litepal.LitePal;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements BaseMessageView {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    MoneyLogAdapter logAdapter;
    BasePresenter basePresenter;
    /**
     * One-based page number for the log; reset to 1 by pull-to-refresh and onStart, incremented by
     * load-more.
     */
    int page=1;
    /**
     * Stays null until the tag "2" response arrives, so a withdraw tap before then passes a null
     * "money" extra.
     */
    String user_money;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        ((TextView)findViewById(R.id.appTitle)).setText("我的钱包");
        basePresenter = new BasePresenter();
        // Registers this activity as the receiver, so every response reaches MessageSuccess with
        // its request's tag.
        basePresenter.setMessageView(this,this);
        logAdapter = new MoneyLogAdapter();
        recyclerView.setAdapter(logAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout ->{
            page=1;
            dataView();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout ->{
            // The page is advanced before the request, so two load-mores after a refresh ask for
            // page 3 with count 10.
            page++;
            dataView();
        });
    }

    @OnClick(R.id.tv_tixian)
    public void OnClickView(){
        // Uses the first stored UserInfor row and assumes one exists, since get(0) on an empty
        // list throws.
        UserInfor userInfor = LitePal.findAll(UserInfor.class).get(0);
        // Any is_auth other than "1", including null, shows the prompt instead of opening
        // withdrawal.
        if (!TextUtils.equals(userInfor.is_auth,"1")){
            int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_home, null);
            MyDialog dialog = new MyDialog(MyWalletActivity.this, dialogView, true, true);
            LinearLayout mainLayout = dialogView.findViewById(R.id.mainlayout);
            ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
            // Stretches the dialog's root layout to the full display width.
            params.width = windowWidth;
            mainLayout.setLayoutParams(params);
            dialogView.findViewById(R.id.iv_delete).setOnClickListener(v->{
                dialog.dismiss();
            });
            dialogView.findViewById(R.id.tv_sure).setOnClickListener(v->{
                dialog.dismiss();
                startActivity(new Intent(MyWalletActivity.this, ApproveActivity.class).putExtra("statu",1));
            });
            dialog.show();
            return;
        }
        startActivity(new Intent(this,WithdrawalActivity.class).putExtra("money",user_money));
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Both requests run on every onStart, so returning from withdrawal or approval reloads the
        // balance and the log from page 1.
        basePresenter.getuser_money("2");
        page = 1;
        dataView();
    }

    private void dataView() {
        HashMap map =new HashMap<>();
        map.put("page",""+page);
        map.put("count","10");
        // Tag "1" sends the response to the log branch of MessageSuccess.
        basePresenter.getmoneyLog("1",map);
    }

    @Override
    public void MessageSuccess(String MessageTag, JSONObject data) {
        switch (MessageTag){
            case "1":
                // Stops whichever indicator, refresh or load-more, started this request.
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
                else if (refreshLayout.isLoading())
                    refreshLayout.finishLoadmore();
                MyWalletBean myWalletBean = JSON.parseObject(data.toString(), MyWalletBean.class);
                // Page 1 comes from a refresh or onStart and replaces the rows; later pages append
                // to them.
                if (page==1){
                    if (myWalletBean.data.list.size()==0)
                        logAdapter.setEmptyView(emptyView);
                    logAdapter.setNewData(myWalletBean.data.list);
                }
                else
                    logAdapter.addData(myWalletBean.data.list);
                break;
            case "2":
                // Keeps the balance string so the withdraw button can pass it on.
                user_money = data.getJSONObject("data").getString("user_money");
                tvMoney.setText(""+user_money);
                break;

        }
    }
}
