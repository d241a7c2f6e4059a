/*
 * Read-only holder for one system message: title, content and send time, plus the targets an
 * opener can use. These are an activity id, a survey flag and link, and a file id with its file
 * type.
 */
package com.dorvezo.dyw.model.bean;

/**
 * One system message (/api/PushMsg/msgList).
 * type 1..5 picks the target screen; addtime in milliseconds.
 */
public class MessageResult {

    private int type;
    private String title;
    private String content;
    /**
     * Already in milliseconds, so it can go into new Date(addtime) without scaling.
     */
    private long addtime;
    private int active_id;
    /**
     * An int flag rather than a boolean; a value that is never set reads as 0.
     */
    private int is_survey;
    private String survey_link;
    private int file_id;
    private int file_type;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getAddtime() {
        return addtime;
    }

    public int getActive_id() {
        return active_id;
    }

    public int getIs_survey() {
        return is_survey;
    }

    public String getSurvey_link() {
        return survey_link;
    }

    public int getFile_id() {
        return file_id;
    }

    public int getFile_type() {
        return file_type;
    }
}
