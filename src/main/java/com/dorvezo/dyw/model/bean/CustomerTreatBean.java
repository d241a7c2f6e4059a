/*
 * Holds the first treatment plan for a member: info carries the plan id and plan text, and
 * goods_info lists its products with their names and counts. Only the product entries have
 * setters, so after the object is built a product's id, name or count is the only part that can be
 * changed.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

/**
 * 首次疗程方案 (/api/Cure/firstCure).
 */
public class CustomerTreatBean {

    /**
     * Never assigned in this class, so it stays null unless it is filled when the object is built;
     * check it before reading the plan.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The plan; id, goods ids and counts are text.
     */
    public static class InfoBean {

        private String id;
        private String cure_plan;
        private List<GoodsInfoBean> goods_info;

        public String getId() {
            return id;
        }

        public String getCure_plan() {
            return cure_plan;
        }

        /**
         * May be null if the plan was built without products, so guard before iterating.
         */
        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        /**
         * One product of the plan.
         */
        public static class GoodsInfoBean {

            private String goods_id;
            private String goods_name;
            /**
             * Parse with Integer.parseInt before adding or comparing counts; a value that is not a
             * number throws NumberFormatException.
             */
            private String num;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
