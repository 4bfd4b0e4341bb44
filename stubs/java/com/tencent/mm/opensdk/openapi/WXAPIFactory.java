// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): there is no WeChat here, so every
// request is answered as cancelled by the user (errCode -2); a payment never completes.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                BaseResp resp = new BaseResp();
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                IWXAPIEventHandler h = handler;
                if (h != null) {
                    new Handler(Looper.getMainLooper()).post(() -> h.onResp(resp));
                }
                return true;
            }

            @Override
            public void setEventHandler(IWXAPIEventHandler h) {
                handler = h;
            }
        };
    }
}
