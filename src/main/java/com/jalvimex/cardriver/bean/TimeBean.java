/*
 * Wraps a list of entries, each with an id, a days text and a weigh value.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

public class TimeBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public List<DataDTO> data;

    public static class DataDTO  implements Serializable{
        public Integer id;
        public String days;

        /**
         * Takes a number and stores it as text with the suffix 天, so 3 becomes "3天" and null
         * becomes "null天"; direct writes to the days field skip this step.
         */
        public void setDays(Integer days) {
            this.days = days+"天";
        }

        public Integer weigh;
    }
}
