package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Public detail of one second-hand machine (secCarDetail); images is a list of full URLs here.
 */
public class CarDetailBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer id;
        /** Primitive so the owner check in CarDetailActivity compares values. */
        public int user_id;
        public String nickname;
        public String avatar;
        public String car_name;
        public String brand_name;
        public String device_model;
        public String specs;
        public String cctime;
        public String address;
        public String trans_price;
        public String pay_price;
        public String desc;
        public String createtime;
        public List<String> images;
    }
}
