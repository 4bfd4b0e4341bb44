/*
 * Holds one page of orders placed on my machines: total from the server, and list with each
 * order's status, nickname, place, time and machine fields.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of orders on my published machines, seller side (secOrderList).
 */
public class MyCarVerifiBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer total;
        public List<ListDTO> list;

        /**
         * One order; coop_status "0".."3".
         */
        public static class ListDTO implements Serializable {
            public Integer id;
            /**
             * A String, so each status is matched as text such as "0", not as a number.
             */
            public String coop_status;
            public String nickname;
            public String address;
            public String createtime;
            public String car_name;
            public String brand_name;
            public String specs;
            public String cctime;
        }
    }
}
