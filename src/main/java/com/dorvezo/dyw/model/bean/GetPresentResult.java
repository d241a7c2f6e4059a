/*
 * Plain public fields for one goods item; money is a String and kucun an int.
 */
package com.dorvezo.dyw.model.bean;

public class GetPresentResult {

    public int goods_id;
    public String goods_name;
    public int kucun;
    public String goods_img;
    public String dw;
    public String money;
    public int num;
}
