/*
 * Holds a list of operation records. Each record has an id, text content and an add time, and the
 * content and add time can be changed in place for local editing.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

/**
 * 操作记录列表 (/api/CureLog/logList).
 */
public class ToningRecordBean {

    private List<RecordBean> list;

    public List<RecordBean> getList() {
        return list;
    }

    /**
     * One record; addtime is a timestamp as text. isEnable (0/1) is only local edit state.
     */
    public static class RecordBean {

        /**
         * Public and has no getter; it starts at 0 for every newly created record.
         */
        public int isEnable;
        private String id;
        private String content;
        private String addtime;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        /**
         * Replaces the text locally only; nothing in this class sends the edit anywhere.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
