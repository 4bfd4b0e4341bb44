package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of the wallet log (moneyLog).
 */
public class MyWalletBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer total;
        public List<ListDTO> list;

        /**
         * One log entry; money is a String because it goes straight to setText.
         */
        public static class ListDTO implements Serializable {
            public String memo;
            public String money;
            public String createtime;
            public String typeDesc;
        }
    }
}
