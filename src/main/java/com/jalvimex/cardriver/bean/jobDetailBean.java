/*
 * Wraps one job posting in the code, msg and time envelope. DataDTO carries the poster, location,
 * salary, age and post references, plus a cert_data list of CertDataDTO name and id pairs. Every
 * level implements Serializable.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

public class jobDetailBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public String age_name;
        public String post_name;
        public Integer id;
        public Integer user_id;
        public String type;
        public Integer age_id;
        /**
         * min_sku and max_sku are Integers and may be null, and no ordering between them is
         * enforced here.
         */
        public Integer max_sku;
        public String welfare;
        public Integer min_sku;
        public String content;
        public String is_off;
        public String is_on;
        /**
         * cert_ids is a single String beside the cert_data list; this class neither parses it nor
         * keeps it consistent with cert_data.
         */
        public String cert_ids;
        public Integer view;
        public Integer salary_id;
        public Integer post_id;
        public String province;
        public String city;
        public String district;
        public String address;
        public String lat;
        public String lng;
        public String createtime;
        public Integer updatetime;
        public Integer weigh;
        public String is_del;
        public Integer car_id;
        public String title;
        public String nickname;
        public String mobile;
        public String avatar;
        public String name;
        public String car_name;
        public String salary_name;
        public List<CertDataDTO> cert_data;

        public static class CertDataDTO implements Serializable {
            public String name;
            public Integer id;
        }
    }
}
