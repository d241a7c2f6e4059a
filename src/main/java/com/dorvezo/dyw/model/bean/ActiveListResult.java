/*
 * Holds one activity entry as plain fields, each reached through a getter and setter that only
 * read or write it. Flags such as is_close, is_join and is_survey are ints rather than booleans,
 * and start_time is a long while the other numbers are ints.
 */
package com.dorvezo.dyw.model.bean;

public class ActiveListResult {
    private int id;
    private String name;
    private int is_close;
    /**
     * A long, so values beyond int range fit here.
     */
    private long start_time;
    private int join_num;
    private int is_join;
    private int is_survey;
    /**
     * survey_link and name are the only String fields, and both stay null until they are set.
     */
    private String survey_link;

    public int getIs_survey() {
        return is_survey;
    }

    public void setIs_survey(int is_survey) {
        this.is_survey = is_survey;
    }

    public String getSurvey_link() {
        return survey_link;
    }

    public void setSurvey_link(String survey_link) {
        this.survey_link = survey_link;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_close() {
        return is_close;
    }

    public void setIs_close(int is_close) {
        this.is_close = is_close;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getJoin_num() {
        return join_num;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }
}
