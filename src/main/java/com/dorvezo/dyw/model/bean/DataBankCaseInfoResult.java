/*
 * Holds one case record: an int id plus five String fields (store_name, yongyao, case_img,
 * content, disease_name). Each field has a getter and setter that only read or write it, and the
 * Strings stay null until set.
 */
package com.dorvezo.dyw.model.bean;

public class DataBankCaseInfoResult {

    private int id;
    private String store_name;
    private String yongyao;
    private String case_img;
    private String content;
    private String disease_name;

    /**
     * No setter validates or trims its input; whatever is set comes back unchanged.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getYongyao() {
        return yongyao;
    }

    public void setYongyao(String yongyao) {
        this.yongyao = yongyao;
    }

    public String getCase_img() {
        return case_img;
    }

    public void setCase_img(String case_img) {
        this.case_img = case_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDisease_name() {
        return disease_name;
    }

    public void setDisease_name(String disease_name) {
        this.disease_name = disease_name;
    }
}
