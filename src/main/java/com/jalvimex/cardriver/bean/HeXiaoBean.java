/*
 * Holds the secOrderDetail reply for one order: order and payment fields at the top of data, the
 * listed machine in sec_car and the buyer in user_info.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;

/**
 * Seller-side detail of one order on my machine (secOrderDetail). Times here are display strings,
 * except expire_time (epoch seconds).
 */
public class HeXiaoBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer id;
        public String order_no;
        public String pay_type;
        public String pay_price;
        public String coop_status;
        public String confirm_code;
        /**
         * A Long, so a missing value is null; as seconds it needs multiplying by 1000 for Java's
         * millisecond time APIs.
         */
        public Long expire_time;
        public String is_overtime;
        public String coop_fail_time;
        public String createtime;
        public String paytime;
        public SecCarDTO sec_car;
        /** The buyer. */
        public UserInfoDTO user_info;

        /**
         * Every field here also appears in CarDetailBean's DataDTO, giving the machine's listing
         * details alongside the order.
         */
        public static class SecCarDTO implements Serializable {
            public String car_name;
            public String brand_name;
            public String device_model;
            public String specs;
            public String cctime;
            public String address;
            public String trans_price;
            public String desc;
            public String mobile;
        }

        public static class UserInfoDTO implements Serializable {
            public String nickname;
            public String avatar;
            public String mobile;
        }
    }
}
