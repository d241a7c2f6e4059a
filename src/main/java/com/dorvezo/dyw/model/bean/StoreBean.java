package com.dorvezo.dyw.model.bean;

import java.io.Serializable;

/**
 * One store; passed back from ChangeStoreActivity as extra "store".
 */
public class StoreBean implements Serializable {

    private String id;
    private String store_name;

    public String getId() {
        return id;
    }

    public String getStore_name() {
        return store_name;
    }
}
