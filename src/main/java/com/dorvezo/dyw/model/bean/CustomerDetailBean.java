/*
 * Read-only member profile parsed by Gson and handed between screens; every field is a primitive
 * or a String, so Java serialization carries the whole object.
 */
package com.dorvezo.dyw.model.bean;

import java.io.Serializable;

/**
 * 会员详情 (/api/User/userInfo). Passed between screens as a Serializable extra.
 */
public class CustomerDetailBean implements Serializable {

    private int id;
    private String name;
    /**
     * sex is a raw int code from the server; 0 is also what a missing key gives.
     */
    private int sex;
    /**
     * birth stays a String in the server's format, so age or date math needs parsing first.
     */
    private String birth;
    private String mobile;
    /**
     * Region ids and the matching *_name fields are separate keys; when absent, ids fall back to 0
     * and names to null.
     */
    private int province_id;
    private int city_id;
    private int district_id;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    private String symptom;
    /**
     * symptom_years is text, not a number.
     */
    private String symptom_years;
    private String symptom_desc;
    private String ser_man;
    private String allergic_history;
    /**
     * head_img is null when the response has no such key.
     */
    private String head_img;
    private String first_zz;
    private String zz;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getMobile() {
        return mobile;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getDistrict_id() {
        return district_id;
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

    public String getSymptom() {
        return symptom;
    }

    public String getSymptom_years() {
        return symptom_years;
    }

    public String getSymptom_desc() {
        return symptom_desc;
    }

    public String getSer_man() {
        return ser_man;
    }

    public String getAllergic_history() {
        return allergic_history;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getFirst_zz() {
        return first_zz;
    }

    public String getZz() {
        return zz;
    }
}
