/*
 * Holds a member's body management plans in cure_list. Each plan carries its id, type, add time,
 * plan text and products. A whole plan can pass between screens because both the plan and its
 * products implement Serializable. The products have the same shape as CustomerTreatBean's, but
 * without setters.
 */
package com.dorvezo.dyw.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 身体管理方案 (/api/Cure/cureList).
 */
public class VipToningListBean {

    private List<CureListBean> cure_list;

    public List<CureListBean> getCure_list() {
        return cure_list;
    }

    /**
     * One plan (type "1" is the first one); passed as extra "curelistbean".
     * id and the goods' ids and counts are text.
     */
    public static class CureListBean implements Serializable {

        private String id;
        /**
         * Text, so compare with "1".equals(type); == on strings compares references.
         */
        private String type;
        private String addtime;
        private String cure_plan;
        /**
         * Serializing a plan into an Intent extra also serializes this list and every
         * GoodsInfoBean in it. GoodsInfoBean must therefore stay Serializable, and the list must
         * be a serializable type such as ArrayList.
         */
        private List<GoodsInfoBean> goods_info;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getCure_plan() {
            return cure_plan;
        }

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        /**
         * One product of the plan.
         */
        public static class GoodsInfoBean implements Serializable {

            private String goods_id;
            private String goods_name;
            private String num;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
