/*
 * Holds one purchase order's details as public fields, plus a list of GoodsinfoBean lines. Money
 * amounts such as price, real_money and goods_price are Strings, while counts and status codes are
 * ints, and goodsinfo stays null until assigned.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

public class PurchaseRecordDetailResult {

    public String order_sn;//订单编号
    public int type;//订单类型
    public int osid;//　订单状态id
    public String name;
    public String order_number;
    public String starttime;
    public String price;//合计
    public String real_money;
    public String voucher_time;
    public String voucher_image;
    public String mobile;
    public String address;
    public String store_name;
    public List<GoodsinfoBean> goodsinfo;
    public int status;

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
