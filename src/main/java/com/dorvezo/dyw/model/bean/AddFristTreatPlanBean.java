/*
 * Built by the app and sent as JSON by Gson, which writes fields directly, so user_id, is_free,
 * cure_plan and goods_info need setters only. Being Serializable, it can travel as an intent extra
 * together with its GoodsInfo items, which are Serializable too.
 */
package com.dorvezo.dyw.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of /index.php/api/Cure/add (a new treatment plan); also handed to
 * SellGoodsConfirmActivity as extra "listBean".
 */
public class AddFristTreatPlanBean implements Serializable {

    /**
     * Unset ints are still written as 0, while unset strings and the list are left out, because
     * Gson skips null fields by default.
     */
    private int user_id;
    private int is_free;
    private String cure_plan;
    private List<GoodsInfo> goods_info;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setCure_plan(String cure_plan) {
        this.cure_plan = cure_plan;
    }

    public List<GoodsInfo> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfo> goods_info) {
        this.goods_info = goods_info;
    }

    /**
     * One product of the plan.
     */
    public static class GoodsInfo implements Serializable {

        private int goods_id;
        private String goods_name;
        private int num;
        /**
         * money is text, so totals need parsing; for example, "12.50" times num 2 gives 25.00.
         */
        private String money;
        private String dw;
        private String goods_img;
        /**
         * kucun has a setter but no getter; Gson still sends it with the other goods fields, so
         * stock ends up in the request body.
         */
        private int kucun;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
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

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public void setKucun(int kucun) {
            this.kucun = kucun;
        }
    }
}
