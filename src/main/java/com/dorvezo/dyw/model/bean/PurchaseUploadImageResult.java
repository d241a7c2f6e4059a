/*
 * Holds one String field, imgpath, and nothing else.
 */
package com.dorvezo.dyw.model.bean;

public class PurchaseUploadImageResult {

    public String imgpath;//图片地址
}
