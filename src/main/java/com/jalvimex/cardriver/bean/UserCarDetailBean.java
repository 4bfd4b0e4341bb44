/*
 * Wraps one vehicle record in the code, msg and time envelope. DataDTO combines owner identity,
 * vehicle and device details, image references, review status and location. Both classes implement
 * Serializable, so they can be written whole with Java serialization.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;

public class UserCarDetailBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer id;
        public Integer user_id;
        public String truename;
        public String tax_num;
        public String mobile;
        public String id_card;
        public String car_xz;
        public Integer car_id;
        public Integer car_type_id;
        public Integer brand_id;
        public String car_name;
        public String brand_name;
        public Integer sku_id;
        public String specs;
        public String device_num;
        public String device_model;
        public String buytime;
        public String cctime;
        /**
         * Each image is kept as a pair, such as plate_img and plate_img_url, and nothing in this
         * class keeps the two in step.
         */
        public String plate_img;
        public String plate_img_url;
        public String horn_img;
        public String horn_img_url;
        public String license_img;
        public String license_img_url;
        public String cert_img;
        public String cert_img_url;
        public String is_del;
        public String createtime;
        /**
         * updatetime is an Integer, while createtime, buytime and cctime are Strings, so the time
         * fields need different handling.
         */
        public Integer updatetime;
        public String check_status;
        public String reason;
        public String city;
        public String district;
        public String lat;
        public String lng;
        public String province;
        public String address;
    }
}
