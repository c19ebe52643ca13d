/*
 * Holds one AccItemDesc row in eight String fields, each starting as an empty string and exposed
 * through getter and setter pairs that only read or assign the field. All state is String, so
 * default Java serialization carries the whole object.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccItemDesc; every column is kept as a field of the same name.
 */
public class AccItemDescSchema implements Serializable {

    private String colCode = "";
    private String colValue = "";
    private String itemCode = "";
    /**
     * debitCredit and recDebitCredit are separate fields, as are itemCode and recItemCode; setting
     * one never updates its counterpart.
     */
    private String debitCredit = "";
    private String validStatus = "";
    private String remark = "";
    private String recDebitCredit = "";
    private String recItemCode = "";

    public String getColCode() {
        return colCode;
    }

    public void setColCode(String colCode) {
        this.colCode = colCode;
    }

    public String getColValue() {
        return colValue;
    }

    /**
     * colValue is stored beside colCode as plain text; nothing here checks that the pair makes
     * sense together.
     */
    public void setColValue(String colValue) {
        this.colValue = colValue;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getDebitCredit() {
        return debitCredit;
    }

    public void setDebitCredit(String debitCredit) {
        this.debitCredit = debitCredit;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // remark accepts any text, including null, and no length limit is enforced here.
        this.remark = remark;
    }

    public String getRecDebitCredit() {
        return recDebitCredit;
    }

    public void setRecDebitCredit(String recDebitCredit) {
        this.recDebitCredit = recDebitCredit;
    }

    public String getRecItemCode() {
        return recItemCode;
    }

    public void setRecItemCode(String recItemCode) {
        // Like the other setters it returns nothing, so calls cannot be chained.
        this.recItemCode = recItemCode;
    }

}
