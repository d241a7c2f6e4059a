/*
 * Gson-filled banner with image, link and title strings, each null when its key is missing from
 * the response.
 */
package com.dorvezo.dyw.model.bean;

/**
 * One home page banner (/api/carousel/lists).
 */
public class BannerResult {

    private String image;
    private String link;
    private String title;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
