/*
 * Wraps a list of id and name entries; each entry's onClick flag starts false and is not set here.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

public class userCarSkuListBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public List<DataDTO> data;

    public static class DataDTO implements Serializable {
        public Integer id;
        public String name;
        public boolean onClick;
    }
}
