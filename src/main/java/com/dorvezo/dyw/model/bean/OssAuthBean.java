package com.dorvezo.dyw.model.bean;

/**
 * STS credentials for OSS uploads (/api/Oss/getSts, not wrapped in ResponseBean).
 */
public class OssAuthBean {

    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }
}
