package com.dorvezo.dyw.model.bean;

/**
 * One store that applied to join an activity (/api/Activity/getJoinList); add_time in milliseconds.
 */
public class ApplicantResult {

    private String name;
    private String mobile;
    private String head_img;
    private long add_time;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_img() {
        return head_img;
    }

    public long getAdd_time() {
        return add_time;
    }
}
