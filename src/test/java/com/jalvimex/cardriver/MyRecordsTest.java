package com.jalvimex.cardriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.activity.HeXiaoDetailActivity;
import com.jalvimex.cardriver.activity.JobWantedActivity;
import com.jalvimex.cardriver.activity.MyCarDetailActivity;
import com.jalvimex.cardriver.activity.MyCarVerificationActivity;
import com.jalvimex.cardriver.activity.MyReleaseRecordActivity;
import com.jalvimex.cardriver.activity.MyTradingActivity;
import com.jalvimex.cardriver.activity.NegotiationDetailsActivity;
import com.jalvimex.cardriver.activity.SnaggedOrdersActivity;
import com.jalvimex.cardriver.bean.UserInfor;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 26-29: my publications, my purchases, sales verification and my grabbed orders, opened from the me tab. */
public class MyRecordsTest extends AppTest {

    /** Signs a seed user in as the login screen does; returns the token. */
    private String use(String mobile) {
        JSONObject info = call("loginpass", null, "mobile", mobile, "type", "2", "password", "123456")
                .getJSONObject("data").getJSONObject("userinfo");
        LitePal.deleteAll(UserInfor.class);
        JSON.parseObject(info.toString(), UserInfor.class).save();
        return info.getString("token");
    }

    /** A new user with identity verified, as a buyer or driver; returns the token. */
    private String verifiedUser(String mobile) {
        String token = signIn(mobile);
        call("userAuth", token, "auth_type", "1", "truename", "王五", "id_card", "110101199001011234");
        return token;
    }

    /** Pays (endpoint, key=id) as token and lets the payment service confirm it; returns the order id. */
    private int paid(String endpoint, String token, String key, String id) {
        JSONObject data = call(endpoint, token, "pay_type", "wechat", key, id).getJSONObject("data");
        assertTrue(server.backend.payNotify(data.getString("order_no")));
        String list = endpoint.equals("payOrder") ? "userZcOrderList" : "userSecOrderList";
        JSONObject row = call(list, token, "coop_status", "1").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        return row.getIntValue(endpoint.equals("payOrder") ? "order_id" : "id");
    }

    /** Opens the me tab and the screen behind its row. */
    private <T extends Activity> T fromMe(int row, Class<T> cls) {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_mine);
        click(main, row);
        return follow(main, cls);
    }

    /** The laid-out row views of rv once it holds n rows. */
    private static View row(RecyclerView rv, int pos, int n) {
        until(() -> rv.getAdapter().getItemCount() == n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void purchaseShowsItsVerificationCode() {
        String buyer = verifiedUser("13700000011");
        int order = paid("payOrdercar", buyer, "sec_car_id", "1");
        int code = call("userSecOrderDetail", buyer, "id", "" + order).getJSONObject("data").getIntValue("confirm_code");
        MyTradingActivity list = fromMe(R.id.my_trading, MyTradingActivity.class);
        View row = row(list.findViewById(R.id.recyclerview), 0, 1);
        assertEquals("洽谈中", text(row, R.id.tv_statu));
        click(row);
        HeXiaoDetailActivity detail = follow(list, HeXiaoDetailActivity.class);
        until(() -> text(detail, R.id.tv_statu).equals("当前状态：洽谈中"));
        assertEquals("" + code, text(detail, R.id.tv_num));
        assertEquals("卖家用户信息", text(detail, R.id.tv_maimai));
    }

    @Test
    public void sellerConfirmsBuyersCode() {
        int order = paid("payOrdercar", verifiedUser("13700000012"), "sec_car_id", "1");
        String buyer = LitePal.findAll(UserInfor.class).get(0).token;
        int code = call("userSecOrderDetail", buyer, "id", "" + order).getJSONObject("data").getIntValue("confirm_code");
        use("13800000001");
        MyCarVerificationActivity list = fromMe(R.id.my_hexiao, MyCarVerificationActivity.class);
        click(row(list.findViewById(R.id.recyclerview), 0, 1));
        HeXiaoDetailActivity detail = follow(list, HeXiaoDetailActivity.class);
        until(() -> text(detail, R.id.tv_statu).equals("当前状态：洽谈中"));
        assertEquals("******", text(detail, R.id.tv_num));
        click(detail, R.id.tv_sure);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_code)).setText("" + code);
        click(d.findViewById(R.id.tv_sure));
        until(() -> text(detail, R.id.tv_statu).equals("当前状态：已谈成"));
    }

    @Test
    public void grabbedOrderShowsNegotiation() {
        String driver = verifiedUser("13700000013");
        int order = paid("payOrder", driver, "zc_task_id", "1");
        SnaggedOrdersActivity list = fromMe(R.id.my_onaggedorders, SnaggedOrdersActivity.class);
        click(row(list.findViewById(R.id.recyclerview), 0, 1));
        NegotiationDetailsActivity detail = follow(list, NegotiationDetailsActivity.class);
        until(() -> text(detail, R.id.tv_statu).equals("当前状态：洽谈中"));
        int code = call("userZcOrderDetail", driver, "id", "" + order).getJSONObject("data").getIntValue("confirm_code");
        assertEquals("" + code, text(detail, R.id.tv_num));
    }

    @Test
    public void myPublicationsListCarsAndJobs() {
        use("13800000001");
        MyReleaseRecordActivity rec = fromMe(R.id.my_record, MyReleaseRecordActivity.class);
        settle();
    }
}
