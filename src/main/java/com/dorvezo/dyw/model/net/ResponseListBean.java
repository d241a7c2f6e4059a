/*
 * Adds a list payload to the shared status fields; getResult returns data, which is null if it was
 * never filled.
 */
package com.dorvezo.dyw.model.net;

import java.util.List;

/**
 * 列表接口的返回：data 为数组。
 */
public class ResponseListBean<T> extends BaseResponse {
    private List<T> data;

    public List<T> getResult() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseListBean{result=" + data + "}";
    }
}
