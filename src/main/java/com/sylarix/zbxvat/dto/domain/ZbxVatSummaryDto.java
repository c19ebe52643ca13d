/*
 * Stores the total, success and failure counts as Strings that default to "". Nothing checks that
 * a total of "5" equals "3" successes plus "2" failures, or that the text is numeric at all.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatSummaryDto {
    //流水总数
    private String allNum = "";
    //成功数
    private String sucessNum = "";
    //失败数
    private String failNum = "";

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getSucessNum() {
        return sucessNum;
    }

    public void setSucessNum(String sucessNum) {
        this.sucessNum = sucessNum;
    }

    public String getFailNum() {
        return failNum;
    }

    public void setFailNum(String failNum) {
        this.failNum = failNum;
    }
}
