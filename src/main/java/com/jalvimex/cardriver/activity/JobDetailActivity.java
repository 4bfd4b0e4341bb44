/*
 * Shows the detail of one posting, in either the recruiter or the job-seeker form, and lets the
 * user contact, copy or share it. Setup reads ids, type and statu from the launching intent, sets
 * the labels by type, and asks the presenter for the detail under the action name jobDetail. The
 * presenter reports back through MessageSuccess, which parses the response into bean and fills the
 * views. Clicks on the call, copy and share views go through onClick. The call view opens a bottom
 * dialog built from bean, so it needs the response to have arrived.
 */
package com.jalvimex.cardriver.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.ButtomDialog;
import com.jalvimex.cardriver.Utils.CityUtils;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.UserInfor;
import com.jalvimex.cardriver.bean.jobDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

public class JobDetailActivity extends BaseActivity implements BaseMessageView {
    @BindView(R.id.appTitle)
    TextView appTitle;
    /**
     * Created during setup and given this activity as its message view, so results come back to
     * MessageSuccess.
     */
    BasePresenter basePresenter;
    /**
     * Null until the jobDetail response is parsed. kefuButton checks it before using it.
     */
    jobDetailBean bean;
    /**
     * Id of the entry, taken from the intent. It is sent as the request's id and appended to the
     * share link.
     */
    String ids;
    @BindView(R.id.iv_avar)
    ImageView ivAvar;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_fuli)
    LinearLayout llFuli;
    @BindView(R.id.tv_addrres)
    TextView tvAddrres;
    @BindView(R.id.tv_addrres_name)
    TextView tvAddrresName;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_carname)
    TextView tvCarname;
    @BindView(R.id.tv_dec)
    TextView tvDec;
    @BindView(R.id.tv_dec_name)
    TextView tvDecName;
    @BindView(R.id.tv_fuli)
    TextView tvFuli;
    @BindView(R.id.tv_jobname)
    TextView tvJobname;
    @BindView(R.id.tv_jobtime)
    TextView tvJobtime;
    @BindView(R.id.tv_jobtimes)
    TextView tvJobtimes;
    @BindView(R.id.tv_qujian)
    TextView tvQujian;
    @BindView(R.id.tv_statu)
    TextView tvStatu;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_content)
    TextView tvUserContent;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Read from the intent with a default of 2. The value 2 selects the recruiter labels, the
     * salary field and the zhaopin share path; any other value selects the job-seeker ones.
     */
    int type;
    /**
     * Read from the intent with a default of 0. Only the value 1 switches the request to
     * getuserJobDetail.
     */
    int statu = 0;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_job_detail);
        ButterKnife.bind(this);
        this.basePresenter = new BasePresenter();
        this.basePresenter.setMessageView(this, this);
        this.appTitle.setText("详情");
        this.ids = getIntent().getStringExtra("ids");
        this.type = getIntent().getIntExtra("type", 2);
        this.statu = getIntent().getIntExtra("statu", 0);
        // These labels depend only on type, so they are set before any response arrives and never
        // change afterwards.
        this.tvJobtimes.setText(this.type == 2 ? "薪资/月" : "工作年限");
        this.tvStatu.setText(this.type == 2 ? "招聘者信息" : "求职者信息");
        this.tvJobtime.setTextColor(this.type == 2 ? getResources().getColor(R.color.red_pale) : getResources().getColor(R.color.blue));
        this.llFuli.setVisibility(this.type == 2 ? View.VISIBLE : View.GONE);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", this.ids);
        // Both presenter calls use the same action name, so MessageSuccess handles either response
        // in one branch.
        if (this.statu == 1) {
            this.basePresenter.getuserJobDetail("jobDetail", map);
        } else {
            this.basePresenter.getjobDetail("jobDetail", map);
        }
        this.tvCardName.setText(this.type == 2 ? "证件要求" : "证件");
        this.tvAddrresName.setText(this.type == 2 ? "招聘地区" : "求职地区");
        this.tvDecName.setText(this.type == 2 ? "招聘情况" : "求职情况");
    }

    @Override
    public void MessageSuccess(String action, JSONObject dataObject) {
        if (action.equals("jobDetail")) {
            this.bean = JSON.parseObject(dataObject.toString(), jobDetailBean.class);
            // Compares against the first locally stored UserInfor row. An empty table makes get(0)
            // throw.
            List<UserInfor> user = LitePal.findAll(UserInfor.class);
            Log.e("请求OKHttpss", this.bean.data.user_id + "MessageSuccess: " + user.get(0).user_id);
            // Hides the call view when the posting's user_id equals the stored user's id.
            // Objects.equals also treats two null ids as equal.
            this.tvCall.setVisibility(Objects.equals(this.bean.data.user_id, user.get(0).user_id) ? View.GONE : View.VISIBLE);
            this.tvTitle.setText(this.bean.data.title);
            this.tvTime.setText(this.bean.data.createtime);
            this.tvBrowse.setText(this.bean.data.view + "浏览");
            this.tvCarname.setText(this.bean.data.car_name);
            this.tvJobname.setText(this.bean.data.post_name);
            this.tvJobtime.setText(this.type == 2 ? this.bean.data.salary_name : this.bean.data.age_name);
            // Formats the range with a full-width tilde and a ton unit. For example, min_sku 5 and
            // max_sku 10 give 5～10吨.
            this.tvQujian.setText(this.bean.data.min_sku + "～" + this.bean.data.max_sku + "吨");
            List<jobDetailBean.DataDTO.CertDataDTO> data = this.bean.data.cert_data;
            // With an empty list the loop is skipped and tvCard keeps its layout text.
            if (data.size() > 0) {
                String datas = "";
                for (jobDetailBean.DataDTO.CertDataDTO bean1 : data) {
                    // Adds three spaces only when datas already holds text. For example, names A
                    // and B give "A   B" with no leading separator.
                    datas = TextUtils.isEmpty(datas) ? datas : datas + "   ";
                    datas = datas + bean1.name;
                }
                this.tvCard.setText(datas);
            }
            this.tvAddrres.setText(this.bean.data.address);
            this.tvDec.setText(this.bean.data.content);
            this.tvFuli.setText(this.bean.data.welfare);
            this.tvUserName.setText(this.bean.data.nickname);
            AppUtils.GlidCro(this, this.ivAvar, this.bean.data.avatar);
        }
    }

    @OnClick({R.id.tv_call, R.id.tv_fuzhi, R.id.tv_share})
    public void onClick(View view) {
        int id = view.getId();
        // The nested checks dispatch by id. tv_call falls through to kefuButton at the end,
        // tv_fuzhi copies the description, tv_share shares a link, and any other id returns.
        if (id != R.id.tv_call) {
            if (id != R.id.tv_fuzhi) {
                if (id != R.id.tv_share) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("https://share.example/h5/#/pages/index/");
                // With type 2 and ids 15 the link ends in zhaopin?id=15. Any other type uses
                // qiuzhi instead.
                sb.append(this.type == 2 ? "zhaopin" : "qiuzhi");
                sb.append("?id=");
                sb.append(this.ids);
                CityUtils.ShareView(this, sb.toString());
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the trimmed text tvDec currently shows. Before the response arrives, that is
            // the layout's initial text.
            ClipData clip = ClipData.newPlainText("Label", this.tvDec.getText().toString().trim());
            clipboard.setPrimaryClip(clip);
            toast("复制成功");
            return;
        }
        kefuButton();
    }

    private void kefuButton() {
        // Before the detail has arrived there is no contact to show.
        if (this.bean == null) {
            return;
        }
        // A new dialog is inflated on every call, and nothing is kept between taps.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.view_kefu, null);
        final ButtomDialog dialog = new ButtomDialog(this, contentView, true, true);
        final TextView tvPhone = contentView.findViewById(R.id.tv_phone);
        LinearLayout llname = contentView.findViewById(R.id.ll_name);
        TextView tvname = contentView.findViewById(R.id.tv_name);
        TextView tvkname = contentView.findViewById(R.id.tv_kname);
        // Labels the row as a contact and makes the name row and the dial view visible for this
        // screen.
        tvkname.setText("联系人：");
        llname.setVisibility(View.VISIBLE);
        TextView tvBoda = contentView.findViewById(R.id.tv_boda);
        tvBoda.setVisibility(View.VISIBLE);
        tvname.setText(this.bean.data.nickname);
        tvPhone.setText(this.bean.data.mobile);
        // Copies the number as it is displayed, then closes the dialog.
        contentView.findViewById(R.id.tv_fuzhi).setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", tvPhone.getText().toString().trim());
            clipboard.setPrimaryClip(clip);
            BaseActivity.toast("复制成功");
            dialog.dismiss();
        });
        tvBoda.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user. The number is read from bean at the moment of the tap.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + bean.data.mobile));
            startActivity(intent);
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields once the base class has run its own creation steps.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
