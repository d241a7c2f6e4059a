/*
 * Read-only holder for one case detail: name, age, case image, yongyao, date, way, content and
 * process, all kept as strings and returned by getters with no setters or conversion.
 */
package com.dorvezo.dyw.model.bean;

/**
 * 案例详情 (/index.php/api/File/caseDetail).
 */
public class DataBankDetailCaseResult {

    private String name;
    /**
     * Kept as text, so any numeric check needs parsing first.
     */
    private String age;
    private String case_img;
    private String yongyao;
    private String date;
    private String way;
    private String content;
    private String process;

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getCase_img() {
        return case_img;
    }

    public String getYongyao() {
        return yongyao;
    }

    public String getDate() {
        return date;
    }

    public String getWay() {
        return way;
    }

    public String getContent() {
        return content;
    }

    public String getProcess() {
        return process;
    }
}
