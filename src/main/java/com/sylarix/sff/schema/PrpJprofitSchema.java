/*
 * Holds one PrpJprofit row as twenty-one mutable String properties. Each property has a getter and
 * setter that only read or replace the field. Every field starts as "", so getters on a new
 * instance return "" rather than null. Rates, premiums and totals are kept as text and never
 * computed from one another here. The class does not override equals or hashCode, so equality is
 * object identity.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJprofit: one String field a column, all starting as "".
 */
public class PrpJprofitSchema implements Serializable {
    /**
     * The fixed UID lets older streams still deserialize. Any field those streams lack arrives as
     * null, since initializers are skipped on deserialization.
     */
    private static final long serialVersionUID = 1L;

    private String approverCode = "";
    private String currency = "";
    private String endorseNo = "";
    private String flag = "";
    private String handlerCode = "";
    private String inputDate = "";
    private String itemCode = "";
    private String itemDetailName = "";
    private String itemKindNo = "";
    private String kindCode = "";
    /**
     * minusFlag, refundFlag and safeBountyFlag are Strings, so comparisons to a code must use
     * equals, not ==.
     */
    private String minusFlag = "";
    private String operatorCode = "";
    private String policyNo = "";
    private String profitNo = "";
    /**
     * profitRate is text. A value such as "0.15" needs new BigDecimal or similar before use, and
     * parsing the "" default throws NumberFormatException.
     */
    private String profitRate = "";
    private String profitReasonCode = "";
    private String refundFlag = "";
    private String riskCode = "";
    private String safeBountyFlag = "";
    private String sumPremium = "";
    /**
     * No field is derived from another. Setting profitRate or sumPremium never updates
     * totalProfit, so any consistency between them is up to the caller.
     */
    private String totalProfit = "";

    /**
     * Getters hand back the stored reference as is.
     */
    public String getApproverCode() {
        return approverCode;
    }

    /**
     * Setters overwrite with any value, including null. After setApproverCode(null),
     * getApproverCode() returns null instead of "".
     */
    public void setApproverCode(String approverCode) {
        this.approverCode = approverCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEndorseNo() {
        return endorseNo;
    }

    public void setEndorseNo(String endorseNo) {
        this.endorseNo = endorseNo;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getHandlerCode() {
        return handlerCode;
    }

    public void setHandlerCode(String handlerCode) {
        this.handlerCode = handlerCode;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemDetailName() {
        return itemDetailName;
    }

    public void setItemDetailName(String itemDetailName) {
        this.itemDetailName = itemDetailName;
    }

    public String getItemKindNo() {
        return itemKindNo;
    }

    public void setItemKindNo(String itemKindNo) {
        this.itemKindNo = itemKindNo;
    }

    public String getKindCode() {
        return kindCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public String getMinusFlag() {
        return minusFlag;
    }

    public void setMinusFlag(String minusFlag) {
        this.minusFlag = minusFlag;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getProfitNo() {
        return profitNo;
    }

    public void setProfitNo(String profitNo) {
        this.profitNo = profitNo;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public String getProfitReasonCode() {
        return profitReasonCode;
    }

    public void setProfitReasonCode(String profitReasonCode) {
        this.profitReasonCode = profitReasonCode;
    }

    public String getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getSafeBountyFlag() {
        return safeBountyFlag;
    }

    public void setSafeBountyFlag(String safeBountyFlag) {
        this.safeBountyFlag = safeBountyFlag;
    }

    public String getSumPremium() {
        return sumPremium;
    }

    public void setSumPremium(String sumPremium) {
        this.sumPremium = sumPremium;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    /**
     * Nothing is synchronized, so concurrent writes and reads of one instance need outside
     * locking.
     */
    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

}
