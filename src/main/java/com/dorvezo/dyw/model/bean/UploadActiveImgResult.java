package com.dorvezo.dyw.model.bean;

/**
 * Result of uploading an activity image (/api/Activity/addActivityImg); imgpath is relative.
 */
public class UploadActiveImgResult {

    private String imgpath;

    public String getImgpath() {
        return imgpath;
    }
}
