package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Machine types (carlist); onClick is the popup's selection state.
 */
public class CarListBean implements Serializable {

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
