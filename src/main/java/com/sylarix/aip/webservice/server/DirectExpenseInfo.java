/*
 * Records one direct expense amount against a policy and case, carrying two serial numbers, its
 * own and claimSerialNo, both long and starting at 0.
 */
package com.sylarix.aip.webservice.server;

/**
 * One direct claim expense paid by a claim payment.
 */
public class DirectExpenseInfo {
    private String policyNumber = "";
    private String caseNumber = "";
    private double paidDirectExpense;
    /**
     * Kept apart from serialNo; both default to 0, so a record whose setters were skipped cannot
     * be told from one given 0.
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
    public double getPaidDirectExpense() {
        return paidDirectExpense;
    }
    public void setPaidDirectExpense(double paidDirectExpense) {
        this.paidDirectExpense = paidDirectExpense;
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
