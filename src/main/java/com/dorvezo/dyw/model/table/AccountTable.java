/*
 * Stores a locally remembered login account as a LitePal row: phone, password, store name, token,
 * push id and a chosen flag. Rows are saved and queried through the methods inherited from
 * LitePalSupport.
 */
package com.dorvezo.dyw.model.table;

import org.litepal.crud.LitePalSupport;

/**
 * 本机保存的登录账号（LitePal 表）。
 */
public class AccountTable extends LitePalSupport {
    private String phone;
    private String password;
    private String storename;
    private String token;
    private String push_id;
    /**
     * A primitive boolean, so a newly created account starts with it set to false.
     */
    private boolean isChoosed;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    /**
     * token and push_id can only be written from other classes, because neither has a getter here.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
