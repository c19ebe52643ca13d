/*
 * Holds one validation record as five text columns behind plain getters and setters, so a query
 * row can be filled in, passed around or serialized as one object.
 */
package com.sylarix.indiv.ci.schema;

import java.io.Serializable;

/**
 * One row of CIEndorValid; every column is kept as a field of the same name.
 */
public class CIEndorValidSchema implements Serializable {

    /**
     * Every column starts as an empty string, so a getter returns "" rather than null until its
     * setter runs; setters store whatever they are given, null included.
     */
    private String validNo = "";
    private String endorseNo = "";
    private String policyNo = "";
    private String comCode = "";
    private String validTime = "";

    public String getValidNo() {
        return validNo;
    }

    public void setValidNo(String validNo) {
        this.validNo = validNo;
    }

    public String getEndorseNo() {
        return endorseNo;
    }

    public void setEndorseNo(String endorseNo) {
        this.endorseNo = endorseNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

}
