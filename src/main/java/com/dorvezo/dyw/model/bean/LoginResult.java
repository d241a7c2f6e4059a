/*
 * Carries the session token returned by login; the token can be read through the public field or
 * through getToken.
 */
package com.dorvezo.dyw.model.bean;

/**
 * 登录结果 (/api/Franchiser/login).
 */
public class LoginResult {

    public String token;

    public String getToken() {
        return token;
    }
}
