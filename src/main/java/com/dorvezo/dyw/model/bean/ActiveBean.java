/*
 * Defaults differ: goods_name starts as an empty string rather than null, and num starts at -1.
 */
package com.dorvezo.dyw.model.bean;

public class ActiveBean {
    public String goods_name = "";
    public int goods_id;
    public int goods_type;
    public int num = -1;
}
