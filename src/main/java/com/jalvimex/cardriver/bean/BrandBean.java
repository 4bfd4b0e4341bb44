/*
 * Holds the brandList reply: status code, message and time, plus the brand options, each an id and
 * a name.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Brand options of one machine type (brandList).
 */
public class BrandBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public List<DataDTO> data;

    public static class DataDTO implements Serializable {
        public Integer id;
        public String name;
    }
}
