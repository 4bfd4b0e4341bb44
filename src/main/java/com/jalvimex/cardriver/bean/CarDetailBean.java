/*
 * Maps a reply whose envelope (code, msg, time) wraps one data object of scalar fields and an
 * image list; both levels implement Serializable, so the whole reply can be serialized as one
 * object.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Public detail of one second-hand machine (secCarDetail).
 */
public class CarDetailBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        /**
         * Boxed Integer, so a missing or null id stays null rather than becoming 0, unlike user_id
         * below.
         */
        public Integer id;
        /** Primitive so the owner check in CarDetailActivity compares values. */
        public int user_id;
        public Integer brand_id;
        public String trans_type;
        public String name;
        public String nickname;
        public String avatar;
        public String mobile;
        public Integer car_id;
        public String car_name;
        public Integer car_type_id;
        public String brand_name;
        public Integer sku_id;
        public String specs;
        public String is_buy;
        public String cctime;
        public String is_on;
        public String is_off;
        public String is_del;
        public String createtime;
        public String pay_price;
        public String trans_price;
        public String address;
        public String province;
        public String city;
        public String district;
        public String lat;
        public String lng;
        public String desc;
        public String video;
        /**
         * A Double, while createtime is a String, so the two timestamps need different handling
         * before display.
         */
        public Double updatetime;
        public String device_model;
        public String check_status;
        public String reason;
        public String car_image;
        /**
         * A list here, unlike the comma-joined images string of MyCarDetailBean, so no splitting
         * is needed.
         */
        public List<String> images;
    }
}
