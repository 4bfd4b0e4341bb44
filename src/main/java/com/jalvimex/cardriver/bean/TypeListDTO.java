/*
 * Holds one type entry with id, type, type_num and an onClick flag that starts false.
 */
package com.jalvimex.cardriver.bean;

import java.io.Serializable;

public class TypeListDTO  implements Serializable {
    public String type_num;
    public boolean onClick;
    public Integer id;
    public String type;
}
