/*
 * Summarises one sale record with its id, order_sn, sale_price, total_goods_num, addtime1 and
 * goods lines. Its GoodsinfoBean matches SellRecordDetailResult's field for field but is a
 * separate type.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

public class SellRecordListResult {

    public int id;
    public String order_sn;
    public String sale_price;
    public int total_goods_num;
    public String addtime1;

    //产品清单
    public List<GoodsinfoBean> goodsinfo;


    public static class GoodsinfoBean {

        public int goods_id ;
        public String name ;
        public String good_img ;
        public int goods_type ;
        public String money ;
        public String dw ;
        public int count;//购买数量

    }
}
