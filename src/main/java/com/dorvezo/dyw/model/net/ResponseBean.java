/*
 * Generic API reply that adds a typed payload, read through getResult, to the status fields it
 * inherits from BaseResponse.
 */
package com.dorvezo.dyw.model.net;

public class ResponseBean<T> extends BaseResponse {
    private T data;

    public T getResult() {
        return data;
    }

    public void setResult(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseBean{" +
                "result=" + data +
                "}";
    }
}
