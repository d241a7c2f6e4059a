/*
 * Read-only holder for one file detail. Callers split file_url, zip_name and zip_url themselves,
 * for example with split(","); an empty string splits into one empty entry, not zero.
 */
package com.dorvezo.dyw.model.bean;

/**
 * 文件详情 (/index.php/api/File/fileDetail). type 1..5;
 * file_url, zip_name, zip_url are comma-separated lists.
 */
public class DataBankDetailResult {

    private String filename;
    private String addtime;
    /**
     * A type that is never set reads as 0, which falls outside the 1..5 range.
     */
    private int type;
    private String file_remark;
    private String remark;
    private String file_url;
    private String zip_name;
    private String zip_url;

    public String getFilename() {
        return filename;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getType() {
        return type;
    }

    public String getFile_remark() {
        return file_remark;
    }

    public String getRemark() {
        return remark;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getZip_name() {
        return zip_name;
    }

    public String getZip_url() {
        return zip_url;
    }
}
