/*
 * Holds one FzAcc row entirely as strings, the fee included, and every field starts as an empty
 * string. DBFzAcc.fill sets all fifteen fields and never passes null, so a schema read from the
 * database has no null fields. DBFzAcc extends this class; the class itself holds no logic.
 */
package com.sylarix.reins.schema;

import java.io.Serializable;

/**
 * One row of FzAcc; every column is kept as a field of the same name.
 */
public class FzAccSchema implements Serializable {

    /**
     * Fields default to "", so a schema built directly rather than by fill also has no nulls until
     * a setter is given one.
     */
    private String accNo = "";
    private String accType = "";
    private String treatyNo = "";
    private String comCode = "";
    private String currency = "";
    /**
     * The fee is stored as text. fill writes String.valueOf of the double, so 12.5 stays "12.5", 3
     * becomes "3.0" and NULL becomes "". Callers must parse it and handle the empty case.
     */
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

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getTreatyNo() {
        return treatyNo;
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

    public String getAccFee() {
        return accFee;
    }

    /**
     * No check is made on the text; a value that is not a number is stored as given.
     */
    public void setAccFee(String accFee) {
        this.accFee = accFee;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAccPeriod() {
        return accPeriod;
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

    public String getPayRefNo() {
        return payRefNo;
    }

    public void setPayRefNo(String payRefNo) {
        this.payRefNo = payRefNo;
    }

    public String getPzYearMonth() {
        return pzYearMonth;
    }

    public void setPzYearMonth(String pzYearMonth) {
        this.pzYearMonth = pzYearMonth;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getReinsAccNo() {
        return reinsAccNo;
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
