/*
 * Holds one parsed reply whose data nests the order (number, payment type and price, cooperation
 * status, confirmation code and its expiry) and, in sec_car, the machine bought with its seller.
 * Status flags and prices stay strings as they arrive.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;

/**
 * Buyer-side detail of one purchase (userSecOrderDetail). createtime, paytime and expire_time are
 * epoch seconds.
 */
public class SecOrderDetailBean implements Serializable {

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
        public Long expire_time;
        public String is_overtime;
        public String coop_fail_time;
        public Long createtime;
        public Long paytime;
        /**
         * The machine listing the order was placed for, with the seller's contact details.
         */
        public SecCarDTO sec_car;

        public static class SecCarDTO implements Serializable {
            public String car_name;
            public String brand_name;
            public String device_model;
            public String specs;
            public String cctime;
            public String address;
            public String trans_price;
            public String desc;
            /** Contact name and phone of the seller. */
            public String name;
            public String mobile;
            public String nickname;
            public String avatar;
            /**
             * Unlike the order's own createtime above, this one is a String.
             */
            public String createtime;
        }
    }
}
