/*
 * Status part shared by API replies: a code and a message, with success worked out from the code.
 */
package com.dorvezo.dyw.model.net;

/**
 * 接口返回的公共部分：code 为 200 时成功，其余为错误码，msg 为说明。
 */
public class BaseResponse {
    private int code;
    private String msg;

    /**
     * Only exactly 200 counts as success; 201 or 0 both report failure.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg=" + msg + "}";
    }
}
