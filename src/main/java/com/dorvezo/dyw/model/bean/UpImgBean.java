package com.dorvezo.dyw.model.bean;

/**
 * Result of uploading a member head image (/index.php/api/User/upHeadImg).
 */
public class UpImgBean {

    private String imgpath;

    public String getImgpath() {
        return imgpath;
    }
}
