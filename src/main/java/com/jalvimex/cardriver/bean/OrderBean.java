package com.jalvimex.cardriver.bean;

/**
 * One label/value row of a detail list. type 0 draws the value in the normal text colour, other
 * values in the theme colour; statu 1 shows the row's copy/navigate action.
 */
public class OrderBean {
    public String title;
    public String content;
    public int type;
    public int statu;

    public OrderBean(String title, String content, int type) {
        this(title, content, type, 0);
    }

    public OrderBean(String title, String content, int type, int statu) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.statu = statu;
    }
}
