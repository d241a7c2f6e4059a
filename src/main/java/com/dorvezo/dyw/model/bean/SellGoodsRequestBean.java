/*
 * Gathers a sale request: buyer details, region ids as Strings, totals and goods lines. goods_info
 * starts as an empty ArrayList, so lines can be added directly. total_price and sale_price are
 * Strings, while total_goods_num is an int.
 */
package com.dorvezo.dyw.model.bean;

import java.util.ArrayList;
import java.util.List;

public class SellGoodsRequestBean {
    public String name;
    public String mobile;
    public int sex;
    public String province_id;
    public String city_id;
    public String district_id;
    public String store_name;
    public String birth;
    public int user_id;
    public List<SellGoodsListBean> goods_info = new ArrayList<>();
    public int total_goods_num;
    public String total_price;
    public String sale_price;
    public String address;

    public static class SellGoodsListBean {

        public int goods_id;
        public int goods_type;
        public String goods_name;
        public int num;

    }
}
