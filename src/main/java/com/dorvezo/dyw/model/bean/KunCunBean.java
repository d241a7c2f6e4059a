package com.dorvezo.dyw.model.bean;

/**
 * 库存检查结果 (/api/Goods/checkStock): status 1 enough stock, 0 not enough (msg says why).
 */
public class KunCunBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
