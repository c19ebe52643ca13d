/*
 * Holds one PrpJrefPayRec row as five mutable String properties. Each property has a getter and
 * setter that only read or replace the field, and each starts as "". Equality is object identity,
 * since equals is not overridden.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJrefPayRec: one String field a column, all starting as "".
 */
public class PrpJrefPayRecSchema implements Serializable {
    private static final long serialVersionUID = 1L;

    private String certiNo = "";
    private String order02No = "";
    private String payFlag = "";
    /**
     * payTimes is a String. Compared as text, "10" sorts before "2", so numeric ordering needs
     * parsing first.
     */
    private String payTimes = "";
    private String serialNo = "";

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }

    public String getOrder02No() {
        return order02No;
    }

    public void setOrder02No(String order02No) {
        this.order02No = order02No;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public String getPayTimes() {
        return payTimes;
    }

    public void setPayTimes(String payTimes) {
        this.payTimes = payTimes;
    }

    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Setters accept null, which then replaces the "" default.
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

}
