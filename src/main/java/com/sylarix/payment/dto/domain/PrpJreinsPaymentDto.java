/*
 * Keeps one settlement payment record as a bean of private fields, each read by a getter that
 * returns it and written by a setter that replaces it. No method reads or changes any field but
 * its own, so there is no shared state and setters may run in any order. Every field starts with a
 * value, so a new instance can be read before anything is set, and Serializable lets Java
 * serialization write an instance out and read it back.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * One reinsurance/coinsurance settlement payment row (PrpJreinsPayment); String setters right-trim.
 */
public class PrpJreinsPaymentDto implements Serializable {
    /**
     * Deserialization compares this fixed number instead of one computed from the class members,
     * so adding or removing fields does not by itself make earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Text fields start as the empty string, so a getter called before its setter returns an empty
     * string and not null.
     */
    private String accNo = "";
    private String payAccNo = "";
    /**
     * Int fields start at 0, and their setters store any int given, negatives included, with no
     * range check.
     */
    private int payNo = 0;
    private int payRefTimes = 0;
    private String optType = "";
    private String accType = "";
    private String treatyType = "";
    private String uwYear = "";
    private String classCode = "";
    private String riskCode = "";
    private String reinsCode = "";
    private String reinsName = "";
    private String settleUnit = "";
    private String currency1 = "";
    /**
     * Amount and rate fields are doubles starting at 0. Their setters store the argument
     * unchanged, so NaN, infinities and negatives pass through as given.
     */
    private double planFee = 0;
    private double exchangeRate = 0;
    private String currency2 = "";
    private double payRefFee = 0;
    private String settleNo = "";
    /**
     * Each instance builds its own DateTime objects here, so two freshly created beans never share
     * one date object.
     */
    private DateTime settleDate = new DateTime();
    private String settlerCode = "";
    private String settlerName = "";
    private DateTime operateDate = new DateTime();
    private DateTime payRefDate = new DateTime();
    private String payRefNo = "";

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        // Keeps the result of StringUtils.rightTrim rather than the argument, and passes a null
        // argument to that call unchecked. Every other String setter in this class works the same
        // way.
        this.accNo = StringUtils.rightTrim(accNo);
    }

    public String getPayAccNo() {
        return payAccNo;
    }

    public void setPayAccNo(String payAccNo) {
        this.payAccNo = StringUtils.rightTrim(payAccNo);
    }

    public int getPayNo() {
        return payNo;
    }

    public void setPayNo(int payNo) {
        this.payNo = payNo;
    }

    public int getPayRefTimes() {
        return payRefTimes;
    }

    /**
     * Stored as given. This bean does not tie it to payNo or to the other pay-ref fields, so the
     * caller keeps them consistent.
     */
    public void setPayRefTimes(int payRefTimes) {
        this.payRefTimes = payRefTimes;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = StringUtils.rightTrim(optType);
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = StringUtils.rightTrim(accType);
    }

    public String getTreatyType() {
        return treatyType;
    }

    public void setTreatyType(String treatyType) {
        this.treatyType = StringUtils.rightTrim(treatyType);
    }

    public String getUwYear() {
        return uwYear;
    }

    public void setUwYear(String uwYear) {
        this.uwYear = StringUtils.rightTrim(uwYear);
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = StringUtils.rightTrim(classCode);
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = StringUtils.rightTrim(riskCode);
    }

    public String getReinsCode() {
        return reinsCode;
    }

    public void setReinsCode(String reinsCode) {
        this.reinsCode = StringUtils.rightTrim(reinsCode);
    }

    public String getReinsName() {
        return reinsName;
    }

    public void setReinsName(String reinsName) {
        this.reinsName = StringUtils.rightTrim(reinsName);
    }

    public String getSettleUnit() {
        return settleUnit;
    }

    public void setSettleUnit(String settleUnit) {
        this.settleUnit = StringUtils.rightTrim(settleUnit);
    }

    public String getCurrency1() {
        return currency1;
    }

    public void setCurrency1(String currency1) {
        this.currency1 = StringUtils.rightTrim(currency1);
    }

    public double getPlanFee() {
        return planFee;
    }

    public void setPlanFee(double planFee) {
        this.planFee = planFee;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        // Setting the rate leaves planFee and payRefFee as they are, since each amount holds only
        // what its own setter received.
        this.exchangeRate = exchangeRate;
    }

    public String getCurrency2() {
        return currency2;
    }

    public void setCurrency2(String currency2) {
        this.currency2 = StringUtils.rightTrim(currency2);
    }

    public double getPayRefFee() {
        return payRefFee;
    }

    public void setPayRefFee(double payRefFee) {
        this.payRefFee = payRefFee;
    }

    public String getSettleNo() {
        return settleNo;
    }

    public void setSettleNo(String settleNo) {
        this.settleNo = StringUtils.rightTrim(settleNo);
    }

    public DateTime getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(DateTime settleDate) {
        // Keeps the caller's DateTime reference as is, with no copy and no null check, and the
        // getter returns that same object. The other date setters below behave the same way.
        this.settleDate = settleDate;
    }

    public String getSettlerCode() {
        return settlerCode;
    }

    public void setSettlerCode(String settlerCode) {
        this.settlerCode = StringUtils.rightTrim(settlerCode);
    }

    public String getSettlerName() {
        return settlerName;
    }

    public void setSettlerName(String settlerName) {
        this.settlerName = StringUtils.rightTrim(settlerName);
    }

    public DateTime getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(DateTime operateDate) {
        this.operateDate = operateDate;
    }

    public DateTime getPayRefDate() {
        return payRefDate;
    }

    public void setPayRefDate(DateTime payRefDate) {
        this.payRefDate = payRefDate;
    }

    public String getPayRefNo() {
        return payRefNo;
    }

    public void setPayRefNo(String payRefNo) {
        this.payRefNo = StringUtils.rightTrim(payRefNo);
    }

}
