/*
 * Mutable bean for one prepaid claim payment with its payee details; text fields start empty, the
 * amount and serial number at zero, and both dates at null. Values enter through the setters and
 * are held in private fields that JAXB reads and writes directly, while the two date getters
 * convert on the way out.
 */
package com.sylarix.aip.webservice.server;

import com.sylarix.sysframework.common.datatype.DateTime;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One prepaid claim. The dates travel as plain dates (fields) and read back as DateTime.
 * Dates are kept as plain java.util.Date copies of what is set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PrepaidPayMainInfo {
    private String companyCode = "";
    private String policyNumber = "";
    private String claimNumber = "";
    private String prepayCaseNumber = "";
    private String payeeName = "";
    private String payeeBankName = "";
    private String payeeDepositBank = "";
    private String payeeAccountNumber = "";
    /**
     * Held as java.util.Date because the field-level binding above maps this field itself to XML,
     * not the getter.
     */
    private Date prepayDate;
    private Date prepaidDate;
    private String prepayExpenseType = "";
    /**
     * Double held exactly as set, starting at 0 when never set.
     */
    private double prepayAmount;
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
    public String getClaimNumber() {
        return claimNumber;
    }
    public void setClaimNumber(String claimNumber) {
        this.claimNumber = claimNumber;
    }
    public String getPrepayCaseNumber() {
        return prepayCaseNumber;
    }
    public void setPrepayCaseNumber(String prepayCaseNumber) {
        this.prepayCaseNumber = prepayCaseNumber;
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
    /**
     * Wraps the stored Date in a new DateTime on every call, passing the fixed argument 16, and
     * returns null when no date was set.
     */
    public DateTime getPrepayDate() {
        return prepayDate == null ? null : new DateTime(prepayDate, 16);
    }
    /**
     * The getter returns DateTime while this takes Date, so the two do not form one bean property;
     * field access keeps the XML mapping independent of that mismatch.
     */
    public void setPrepayDate(Date prepayDate) {
        this.prepayDate = prepayDate == null ? null : new Date(prepayDate.getTime());
    }
    /**
     * Same conversion as getPrepayDate, applied to prepaidDate.
     */
    public DateTime getPrepaidDate() {
        return prepaidDate == null ? null : new DateTime(prepaidDate, 16);
    }
    public void setPrepaidDate(Date prepaidDate) {
        this.prepaidDate = prepaidDate == null ? null : new Date(prepaidDate.getTime());
    }
    public String getPrepayExpenseType() {
        return prepayExpenseType;
    }
    public void setPrepayExpenseType(String prepayExpenseType) {
        this.prepayExpenseType = prepayExpenseType;
    }
    public double getPrepayAmount() {
        return prepayAmount;
    }
    public void setPrepayAmount(double prepayAmount) {
        this.prepayAmount = prepayAmount;
    }
    public long getSerialNo() {
        return serialNo;
    }
    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }
}
