/*
 * Declares no fields or methods of its own.
 */
package com.dorvezo.dyw.model.bean;

public class PurchaseGetUploadImageResult {
    //获取图片上传
}
