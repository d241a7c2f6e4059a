/*
 * Wraps the booking list returned by the server; Gson maps each JSON key onto the field of the
 * same name.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

/**
 * 预约列表 (/api/Appoint/appointList).
 */
public class BookingMemberResult {

    /**
     * Null, not empty, when the key is absent.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One booking; status 0 pending, 1 confirmed, 2 cancelled; appoint_time in milliseconds.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String mobile;
        private String head_img;
        private long appoint_time;
        /**
         * Values other than 0, 1 or 2 have no meaning given here, so code that switches on status
         * needs a default branch.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHead_img() {
            return head_img;
        }

        public long getAppoint_time() {
            return appoint_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
