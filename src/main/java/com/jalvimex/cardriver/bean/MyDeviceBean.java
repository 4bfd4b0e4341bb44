/*
 * Holds one page of my devices: total from the server, and list with each device's name, place,
 * model, brand, ownership kind, review state and image.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of my devices (userCarList).
 */
public class MyDeviceBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer total;
        public List<ListDTO> list;

        /**
         * One device; car_xz "1" personal, check_status "0" pending / "1" passed / "2" rejected.
         */
        public static class ListDTO implements Serializable {
            public Integer id;
            public String car_name;
            public String address;
            public String device_model;
            public String brand_name;
            public String car_xz;
            /**
             * check_status and car_xz are Strings, so their codes are matched as text, not as
             * numbers.
             */
            public String check_status;
            public String reason;
            public String car_image;
        }
    }
}
