/*
 * Wraps the list of stores, each one a StoreBean with an id and a name.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

/**
 * 所有门店 (/api/Franchiser/storeList).
 */
public class StoreListBean {

    private List<StoreBean> list;

    public List<StoreBean> getList() {
        return list;
    }
}
