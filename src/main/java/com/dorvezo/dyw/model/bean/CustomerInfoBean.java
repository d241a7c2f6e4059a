package com.dorvezo.dyw.model.bean;

import java.util.List;

/**
 * 会员列表 (/api/User/userList): num members in list.
 */
public class CustomerInfoBean {

    private int num;
    private List<CustomerInfo> list;

    public int getNum() {
        return num;
    }

    public List<CustomerInfo> getList() {
        return list;
    }

    /**
     * One member; first_name is the index letter. id is text (read back with getStringExtra).
     */
    public static class CustomerInfo {

        private String id;
        private String first_name;
        private String name;
        private String mobile;
        private String head_img;

        public String getId() {
            return id;
        }

        public String getFirst_name() {
            return first_name;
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
    }
}
