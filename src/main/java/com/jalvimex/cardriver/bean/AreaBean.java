package com.jalvimex.cardriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Node of the local region tree (province, city, district) read from assets by CityUtils.
 */
public class AreaBean implements Serializable {
    public String regionName;
    public List<AreaBean> children;
    /** Selection state in the district column. */
    public boolean onClick;
}
