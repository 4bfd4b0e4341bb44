package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of the user's notifications (msgList).
 */
public class MsgBean implements Serializable {

    public Integer code;
    public String msg;
    public String time;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Integer total;
        public List<ListDTO> list;

        /**
         * One notification; type names the event, is_look "0" means unread.
         */
        public static class ListDTO implements Serializable {
            public Integer id;
            public String type;
            public String content;
            public String is_look;
            public String createtime;
        }
    }
}
