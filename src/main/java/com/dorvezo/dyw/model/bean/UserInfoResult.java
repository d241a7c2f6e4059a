/*
 * Plain data holder for a user's profile: identity, contact details, birth date, and province,
 * city and district as both ids and names.
 */
package com.dorvezo.dyw.model.bean;

/**
 * Describe: 个人信息
 */

public class UserInfoResult {

    public int id;
    public String name;
    public int sex;
    public int city_id;
    public int user_type;
    public String address;
    public String mobile;
    public String birth;
    public int province_id;
    public int district_id;
    public String province_name;
    public String city_name;
    public String district_name;

}
