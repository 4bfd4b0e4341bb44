package com.jalvimex.cardriver.RetrofitHttps;

import com.alibaba.fastjson.JSONObject;

/**
 * Receives every server reply on the main thread, with the tag the request was sent under.
 */
public interface BaseMessageView {
    void MessageSuccess(String tag, JSONObject json);
}
