/*
 * Summarises one purchase order with totals, status codes and a list of GoodsinfoBean lines. Its
 * nested GoodsinfoBean has the same fields as the one in PurchaseRecordDetailResult but is a
 * separate type.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

public class PurchaseRecordListResult {


    public String order_sn;
    public int total_goods_num;
    public int status;//　订单状态
    public int type;//订单类型
    public int osid;////　订单状态id
    public String price;
    public String real_money;
    public String starttime;
    public int id;

    public List<GoodsinfoBean> goodsinfo;

    public static class GoodsinfoBean {
        public int goods_id;
        public String name;
        public String good_img;
        public String goods_price;
        public int count;
        public String purchase_dw;
        public int number;
    }



}
