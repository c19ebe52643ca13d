package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccBankAccount; every column is kept as a field of the same name.
 */
public class AccBankAccountSchema implements Serializable {

    private String centerCode = "";
    private String bankAccountNo = "";
    private String bankCode = "";
    private String bankName = "";
    private String accountName = "";
    private String currency = "";
    private String itemCode = "";
    private String payRefFlag = "";
    private String thirdPayFlag = "";
    private String defaultFlag = "";
    private String validStatus = "";

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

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

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getPayRefFlag() {
        return payRefFlag;
    }

    public void setPayRefFlag(String payRefFlag) {
        this.payRefFlag = payRefFlag;
    }

    public String getThirdPayFlag() {
        return thirdPayFlag;
    }

    public void setThirdPayFlag(String thirdPayFlag) {
        this.thirdPayFlag = thirdPayFlag;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    /** Copies every field of the given row into this one. */
    public void setSchema(AccBankAccountSchema iSchema) {
        setCenterCode(iSchema.getCenterCode());
        setBankAccountNo(iSchema.getBankAccountNo());
        setBankCode(iSchema.getBankCode());
        setBankName(iSchema.getBankName());
        setAccountName(iSchema.getAccountName());
        setCurrency(iSchema.getCurrency());
        setItemCode(iSchema.getItemCode());
        setPayRefFlag(iSchema.getPayRefFlag());
        setThirdPayFlag(iSchema.getThirdPayFlag());
        setDefaultFlag(iSchema.getDefaultFlag());
        setValidStatus(iSchema.getValidStatus());
    }


}
