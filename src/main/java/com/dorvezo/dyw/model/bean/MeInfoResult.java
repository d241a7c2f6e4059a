/*
 * Read-only holder for the account profile: store name, mobile, an address split into province,
 * city, district and street parts, and a points total. The caller joins the address parts for
 * display.
 */
package com.dorvezo.dyw.model.bean;

/**
 * 个人信息 (/api/Franchiser/me) as shown on the mine page.
 */
public class MeInfoResult {

    private String store_name;
    private String mobile;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    /**
     * An int, so a total that is never set reads as 0 rather than null.
     */
    private int points;

    public String getStore_name() {
        return store_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }

    public int getPoints() {
        return points;
    }
}
