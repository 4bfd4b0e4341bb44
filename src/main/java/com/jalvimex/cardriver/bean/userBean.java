/*
 * Wraps a UserInfor under data.userinfo in the response envelope; either level may be null when
 * absent.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;

public class userBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public UserInfor userinfo;
    }
}
