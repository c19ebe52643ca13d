/*
 * Holds one PrpJpayRefRec row as TransDataHelperJQ reads it, one field per selected column, with
 * getters and setters that store and return values unchanged. Strings start as "" and the numeric
 * fields as 0, so a record that was never filled holds no nulls.
 */
package com.sylarix.common_claim.dto.domain;

/**
 * One payment of the claim sent to the claim platform (from PrpJpayRefRec).
 */
public class CIPrpJPayRefRecDto {
    /**
     * "Y" sends certiNo to the claimCode list of the request; any other value sends it to validNo,
     * as TransDataHelperJQ sorts them.
     */
    private String certiType = "";
    private String certiNo = "";
    /**
     * An int read with dbManager.getInt; the default 0 looks the same as a stored 0.
     */
    private int serialNo;
    private String payRefReason = "";
    private int payRefTimes;
    private String claimNo = "";
    private String payRefNo = "";
    private String payRefName = "";
    private String currency2 = "";
    private double payRefFee;
    /**
     * Text from toString() of the DateTime read from PayRefDate, so its format is whatever that
     * class produces.
     */
    private String payRefDate = "";

    public String getCertiType() {
        return certiType;
    }
    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }
    public String getCertiNo() {
        return certiNo;
    }
    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }
    public int getSerialNo() {
        return serialNo;
    }
    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }
    public String getPayRefReason() {
        return payRefReason;
    }
    public void setPayRefReason(String payRefReason) {
        this.payRefReason = payRefReason;
    }
    public int getPayRefTimes() {
        return payRefTimes;
    }
    public void setPayRefTimes(int payRefTimes) {
        this.payRefTimes = payRefTimes;
    }
    public String getClaimNo() {
        return claimNo;
    }
    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }
    public String getPayRefNo() {
        return payRefNo;
    }
    public void setPayRefNo(String payRefNo) {
        this.payRefNo = payRefNo;
    }
    public String getPayRefName() {
        return payRefName;
    }
    public void setPayRefName(String payRefName) {
        this.payRefName = payRefName;
    }
    public String getCurrency2() {
        return currency2;
    }
    public void setCurrency2(String currency2) {
        this.currency2 = currency2;
    }
    public double getPayRefFee() {
        return payRefFee;
    }
    public void setPayRefFee(double payRefFee) {
        this.payRefFee = payRefFee;
    }
    public String getPayRefDate() {
        return payRefDate;
    }
    public void setPayRefDate(String payRefDate) {
        this.payRefDate = payRefDate;
    }
}
