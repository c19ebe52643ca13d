/*
 * Holds the main part of one returned payment as a mutable bean: policy, case and confirm keys,
 * farmer count, amount, date, type and serial number. Text fields start empty, numbers at zero and
 * the date at null.
 */
package com.sylarix.aip.webservice.server;

import java.util.Date;

/**
 * Main part of one payment returned by the bank.
 */
public class ReturnedBillMainInfo {
    private String companyCode = "";
    private String policyNumber = "";
    private String caseNumber = "";
    private String confirmSequenceNo = "";
    /**
     * Set on its own and not derived from any detail array; nothing here keeps it in step with a
     * number of farmer lines.
     */
    private long farmerCount;
    private double returnedBillAmount;
    private Date returnedBillDate;
    /**
     * Free text; whatever value is set is kept unchecked.
     */
    private String returnedBillType = "";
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
    public String getConfirmSequenceNo() {
        return confirmSequenceNo;
    }
    public void setConfirmSequenceNo(String confirmSequenceNo) {
        this.confirmSequenceNo = confirmSequenceNo;
    }
    public long getFarmerCount() {
        return farmerCount;
    }
    public void setFarmerCount(long farmerCount) {
        this.farmerCount = farmerCount;
    }
    public double getReturnedBillAmount() {
        return returnedBillAmount;
    }
    public void setReturnedBillAmount(double returnedBillAmount) {
        this.returnedBillAmount = returnedBillAmount;
    }
    public Date getReturnedBillDate() {
        return returnedBillDate;
    }
    public void setReturnedBillDate(Date returnedBillDate) {
        // Copies the incoming Date so later changes to the caller's object do not alter this
        // record; null clears the field.
        this.returnedBillDate = returnedBillDate == null ? null : new Date(returnedBillDate.getTime());
    }
    public String getReturnedBillType() {
        return returnedBillType;
    }
    public void setReturnedBillType(String returnedBillType) {
        this.returnedBillType = returnedBillType;
    }
    public long getSerialNo() {
        return serialNo;
    }
    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }
}
