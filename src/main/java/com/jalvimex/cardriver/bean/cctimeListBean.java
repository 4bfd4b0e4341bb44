/*
 * Wraps a plain list of strings in the code, msg and time envelope.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

public class cctimeListBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public List<String> data;
}
