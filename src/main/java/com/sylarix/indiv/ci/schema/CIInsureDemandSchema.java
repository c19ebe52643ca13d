package com.sylarix.indiv.ci.schema;

import java.io.Serializable;

/**
 * One row of CIInsureDemand; every column is kept as a field of the same name.
 */
public class CIInsureDemandSchema implements Serializable {

    private String demandNo = "";
    private String policyNo = "";
    private String comCode = "";
    private String payType = "";
    private String checkNo = "";
    private String responseCode = "";

    public String getDemandNo() {
        return demandNo;
    }

    public void setDemandNo(String demandNo) {
        this.demandNo = demandNo;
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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /** Copies every field of the given row into this one. */
    public void setSchema(CIInsureDemandSchema iSchema) {
        setDemandNo(iSchema.getDemandNo());
        setPolicyNo(iSchema.getPolicyNo());
        setComCode(iSchema.getComCode());
        setPayType(iSchema.getPayType());
        setCheckNo(iSchema.getCheckNo());
        setResponseCode(iSchema.getResponseCode());
    }
}
