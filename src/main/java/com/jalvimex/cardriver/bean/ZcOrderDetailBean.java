/*
 * Wraps one order in the code, msg and time envelope. DataDTO holds the order's payment, refund,
 * cooperation and timing fields, and nests a ZcTaskDTO with the linked task's route, cargo,
 * contact, vehicle and price details. Each nested class implements Serializable, which Java
 * serialization needs for every object reachable from the root. No serialVersionUID is declared,
 * so the runtime computes one from the class shape; adding or removing a field makes older
 * serialized copies unreadable.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;

public class ZcOrderDetailBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO  implements Serializable {

        public Integer id;
        public String order_no;
        public Integer user_id;
        /**
         * zc_task_id is a separate Integer from zc_task.id. Nothing here keeps the two equal, and
         * zc_task may be null when absent.
         */
        public Integer zc_task_id;
        public Integer fb_user_id;
        public String pay_type;
        /**
         * Money amounts are Strings and must be parsed before any arithmetic.
         */
        public String pay_price;
        public String return_price;
        public String paytime;
        public String status;
        public String coop_fail_time;
        public String is_return;
        /**
         * Time fields are split between types: return_time, plat_time, expire_time and updatetime
         * are Integer, while paytime, createtime and the coop time fields are Strings.
         */
        public Integer return_time;
        public String coop_end_time;
        public String is_plat;
        public Integer plat_time;
        public Integer confirm_code;
        public Integer expire_time;
        public String createtime;
        public String coop_status;
        public Integer updatetime;
        public String is_del;
        public String is_overtime;
        public ZcTaskDTO zc_task;

        public static class ZcTaskDTO implements Serializable {
            public Integer id;
            /**
             * num is a String in this task, while the num field in SnaggedOrdersBean rows is an
             * Integer.
             */
            public String num;
            public String name;
            public String total_price;
            public String type_price;
            public String pay_rate;
            public String pay_type;
            public Integer sku_id;
            public String specs;
            public String contact_name;
            public String contact_tel;
            public String avatar;
            public String nickname;
            public String mobile;
            public String car_name;
            public String car_type_name;
            public String start_address;
            public String start_city;
            public String start_district;
            public String start_lat;
            public String start_lng;
            public String start_province;
            public String end_address;
            public String end_city;
            public String end_district;
            public String end_lat;
            public String end_lng;
            public String end_province;
            public String jc_price;
            public Integer user_id;
            public Integer car_id;
            public Integer car_type_id;
            public String mileage;
            public String jctime;
            public String cdms;
            public String is_buy;
            public String zy_type;
            public String weight;
            public String is_on;
            public String is_off;
            public String is_del;
            public String pitch;
            public String dzwtckg;
            public String dzgy;
            public String remark;
            public String ycyq;
            public String fybh;
            public String type;
            public String type_num;
            public String createtime;
            public Integer updatetime;
        }
    }
}
