/*
 * Holds one sale record with buyer details and GoodsinfoBean lines. Region ids are ints here,
 * whereas SellGoodsRequestBean sends them as Strings. total_price is an int, while sale_price and
 * each line's money are Strings.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

public class SellRecordDetailResult {

    public int id;
    public String addtime1;
    public String order_sn;
    public String sale_price;
    public String username;
    public String tel;
    public String address;
    public int sex;
    public int province_id;
    public int city_id;
    public int district_id;
    public String detail_address;
    public String birth;
    public int total_price ;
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
