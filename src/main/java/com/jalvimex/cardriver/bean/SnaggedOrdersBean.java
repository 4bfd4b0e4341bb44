/*
 * Holds a paged list of order records behind a response envelope made of a status code, a message
 * and a time string. SnaggedOrdersBean wraps one DataDTO, which carries a total count and a list
 * of ListDTO rows. Each row holds route endpoints, cargo, contact, vehicle, pricing and status
 * fields. Every nested class implements Serializable, so the whole graph can go through Java
 * serialization; any nested type added later must implement it too, or writing fails with
 * NotSerializableException.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

public class SnaggedOrdersBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer total;
        /**
         * total is a separate field and is never checked against list.size(); either may be null
         * when unset.
         */
        public List<ListDTO> list;

        public static class ListDTO implements Serializable {
            /**
             * Coordinates, prices, weights and flags are held as Strings, so arithmetic needs
             * parsing first; Double.parseDouble on empty or non-numeric text throws
             * NumberFormatException.
             */
            public String end_lng;
            public String end_lat;
            public String end_province;
            public String end_city;
            public String end_district;
            public String end_address;
            public String fybh;
            public String weight;
            public String name;
            public String contact_name;
            public String contact_tel;
            public String zy_type;
            public String start_lng;
            public String start_lat;
            public String start_province;
            public String start_city;
            public String start_district;
            public String start_address;
            public String jctime;
            public String cdms;
            public String remark;
            /**
             * Integer ids such as order_id can be null, and unboxing a null into an int throws
             * NullPointerException.
             */
            public Integer order_id;
            public String car_name;
            public String car_type_name;
            public String jc_price;
            public String coop_status;
            public Integer user_id;
            public Integer car_id;
            public Integer car_type_id;
            public String specs;
            public Integer num;
            public String type_price;
            public String pay_type;
            public String pay_rate;
            public Integer id;
            public String service_amount;
            public Integer sku_id;
            public String order_no;
            public String avatar;
            public String nickname;
            public String mobile;
            public String is_on;
            public String is_off;
            public String pitch;
            public String dzwtckg;
            public String dzgy;
            public String createtime;
            public Integer updatetime;
            public String is_del;
            public String pay_price;
            public String is_buy;
            public String type_num;
            public String type;
            public String mileage;
            public String ycyq;
        }
    }
}
