package com.dorvezo.dyw.model.bean;

/**
 * One feedback (/api/Feedback/lists); reply is null until answered.
 */
public class MyFeedBackResult {

    private String content;
    private String reply;

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
