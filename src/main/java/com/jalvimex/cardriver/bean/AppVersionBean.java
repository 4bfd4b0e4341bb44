/*
 * Holds the appVersion reply; data carries the newest driver app version, its description, an
 * Android download link and an md5 value.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;

/**
 * Latest driver app version (appVersion).
 */
public class AppVersionBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public String driver_app_version;
        public String driver_app_desc;
        public String driver_android_link;
        public String md5;
    }
}
