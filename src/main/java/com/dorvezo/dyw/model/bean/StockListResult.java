/*
 * Serializable data holding one stock category's name and id plus its goods, each with price
 * fields and a count.
 */
package com.dorvezo.dyw.model.bean;

import java.io.Serializable;
import java.util.List;

public class StockListResult implements Serializable {

    public String name;
    public int cate_id;
    public List<GoodsBean> goods;

    public static class GoodsBean implements Serializable{

        public int goods_id;
        public String goods_name;
        public String goods_img;
        public String purchase_price;
        public String purchase_dw;
        public int brand;
        /**
         * Starts at zero unless assigned.
         */
        public int num=0;
    }
}
