package com.jalvimex.cardriver.wxapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * WeChat APP-pay parameters from the payOrder / payOrdercar reply's data object.
 */
public class PayInfo implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    /** "package" is a Java keyword, so the JSON key is mapped by name. */
    @JSONField(name = "package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String order_no;
}
