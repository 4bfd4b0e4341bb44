/*
 * Holds one image as a local path, a URL and an integer status.
 */
package com.jalvimex.cardriver.bean;

public class imgBean {

    public String path;
    public String pathURl;
    public int statu;

    public imgBean(){}
    /**
     * Leaves path null; only the three-argument constructor sets it.
     */
    public imgBean(String url,int statu){
        this.pathURl=url;
        this.statu=statu;
    }

    public imgBean(String path,String url,int statu){
        this.path=path;
        this.pathURl=url;
        this.statu=statu;
    }

}
