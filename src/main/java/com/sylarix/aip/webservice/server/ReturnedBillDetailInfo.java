/*
 * Holds one farmer line of a returned payment: policy and case keys, farmer identity, payee bank
 * details, amount and date, plus two serial numbers. Text fields start empty, the amount and both
 * serial numbers at zero, and the date at null until set.
 */
package com.sylarix.aip.webservice.server;

import java.util.Date;

/**
 * One farmer of a returned payment.
 */
public class ReturnedBillDetailInfo {
    private String policyNumber = "";
    private String caseNumber = "";
    private String farmerName = "";
    /**
     * ID type and ID number are kept as independent text; setting one neither checks nor changes
     * the other.
     */
    private String farmerIDType = "";
    private String farmerIDNumber = "";
    private String payeeName = "";
    private String payeeBankName = "";
    private String payeeDepositBank = "";
    private String payeeAccountNumber = "";
    /**
     * Double held exactly as set; nothing here compares it with the amount on a main record.
     */
    private double returnedBillAmount;
    private Date returnedBillDate;
    /**
     * Second serial number beside serialNo; both are plain long and read 0 until set, so an unset
     * value and a real 0 look the same.
     */
    private long mainSerialNo;
    private long serialNo;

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
    public String getFarmerName() {
        return farmerName;
    }
    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }
    public String getFarmerIDType() {
        return farmerIDType;
    }
    public void setFarmerIDType(String farmerIDType) {
        this.farmerIDType = farmerIDType;
    }
    public String getFarmerIDNumber() {
        return farmerIDNumber;
    }
    public void setFarmerIDNumber(String farmerIDNumber) {
        this.farmerIDNumber = farmerIDNumber;
    }
    public String getPayeeName() {
        return payeeName;
    }
    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }
    public String getPayeeBankName() {
        return payeeBankName;
    }
    public void setPayeeBankName(String payeeBankName) {
        this.payeeBankName = payeeBankName;
    }
    public String getPayeeDepositBank() {
        return payeeDepositBank;
    }
    public void setPayeeDepositBank(String payeeDepositBank) {
        this.payeeDepositBank = payeeDepositBank;
    }
    public String getPayeeAccountNumber() {
        return payeeAccountNumber;
    }
    public void setPayeeAccountNumber(String payeeAccountNumber) {
        this.payeeAccountNumber = payeeAccountNumber;
    }
    public double getReturnedBillAmount() {
        return returnedBillAmount;
    }
    public void setReturnedBillAmount(double returnedBillAmount) {
        this.returnedBillAmount = returnedBillAmount;
    }
    /**
     * Returns the held Date itself, so a caller that changes it changes this record.
     */
    public Date getReturnedBillDate() {
        return returnedBillDate;
    }
    public void setReturnedBillDate(Date returnedBillDate) {
        // Stores a copy of the argument so later edits to the caller's Date do not reach this
        // record; null clears the field.
        this.returnedBillDate = returnedBillDate == null ? null : new Date(returnedBillDate.getTime());
    }
    public long getMainSerialNo() {
        return mainSerialNo;
    }
    public void setMainSerialNo(long mainSerialNo) {
        this.mainSerialNo = mainSerialNo;
    }
    public long getSerialNo() {
        return serialNo;
    }
    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }
}
