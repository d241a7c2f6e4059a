package com.dorvezo.dyw.model.bean;

/**
 * One file of the data bank (/index.php/api/File/fileList); file_url is comma-separated.
 */
public class DataBankInfoResult {

    private int id;
    private String filename;
    private String file_remark;
    private String file_url;

    public int getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public String getFile_remark() {
        return file_remark;
    }

    public String getFile_url() {
        return file_url;
    }
}
