package com.dorvezo.dyw.model.bean;

/**
 * 我的信息 (/index.php/api/Franchiser/me) used as the delivery address when stocking goods.
 */
public class MeResult {

    public String name;
    public String mobile;
    public String store_name;
    public String province_name;
    public String city_name;
    public String district_name;
    public String address;
}
