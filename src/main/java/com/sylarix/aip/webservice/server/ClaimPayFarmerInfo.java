/*
 * Carries one farmer's payment line of a claim as a bean mapped to XML inside ClaimPayDto: policy
 * and case numbers, identity, payee bank account, amount and two serial numbers. Text fields
 * default to "" and numbers default to 0, and no setter checks its input.
 */
package com.sylarix.aip.webservice.server;

/**
 * One farmer paid by a claim payment.
 */
public class ClaimPayFarmerInfo {
    private String policyNumber = "";
    private String caseNumber = "";
    private String farmerName = "";
    private String farmerIDType = "";
    private String farmerIDNumber = "";
    private String payeeName = "";
    /**
     * The lowercase b comes from the getter getPayeebankName, so the XML element is named
     * payeebankName; renaming the getter changes the wire format.
     */
    private String payeebankName = "";
    private String payeeDepositBank = "";
    private String payeeAccountNumber = "";
    /**
     * paidLoss is a double, so decimal amounts are held in binary floating point; adding 0.1 and
     * 0.2 gives 0.30000000000000004, and sums of many amounts need rounding or conversion to
     * BigDecimal.
     */
    private double paidLoss;
    /**
     * claimSerialNo and serialNo are primitive longs, so an unset value reads as 0 and cannot be
     * told apart from an explicit 0; neither can be null.
     */
    private long claimSerialNo;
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
    public String getPayeebankName() {
        return payeebankName;
    }
    public void setPayeebankName(String payeebankName) {
        this.payeebankName = payeebankName;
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
    public double getPaidLoss() {
        return paidLoss;
    }
    /**
     * Accepts any double, including negative values, NaN and infinity; nothing here checks the
     * amount.
     */
    public void setPaidLoss(double paidLoss) {
        this.paidLoss = paidLoss;
    }
    public long getClaimSerialNo() {
        return claimSerialNo;
    }
    public void setClaimSerialNo(long claimSerialNo) {
        this.claimSerialNo = claimSerialNo;
    }
    public long getSerialNo() {
        return serialNo;
    }
    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }
}
