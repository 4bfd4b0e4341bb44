package com.jalvimex.cardriver.Utils.PayUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay APP payment: hands the server-signed order string to the Alipay SDK and shows the result.
 */
public class MyALipayUtils {

    private MyALipayUtils() {
    }

    /** payV2 blocks until Alipay answers, so it runs off the main thread; the toast runs on it. */
    public void toALiPay(final Activity activity, final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            // 9000 paid, 6001 cancelled by the user, anything else failed.
            String msg = TextUtils.equals(status, "9000") ? "支付成功"
                    : TextUtils.equals(status, "6001") ? "支付取消" : "支付失败";
            activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
        }).start();
    }

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}
