/*
 * Wraps one result with url and fullurl strings in the code, msg and time envelope.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;

public class uploadBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable  {
        public String url;
        public String fullurl;
    }
}
