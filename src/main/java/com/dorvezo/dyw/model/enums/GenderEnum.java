/*
 * Gender options, each pairing a string code from "0" to "2" with a Chinese display name read
 * through its getters.
 */
package com.dorvezo.dyw.model.enums;

/**
 * Describe:性别对应参数枚举
 */

public enum GenderEnum {
    FEMALE("0", "女"),
    MALE("1", "男"),
    SECRET("2", "保密");
    private final String gender;
    private final String genderName;

    GenderEnum(String gender, String genderName) {
        this.gender = gender;
        this.genderName = genderName;
    }

    public String getGender() {
        return gender;
    }

    public String getGenderName() {
        return genderName;
    }
}
