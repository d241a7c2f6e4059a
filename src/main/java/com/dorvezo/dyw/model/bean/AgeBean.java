package com.dorvezo.dyw.model.bean;

/**
 * One age range offered on the screening page; id is the key kept in ScreeningBean.selectAges.
 */
public class AgeBean {

    private String name;
    private String id;
    private boolean checked;

    public AgeBean(String name, String id, boolean checked) {
        this.name = name;
        this.id = id;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
