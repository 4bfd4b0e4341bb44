/*
 * Wraps a list of entries, each with an id, a type_id, a specs string and a weigh value.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

public class skuListBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public List<DataDTO> data;

    public static class DataDTO implements Serializable {
        public Integer id;
        public Integer type_id;
        public String specs;
        public Integer weigh;
    }
}
