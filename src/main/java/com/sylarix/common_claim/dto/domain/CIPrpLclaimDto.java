package com.sylarix.common_claim.dto.domain;

/**
 * The claim whose payments are sent to the claim platform (from PrpLclaim). flag carries the pay-ref number of the upload, which the caller writes to uploadSerialNo of the compensations and prepayments sent.
 */
public class CIPrpLclaimDto {
    private String claimNo = "";
    private String registNo = "";
    private String policyNo = "";
    private String riskCode = "";
    private String comCode = "";
    private String flag = "";

    public String getClaimNo() {
        return claimNo;
    }
    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }
    public String getRegistNo() {
        return registNo;
    }
    public void setRegistNo(String registNo) {
        this.registNo = registNo;
    }
    public String getPolicyNo() {
        return policyNo;
    }
    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }
    public String getRiskCode() {
        return riskCode;
    }
    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }
    public String getComCode() {
        return comCode;
    }
    public void setComCode(String comCode) {
        this.comCode = comCode;
    }
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
}
