/*
 * Holds one premium movement as a mutable bean: policy, applicant and insured names, payer code,
 * receivedType, amount, date and serial number. Text fields start empty, the amount and serial
 * number at zero, and the date at null.
 */
package com.sylarix.aip.webservice.server;

import java.util.Date;

/**
 * One premium received (01) or paid back (02).
 */
public class PremiumPayMainInfo {
    private String companyCode = "";
    /**
     * Stored as given; the setter accepts any text, including values other than the two kinds.
     */
    private String receivedType = "";
    private String policyNumber = "";
    private String applicantName = "";
    private String insuredName = "";
    private String premiumPayerCode = "";
    /**
     * Double held exactly as set; sign and rounding are left to the code that fills it.
     */
    private double receivedAmount;
    private Date receivedDate;
    private long serialNo;

    public String getCompanyCode() {
        return companyCode;
    }
    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
    public String getReceivedType() {
        return receivedType;
    }
    public void setReceivedType(String receivedType) {
        this.receivedType = receivedType;
    }
    public String getPolicyNumber() {
        return policyNumber;
    }
    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }
    public String getApplicantName() {
        return applicantName;
    }
    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }
    public String getInsuredName() {
        return insuredName;
    }
    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }
    public String getPremiumPayerCode() {
        return premiumPayerCode;
    }
    public void setPremiumPayerCode(String premiumPayerCode) {
        this.premiumPayerCode = premiumPayerCode;
    }
    public double getReceivedAmount() {
        return receivedAmount;
    }
    public void setReceivedAmount(double receivedAmount) {
        this.receivedAmount = receivedAmount;
    }
    public Date getReceivedDate() {
        return receivedDate;
    }
    public void setReceivedDate(Date receivedDate) {
        // Copies the incoming Date so the caller can reuse its object without changing this
        // record; a null argument sets the field back to null.
        this.receivedDate = receivedDate == null ? null : new Date(receivedDate.getTime());
    }
    public long getSerialNo() {
        return serialNo;
    }
    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }
}
