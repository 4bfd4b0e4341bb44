/*
 * Lists groups that each carry a type and a list of TypeListDTO entries.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskTypeListBean implements Serializable {

    public static class DataDTO implements Serializable  {

        public Integer id;
        public String type;
        public String type_name;
        /**
         * Starts as an empty list rather than null, though any assignment can still replace it
         * with null.
         */
        public List<TypeListDTO> type_list=new ArrayList<>();
    }
    public Integer code;
    public String msg;
    public String time;
    public List<DataDTO> data;
}
