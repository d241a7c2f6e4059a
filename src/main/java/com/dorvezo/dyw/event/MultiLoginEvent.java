/*
 * Carries a server error code and message; BaseViewActivity toasts the message, then returns to
 * the login page.
 */
package com.dorvezo.dyw.event;

/**
 * 异地登录事件（错误码 100000），由 ApiCallback 发出。
 */
public class MultiLoginEvent {
    private String errorCode;
    private String msg;

    public MultiLoginEvent(String errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
