/*
 * Holds one page of my purchases: total from the server, and list with each order's number,
 * status, contact name and phone, place, time and machine fields.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of my purchases (userSecOrderList).
 */
public class MyTradingBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer total;
        public List<ListDTO> list;

        /**
         * One order; coop_status "0".."4".
         */
        public static class ListDTO implements Serializable {
            public Integer id;
            public String order_no;
            /**
             * Matched as text since it is a String; it has five states, where the seller-side list
             * has four.
             */
            public String coop_status;
            public String nickname;
            public String mobile;
            public String address;
            public String createtime;
            public String car_name;
            public String brand_name;
            public String specs;
            public String cctime;
        }
    }
}
