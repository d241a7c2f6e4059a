/*
 * One editable product row held by the app. Its fields match AddFristTreatPlanBean.GoodsInfo, so a
 * row can be copied field by field into a request item.
 */
package com.dorvezo.dyw.model.bean;

/**
 * A product row of a treatment plan (/index.php/api/Goods/getSimpleGoods).
 * money is text; kucun is the stock.
 */
public class AddTreatPlanBean {

    private String goods_name;
    private int goods_id;
    private String goods_img;
    private String money;
    private String dw;
    private int kucun;
    /**
     * num and kucun are set independently; nothing here keeps num at or below kucun.
     */
    private int num;

    /**
     * Arguments follow the field order goods_name, goods_id, goods_img, money, dw, kucun, num;
     * kucun and num are both int, so swapping them still compiles.
     */
    public AddTreatPlanBean(String goods_name, int goods_id, String goods_img, String money,
            String dw, int kucun, int num) {
        this.goods_name = goods_name;
        this.goods_id = goods_id;
        this.goods_img = goods_img;
        this.money = money;
        this.dw = dw;
        this.kucun = kucun;
        this.num = num;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public int getKucun() {
        return kucun;
    }

    public void setKucun(int kucun) {
        this.kucun = kucun;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
