/*
 * Holds one PrpJpremBalance row as twenty-nine mutable String properties. Each property has a
 * getter and setter that only read or replace the field. Every field starts as "", so a newly
 * constructed object returns "" rather than null from each getter until a setter stores something
 * else. Amounts, counts and dates are kept as text, and nothing here parses, checks or converts
 * them. The class does not override equals or hashCode, so two instances holding identical values
 * still compare unequal and hash by identity.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJpremBalance: one String field a column, all starting as "".
 */
public class PrpJpremBalanceSchema implements Serializable {
    /**
     * The fixed UID keeps serialized streams readable after recompiling. Deserialization does not
     * run the field initializers, so a field missing from an older stream comes back as null
     * instead of "".
     */
    private static final long serialVersionUID = 1L;

    /**
     * The "" defaults apply only to objects built through the constructor. Code that receives
     * deserialized instances, or instances after a null set, should still expect null.
     */
    private String accBookCode = "";
    /**
     * Date fields like this one are unvalidated text. Ordering them with String.compareTo matches
     * date order only if every writer uses one fixed-width format.
     */
    private String balanceEndDate = "";
    private String balanceStartDate = "";
    private String centerCode = "";
    private String certiNo = "";
    private String classCode = "";
    private String comCode = "";
    private String currency = "";
    /**
     * Fields such as days, leftPremium and sumPremium are typed String, so any arithmetic needs
     * the caller to parse them. For example, Integer.parseInt on the "" default throws
     * NumberFormatException.
     */
    private String days = "";
    /**
     * Flag fields such as endBalanceFlag, flag and transFlag are Strings. Tests against a code
     * must use equals, because == compares references.
     */
    private String endBalanceFlag = "";
    private String endDate = "";
    private String flag = "";
    private String handler1Code = "";
    private String inputDate = "";
    private String leftPremium = "";
    private String makeCom = "";
    private String operatorCode = "";
    private String policyNo = "";
    private String riskCode = "";
    private String startDate = "";
    private String sumPremium = "";
    private String thisOthFee = "";
    private String thisPremium = "";
    private String transFlag = "";
    private String underWriteEndDate = "";
    private String voucherNo = "";
    private String voucherYearMonth = "";
    private String yearMonth = "";
    private String years = "";

    /**
     * Getters return the stored reference unchanged. A value set as " A " comes back with its
     * spaces, since nothing trims it.
     */
    public String getAccBookCode() {
        return accBookCode;
    }

    /**
     * Setters accept any value, including null, and overwrite without checks. After
     * setAccBookCode(null), getAccBookCode() returns null, not the "" default.
     */
    public void setAccBookCode(String accBookCode) {
        this.accBookCode = accBookCode;
    }

    public String getBalanceEndDate() {
        return balanceEndDate;
    }

    public void setBalanceEndDate(String balanceEndDate) {
        this.balanceEndDate = balanceEndDate;
    }

    public String getBalanceStartDate() {
        return balanceStartDate;
    }

    public void setBalanceStartDate(String balanceStartDate) {
        this.balanceStartDate = balanceStartDate;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getEndBalanceFlag() {
        return endBalanceFlag;
    }

    public void setEndBalanceFlag(String endBalanceFlag) {
        this.endBalanceFlag = endBalanceFlag;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getHandler1Code() {
        return handler1Code;
    }

    public void setHandler1Code(String handler1Code) {
        this.handler1Code = handler1Code;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getLeftPremium() {
        return leftPremium;
    }

    public void setLeftPremium(String leftPremium) {
        this.leftPremium = leftPremium;
    }

    public String getMakeCom() {
        return makeCom;
    }

    public void setMakeCom(String makeCom) {
        this.makeCom = makeCom;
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

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSumPremium() {
        return sumPremium;
    }

    public void setSumPremium(String sumPremium) {
        this.sumPremium = sumPremium;
    }

    public String getThisOthFee() {
        return thisOthFee;
    }

    public void setThisOthFee(String thisOthFee) {
        this.thisOthFee = thisOthFee;
    }

    public String getThisPremium() {
        return thisPremium;
    }

    public void setThisPremium(String thisPremium) {
        this.thisPremium = thisPremium;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getUnderWriteEndDate() {
        return underWriteEndDate;
    }

    public void setUnderWriteEndDate(String underWriteEndDate) {
        this.underWriteEndDate = underWriteEndDate;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getVoucherYearMonth() {
        return voucherYearMonth;
    }

    public void setVoucherYearMonth(String voucherYearMonth) {
        this.voucherYearMonth = voucherYearMonth;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getYears() {
        return years;
    }

    /**
     * No copying or synchronization takes place. If one thread writes an instance while another
     * reads it, the caller must supply the locking.
     */
    public void setYears(String years) {
        this.years = years;
    }

}
