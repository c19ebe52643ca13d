package com.sylarix.reins.schema;

import java.io.Serializable;

/**
 * One row of FzAcc; every column is kept as a field of the same name.
 */
public class FzAccSchema implements Serializable {

    private String accNo = "";
    private String accType = "";
    private String treatyNo = "";
    private String comCode = "";
    private String currency = "";
    private String accFee = "";
    private String flag = "";
    private String accPeriod = "";
    private String optType = "";
    private String payRefNo = "";
    private String pzYearMonth = "";
    private String voucherNo = "";
    private String yearMonth = "";
    private String reinsAccNo = "";
    private String validStatus = "";

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public void setTreatyNo(String treatyNo) {
        this.treatyNo = treatyNo;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAccFee(String accFee) {
        this.accFee = accFee;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setAccPeriod(String accPeriod) {
        this.accPeriod = accPeriod;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public void setPayRefNo(String payRefNo) {
        this.payRefNo = payRefNo;
    }

    public void setPzYearMonth(String pzYearMonth) {
        this.pzYearMonth = pzYearMonth;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public void setReinsAccNo(String reinsAccNo) {
        this.reinsAccNo = reinsAccNo;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

}
