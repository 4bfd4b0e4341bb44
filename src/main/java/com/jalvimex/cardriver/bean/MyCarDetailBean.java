package com.jalvimex.cardriver.bean;

import java.io.Serializable;

/**
 * Detail of one of my published machines (userSecCarDetail). images and video are comma-joined
 * relative paths.
 */
public class MyCarDetailBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer id;
        public Integer car_id;
        public Integer brand_id;
        public Integer sku_id;
        public String car_name;
        public String brand_name;
        public String specs;
        public String device_model;
        public String cctime;
        /** "1".."4", see the transfer-type radio buttons. */
        public String trans_type;
        public String trans_price;
        public String desc;
        /** Contact name and phone. */
        public String name;
        public String mobile;
        public String province;
        public String city;
        public String district;
        public String address;
        public String images;
        public String video;
    }
}
