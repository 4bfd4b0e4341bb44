/*
 * Pairs a name with an int value and a flag; the constructor leaves onClick false.
 */
package com.jalvimex.cardriver.bean;

public class StringBean {

    public String name;
    public int poin;
    public boolean onClick;

    public StringBean(String name,int poin){
        this.name=name;
        this.poin=poin;
    }
}
