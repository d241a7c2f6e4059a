package com.dorvezo.dyw.model.bean;

/**
 * Result of adding or editing a member (/index.php/api/User/add).
 */
public class AddVipSuccessBean {

    private int user_id;

    public int getUser_id() {
        return user_id;
    }
}
