/*
 * Wraps a local file as a multipart form part for Retrofit uploads, with its content type taken
 * from the file name.
 */
package com.dorvezo.dyw.utils;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Retrofit 上传用的 multipart 文件段。
 */
public class RetrofitUtil {

    /** 表单字段 name，文件名取 file 的名字，类型按扩展名猜测 */
    public static MultipartBody.Part getRequestPart(String name, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // Unknown extensions fall back to application/octet-stream; photo.jpg, for example, is
        // sent as image/jpeg.
        RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
