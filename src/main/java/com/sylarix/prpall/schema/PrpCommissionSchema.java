/*
 * Mutable, serializable record of ten text values with plain getters and setters; no method reads
 * or changes more than one field, so using it needs no particular call order.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCommission; every column is kept as a field of the same name.
 */
public class PrpCommissionSchema implements Serializable {

    /**
     * certiNo, certiType, policyNo and serialNo are independent strings; nothing here checks their
     * format or their relation to one another.
     */
    private String certiNo = "";
    private String certiType = "";
    private String policyNo = "";
    private String serialNo = "";
    private String agentCode = "";
    private String currency = "";
    /**
     * commissionRate and commission are stored separately as text; the class never derives one
     * from the other, so a caller changing the rate must recompute the commission itself.
     */
    private String commissionRate = "";
    private String commission = "";
    private String endorseNo = "";
    /**
     * disFee, like every field, starts as the empty string and is replaced verbatim by its setter.
     */
    private String disFee = "";

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getEndorseNo() {
        return endorseNo;
    }

    public void setEndorseNo(String endorseNo) {
        this.endorseNo = endorseNo;
    }

    public String getDisFee() {
        return disFee;
    }

    public void setDisFee(String disFee) {
        this.disFee = disFee;
    }

}
