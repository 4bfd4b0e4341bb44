/*
 * Wraps a list of named entries in the response envelope.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

public class certListBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public List<DataDTO> data;

    public static class DataDTO implements Serializable {
        public int id;
        public  String name;
        public Integer weigh;
        /**
         * onClick starts false. Unlike the Integer ids elsewhere, id is a primitive and defaults
         * to 0.
         */
        public boolean onClick;
    }
}
