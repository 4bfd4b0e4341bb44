package com.jalvimex.cardriver.wxapi;

import android.widget.Toast;

import com.jalvimex.cardriver.MyAppliction;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat APP payment: sends the server's pay parameters to WeChat and shows WeChat's answer.
 */
public class WXApiHelper {

    private static WXApiHelper instance;

    public static synchronized WXApiHelper get() {
        if (instance == null) {
            instance = new WXApiHelper();
        }
        return instance;
    }

    /** The app id comes with the pay parameters, so the API is registered with it per payment. */
    public void doWxPay(PayInfo info) {
        IWXAPI api = WXAPIFactory.createWXAPI(MyAppliction.getContext(), info.appid);
        api.registerApp(info.appid);
        api.setEventHandler(this::onPayResp);
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.packageValue = info.packageValue;
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.sign = info.sign;
        api.sendReq(req);
    }

    private void onPayResp(BaseResp resp) {
        String msg = resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功"
                : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付取消" : "支付失败";
        Toast.makeText(MyAppliction.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
