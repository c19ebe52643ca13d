/*
 * Holds one AccVoucherNo row as seven String fields, each defaulting to "" and each with a getter
 * and setter. There is no copy method, so duplicating a row means calling each setter. The first
 * five fields match, by name and type, the opening fields of AccSubVoucherSchema and
 * AccVoucherArticleSchema.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccVoucherNo; every column is kept as a field of the same name.
 */
public class AccVoucherNoSchema implements Serializable {

    private String centerCode = "";
    private String accBookType = "";
    private String accBookCode = "";
    private String yearMonth = "";
    private String voucherNo = "";
    /**
     * maxFlag and flag are free text; nothing here restricts their values, and the setters accept
     * null.
     */
    private String maxFlag = "";
    private String flag = "";

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getAccBookType() {
        return accBookType;
    }

    public void setAccBookType(String accBookType) {
        this.accBookType = accBookType;
    }

    public String getAccBookCode() {
        return accBookCode;
    }

    public void setAccBookCode(String accBookCode) {
        this.accBookCode = accBookCode;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getMaxFlag() {
        return maxFlag;
    }

    public void setMaxFlag(String maxFlag) {
        this.maxFlag = maxFlag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

}
