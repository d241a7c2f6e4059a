/*
 * Read-only view of one activity as Gson parses it. The field names are the JSON keys, and
 * Serializable works because every field is a primitive or a String.
 */
package com.dorvezo.dyw.model.bean;

import java.io.Serializable;

/**
 * 活动基本信息 (/api/Activity/activityInfo). Passed on to SubmitActiveActivity as an extra.
 * start_time is in seconds, compared with TimeHelper.getStampInTenLength().
 */
public class ActiveBasicDataResult implements Serializable {

    /**
     * Fields missing from the JSON keep Java defaults: 0 for the ints and the long, null for the
     * strings.
     */
    private int id;
    private String name;
    private long start_time;
    private String address;
    private int is_close;
    private int is_join;
    private String description;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_close() {
        return is_close;
    }

    public int getIs_join() {
        return is_join;
    }

    public String getDescription() {
        return description;
    }
}
