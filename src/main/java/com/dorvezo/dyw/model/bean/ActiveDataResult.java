/*
 * Wraps the resource list of one activity; Gson fills list and each ListBean from the response
 * keys of the same names.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

/**
 * 活动资源 (/api/Activity/franchiserActivityResource): the files of one activity.
 */
public class ActiveDataResult {

    /**
     * Null, not empty, when the response has no list key, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One image (file_type 1) or video file; add_time in milliseconds.
     */
    public static class ListBean {

        /**
         * ListBean is read-only; only the wrapper's list has a setter.
         */
        private String file_name;
        private int file_type;
        private String url;
        private long add_time;

        public String getFile_name() {
            return file_name;
        }

        public int getFile_type() {
            return file_type;
        }

        public String getUrl() {
            return url;
        }

        public long getAdd_time() {
            return add_time;
        }
    }
}
