/*
 * Carries a paged list of listings behind the same code, msg and time envelope. DataDTO holds
 * total and a list of ListDTO rows with seller, vehicle, location, media and review-status fields.
 * All three levels implement Serializable, so any nested type added here must implement it too.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

public class TradingBean implements Serializable  {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer total;
        public List<ListDTO> list;

        public static class ListDTO implements Serializable {
            /**
             * id is a String here, while user_id, car_id and the other ids are Integer, so
             * comparing across them needs a conversion.
             */
            public String id;
            public Integer user_id;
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
            public String check_status;
            public String is_buy;
            public String cctime;
            public String is_on;
            public String is_off;
            public String is_del;
            public String createtime;
            /**
             * trans_price, lat and lng are Strings, so numeric use needs parsing, and parsing
             * fails on non-numeric text.
             */
            public String trans_price;
            public String address;
            public String province;
            public String city;
            public String district;
            public String lat;
            public String lng;
            public String images;
            public String desc;
            public String video;
            /**
             * updatetime is an Integer here and a Double in CarDetailBean.
             */
            public Integer updatetime;
            public String device_model;
            public String reason;
            public String car_image;
        }
    }
}
