/*
 * Report totals plus goods lines; count is an int at the top level but a String in each line.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

public class SoldReportResult {

    public int count;
    public String total_price;
    public String sale_price;
    public List<GoodsinfoBean> goodsinfo;

    public static class GoodsinfoBean {

        public String count;
        public int goods_type;
        public String name;
    }
}
