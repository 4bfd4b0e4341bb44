/*
 * Holds a user's profile, authentication and session fields. Because it extends LitePalSupport, it
 * gets LitePal's persistence calls, and its fields map to a local database table.
 */
package com.jalvimex.cardriver.bean;

import org.litepal.crud.LitePalSupport;

public class UserInfor extends LitePalSupport {

    public Integer id;
    public Integer user_id;
    public String username;
    public String nickname;
    public String auth_type;
    public String avatar;//头像
    public String avatar_url;
    /**
     * token sits beside expires_in and expiretime, but no expiry check happens here.
     */
    public String token;
    public Integer expires_in;
    public Integer expiretime;
    public String fr_mobile;
    public String is_auth;
    public String truename;
    public String id_card;
    public String license_img;
    public String license_img_url;
    public String mobile;
    public String encry_mobile;
    public Integer score;
    public String url;
    public Integer createtime;
}
