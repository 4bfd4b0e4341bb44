// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the app's handle on WeChat.
// setEventHandler is the stand-in's own way to get answers (the real SDK delivers them to an activity).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    void setEventHandler(IWXAPIEventHandler handler);
}
