/*
 * Holds a member's resources as a list. Each entry is an image or a video with an id, a url and an
 * add time kept as text.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

/**
 * 会员资源 (/api/User/userResourceList).
 */
public class VipDataBean {

    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    /**
     * One image (type 1) or video; add_time is milliseconds as text.
     */
    public static class DataBean {

        private String id;
        /**
         * Any value other than 1 falls to the video case, including 0 when the type is never set.
         */
        private int type;
        private String url;
        /**
         * Parse with Long.parseLong before building a Date.
         */
        private String add_time;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
