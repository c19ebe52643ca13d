/*
 * Holds one claim payment as a mutable bean: text keys start as empty strings, the amounts, farmer
 * count and serial number start at zero, and both dates stay null until set.
 */
package com.sylarix.aip.webservice.server;

import java.util.Date;

/**
 * Main part of one claim payment.
 */
public class ClaimPayMainInfo {
    /**
     * Starts as "" rather than null, so a record whose setter was never called reads back as an
     * empty string.
     */
    private String companyCode = "";
    private String policyNumber = "";
    private String caseNumber = "";
    private Date casePayDate;
    private Date paidDate;
    private double paidLoss;
    private double paidDirectExpense;
    private long farmerCount;
    private long serialNo;

    public String getCompanyCode() {
        return companyCode;
    }
    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
    public String getPolicyNumber() {
        return policyNumber;
    }
    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }
    public String getCaseNumber() {
        return caseNumber;
    }
    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }
    public Date getCasePayDate() {
        return casePayDate;
    }
    public void setCasePayDate(Date casePayDate) {
        // Stores its own copy of the given Date, so later changes to the caller's object do not
        // alter this record; a null argument clears the field.
        this.casePayDate = casePayDate == null ? null : new Date(casePayDate.getTime());
    }
    /**
     * Returns the held Date itself, so a caller that changes it changes this record.
     */
    public Date getPaidDate() {
        return paidDate;
    }
    public void setPaidDate(Date paidDate) {
        this.paidDate = paidDate == null ? null : new Date(paidDate.getTime());
    }
    public double getPaidLoss() {
        return paidLoss;
    }
    public void setPaidLoss(double paidLoss) {
        this.paidLoss = paidLoss;
    }
    public double getPaidDirectExpense() {
        return paidDirectExpense;
    }
    public void setPaidDirectExpense(double paidDirectExpense) {
        this.paidDirectExpense = paidDirectExpense;
    }
    public long getFarmerCount() {
        return farmerCount;
    }
    public void setFarmerCount(long farmerCount) {
        this.farmerCount = farmerCount;
    }
    public long getSerialNo() {
        return serialNo;
    }
    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }
}
