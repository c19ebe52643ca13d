/*
 * Holds one AccBankAccount row as ten text fields with plain getters and setters; it is
 * Serializable and does no checking or conversion of its own.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccBankAccount; every column is kept as a field of the same name.
 */
public class AccBankAccountSchema implements Serializable {

    /**
     * Every field starts as "", so a fresh instance returns empty strings rather than null until
     * it is set. Setters store any value as given, null included, and nothing here trims or
     * validates it.
     */
    private String centerCode = "";
    private String accountCode = "";
    private String accountNature = "";
    private String bankCode = "";
    private String bankName = "";
    private String accountName = "";
    private String currency = "";
    private String itemCode = "";
    /**
     * defaultFlag and validStatus are free text here, and no set of allowed values is enforced.
     */
    private String defaultFlag = "";
    private String validStatus = "";

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountNature() {
        return accountNature;
    }

    public void setAccountNature(String accountNature) {
        this.accountNature = accountNature;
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

}
