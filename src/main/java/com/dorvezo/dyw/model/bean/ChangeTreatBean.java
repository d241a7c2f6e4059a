/*
 * Write-only request body: setters fill it and Gson reads the fields when building JSON, so no
 * getters are needed.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

/**
 * Request body of /api/Cure/editCure (change a treatment plan).
 */
public class ChangeTreatBean {

    /**
     * cure_id and user_id are sent as 0 when not set.
     */
    private int cure_id;
    private int user_id;
    private String cure_plan;
    /**
     * Unlike AddFristTreatPlanBean.GoodsInfo, each item carries only goods_id and num.
     */
    private List<GoodsInfoBean> goods_info;

    public void setCure_id(int cure_id) {
        this.cure_id = cure_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setCure_plan(String cure_plan) {
        this.cure_plan = cure_plan;
    }

    public void setGoods_info(List<GoodsInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    /**
     * One product of the plan.
     */
    public static class GoodsInfoBean {

        private int goods_id;
        private int num;

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
