package com.jalvimex.cardriver.bean;

import java.io.Serializable;

/**
 * A picked region; filled by CityPopupView and CityUtils.addAddress.
 */
public class CityBean implements Serializable {
    public String province;
    public String city;
    public String district;
}
