/*
 * Mutable, serializable holder of four text values with plain getters and setters and no other
 * behaviour.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpDciCommission; every column is kept as a field of the same name.
 */
public class PrpDciCommissionSchema implements Serializable {

    /**
     * All four fields default to the empty string; setters store whatever they receive, null
     * included.
     */
    private String certiNo = "";
    private String policyNo = "";
    private String comCode = "";
    /**
     * validStatus accepts any text; this class does not limit it to a set of values.
     */
    private String validStatus = "";

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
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

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

}
