/*
 * Public fields for one prize record; created_at is held as an int.
 */
package com.dorvezo.dyw.model.bean;

public class MemberPrizeListBean {
    public String receive_name;
    public String mobile;
    public int type;
    public String prize_name;//中奖内容
    public int upid;
    public int created_at;
}
