/*
 * Holds one PrpJthirdBankMapping row as a mutable bean of six String columns with getters and
 * setters. Unlike the other schemas here it has no setSchema, so copying a row means calling each
 * setter in turn.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJthirdBankMapping: one String field a column, all starting as "".
 */
public class PrpJthirdBankMappingSchema implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gYBank = "";
    private String gYBankCode = "";
    private String reMark = "";
    private String thirdBank = "";
    private String thirdType = "";
    private String validStatus = "";

    /**
     * Because the accessor name starts with two capitals, JavaBeans introspection names the
     * property "GYBank", not "gYBank". The same rule makes the property behind getReMark "reMark".
     */
    public String getGYBank() {
        return gYBank;
    }

    public void setGYBank(String gYBank) {
        this.gYBank = gYBank;
    }

    public String getGYBankCode() {
        return gYBankCode;
    }

    public void setGYBankCode(String gYBankCode) {
        this.gYBankCode = gYBankCode;
    }

    public String getReMark() {
        return reMark;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public String getThirdBank() {
        return thirdBank;
    }

    public void setThirdBank(String thirdBank) {
        this.thirdBank = thirdBank;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

}
