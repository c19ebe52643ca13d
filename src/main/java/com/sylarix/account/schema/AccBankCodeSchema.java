package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccBankCode; every column is kept as a field of the same name.
 */
public class AccBankCodeSchema implements Serializable {

    private String bankCode = "";
    private String bankName = "";
    private String validStatus = "";

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

}
