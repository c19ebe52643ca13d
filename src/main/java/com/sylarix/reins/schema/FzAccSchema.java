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

    public void setAccFee(String accFee) {
        this.accFee = accFee;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }


}
