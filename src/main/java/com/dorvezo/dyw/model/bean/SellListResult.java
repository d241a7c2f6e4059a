/*
 * Groups goods under one category id and name. Both this class and GoodsBean implement
 * Serializable, because serializing the outer object also serializes every element of goods.
 */
package com.dorvezo.dyw.model.bean;

import java.io.Serializable;
import java.util.List;

public class SellListResult implements Serializable {
    public int cate_id;
    public String name;
    public List<GoodsBean> goods;

    public static class GoodsBean implements Serializable {
        public int goods_id;
        public String goods_name;
        public String money;
        public String goods_img;
        public int kucun;
        public String dw;
        public int num;

    }
}
