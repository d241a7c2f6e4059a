/*
 * Collects a stock order: contact details, a String total_money and goods lines. goods starts as
 * an empty ArrayList, so lines can be added without a null check.
 */
package com.dorvezo.dyw.model.bean;

import java.util.ArrayList;
import java.util.List;

public class StockGoodsRequestBean {
    public String name;
    public String address;
    public String mobile;
    public String store_name;
    public String total_money;
    public List<StockGoodsListBean> goods = new ArrayList<>();

    public static class StockGoodsListBean {
        public int type;
        public int goods_id;
        public int count;
        public String goods_price;
    }
}
