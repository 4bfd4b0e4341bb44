/*
 * Wraps a list of entries, each with an Integer id, a name and an Integer weigh, in the code, msg
 * and time envelope.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

public class TonListBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public List<DataDTO> data;

    public static class DataDTO implements Serializable {
        public Integer id;
        public String name;
        public Integer weigh;
    }
}
