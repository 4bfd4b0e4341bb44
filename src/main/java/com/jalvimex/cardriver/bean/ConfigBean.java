package com.jalvimex.cardriver.bean;

import org.litepal.crud.LitePalSupport;

/**
 * App configuration from the config reply, stored locally (one row) with LitePal.
 */
public class ConfigBean extends LitePalSupport {
    /** 隐私政策 (HTML). */
    public String ysxy;
    /** 用户协议 (HTML). */
    public String yhxy;
    /** 用户守则 (HTML). */
    public String yhsz;
    /** Platform service phone. */
    public String pt_mobile;
    /** 关于我们 (HTML). */
    public String driver_aboutus;
}
