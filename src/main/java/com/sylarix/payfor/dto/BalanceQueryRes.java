/*
 * Carries a balance query answer as four text values; merAmt is kept exactly as received and is
 * never parsed into a number here.
 */
package com.sylarix.payfor.dto;

/**
 * Answer of the ChinaPay deposit balance query (balance in yuan).
 */
public class BalanceQueryRes implements java.io.Serializable {

    /**
     * Any field that is not set stays null, because the class fills in no defaults.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String merId;
    private String merAmt;
    private String chkValue;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMerAmt() {
        return merAmt;
    }

    public void setMerAmt(String merAmt) {
        this.merAmt = merAmt;
    }

    public String getChkValue() {
        return chkValue;
    }

    public void setChkValue(String chkValue) {
        this.chkValue = chkValue;
    }
}
