/*
 * Holds one page of job posts: total from the server, and list with each post's title, poster,
 * place, machine, role, age, pay, sku range and certificates.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Page of job posts (jobList, userJobList).
 */
public class MessageBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer total;
        public List<ListDTO> list;

        /**
         * One job post; passed whole as a Serializable extra to JobWantedActivity. id is read as a
         * String.
         */
        public static class ListDTO implements Serializable {
            /**
             * A String, so ids are compared as text with equals, not as numbers.
             */
            public String id;
            public String title;
            public String nickname;
            public String avatar;
            public String address;
            public String car_name;
            public String post_name;
            public String age_name;
            public String salary_name;
            public Integer min_sku;
            public Integer max_sku;
            /**
             * Starts as an empty list, so a post whose JSON leaves out cert_data can be iterated
             * without a null check.
             */
            public List<CertDataDTO> cert_data = new ArrayList<>();
            public String is_buy;
            public String is_on;
            public String is_off;

            public static class CertDataDTO implements Serializable {
                public Integer id;
                public String name;
            }
        }
    }
}
