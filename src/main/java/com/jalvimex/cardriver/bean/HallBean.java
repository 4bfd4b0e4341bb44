/*
 * Holds one page of the zcTaskList reply: total is the server's count, while list carries this
 * page's tasks, each with machine, amount, fee and end-place fields.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of the rental-task hall (zcTaskList).
 */
public class HallBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer total;
        public List<ListDTO> list;

        /**
         * One task. end_lat/end_lng are numeric strings; is_buy "1" means already taken; type "3" is transport.
         */
        public static class ListDTO implements Serializable {
            public Integer id;
            public String is_buy;
            public String type;
            public String car_name;
            public String car_type_name;
            public String specs;
            /**
             * An Integer, so a missing num stays null instead of becoming 0.
             */
            public Integer num;
            public String weight;
            public String distance;
            /**
             * Prices and coordinates stay the strings the server sent; nothing is parsed into
             * numbers here.
             */
            public String pay_price;
            public String end_province;
            public String end_city;
            public String end_lat;
            public String end_lng;
        }
    }
}
