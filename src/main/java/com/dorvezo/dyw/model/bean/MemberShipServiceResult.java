/*
 * Read-only holder for one member service entry. It pairs a member's name and phone with the
 * service name, the creation time, a type and a status.
 */
package com.dorvezo.dyw.model.bean;

/**
 * One member service (/api/Promotions/lists); created_at is a timestamp.
 */
public class MemberShipServiceResult {

    private int pid;
    private String name;
    private String phone;
    private String service_name;
    /**
     * java.util.Date expects milliseconds, so a value in seconds must be multiplied by 1000 before
     * formatting.
     */
    private long created_at;
    private int type;
    private int status;

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getService_name() {
        return service_name;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
