/*
 * Keeps one reinsurance sub-fee item record as a bean of private fields, each with a getter that
 * returns it and a setter that replaces it. No method reads another field, so there is no shared
 * state and no call order to follow. Every field starts with an empty string or zero, so a new
 * instance can be read before any setter runs, and Serializable lets Java serialization store and
 * restore it.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * One reinsurance sub-fee item row (PrpJreinsSubFeeItem); String setters right-trim.
 */
public class PrpJreinsSubFeeItemDto implements Serializable {
    /**
     * Deserialization checks this fixed number rather than one computed from the class members, so
     * adding or removing fields does not by itself break reading earlier serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Text fields begin as the empty string, so getters return that rather than null until a
     * setter runs.
     */
    private String accKind = "";
    private String accNo = "";
    private String accPeriod = "";
    private String accType = "";
    private String businessType1 = "";
    private String classCode = "";
    private String comCode = "";
    private String currency1 = "";
    private double exchangeRate = 0;
    /**
     * Its accessors are getFReinsCode and setFReinsCode. Under JavaBeans naming, a name with two
     * leading capitals is kept as is, so tools that map properties by name see FReinsCode and not
     * fReinsCode.
     */
    private String fReinsCode = "";
    private String flag = "";
    private String ftType = "";
    private String itemCode = "";
    private String itemFlag = "";
    private String itemName = "";
    /**
     * An int starting at 0. Its setter takes any int, with no check that numbers are positive or
     * unique.
     */
    private int itemNo = 0;
    /**
     * itemRate and itemValue are kept apart. The class never derives itemValue from itemRate or
     * from planFeeCNY, so each holds only what its own setter stored.
     */
    private double itemRate = 0;
    private double itemValue = 0;
    private String optType = "";
    private String payAccNo = "";
    private int payNo = 0;
    private double planFeeCNY = 0;
    private String policyType = "";
    private String reinsAccNo = "";
    private String reinsCode = "";
    private String riskCode = "";
    private String treatyType = "";
    private String uwYear = "";

    public String getAccKind() {
        return accKind;
    }

    public void setAccKind(String accKind) {
        this.accKind = StringUtils.rightTrim(accKind);
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        // Stores the result of StringUtils.rightTrim, not the argument, and hands a null argument
        // to that call unchecked. All other String setters in the class do the same.
        this.accNo = StringUtils.rightTrim(accNo);
    }

    public String getAccPeriod() {
        return accPeriod;
    }

    public void setAccPeriod(String accPeriod) {
        this.accPeriod = StringUtils.rightTrim(accPeriod);
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = StringUtils.rightTrim(accType);
    }

    public String getBusinessType1() {
        return businessType1;
    }

    public void setBusinessType1(String businessType1) {
        this.businessType1 = StringUtils.rightTrim(businessType1);
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = StringUtils.rightTrim(classCode);
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = StringUtils.rightTrim(comCode);
    }

    public String getCurrency1() {
        return currency1;
    }

    public void setCurrency1(String currency1) {
        this.currency1 = StringUtils.rightTrim(currency1);
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        // Setting the rate does not touch planFeeCNY, itemValue or any other amount.
        this.exchangeRate = exchangeRate;
    }

    public String getFReinsCode() {
        return fReinsCode;
    }

    public void setFReinsCode(String fReinsCode) {
        this.fReinsCode = StringUtils.rightTrim(fReinsCode);
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFtType() {
        return ftType;
    }

    public void setFtType(String ftType) {
        this.ftType = StringUtils.rightTrim(ftType);
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = StringUtils.rightTrim(itemCode);
    }

    public String getItemFlag() {
        return itemFlag;
    }

    public void setItemFlag(String itemFlag) {
        this.itemFlag = StringUtils.rightTrim(itemFlag);
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = StringUtils.rightTrim(itemName);
    }

    public int getItemNo() {
        return itemNo;
    }

    public void setItemNo(int itemNo) {
        // Stored as given. Nothing here keeps item numbers in order or free of duplicates.
        this.itemNo = itemNo;
    }

    public double getItemRate() {
        return itemRate;
    }

    public void setItemRate(double itemRate) {
        this.itemRate = itemRate;
    }

    public double getItemValue() {
        return itemValue;
    }

    public void setItemValue(double itemValue) {
        this.itemValue = itemValue;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = StringUtils.rightTrim(optType);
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

    public double getPlanFeeCNY() {
        return planFeeCNY;
    }

    public void setPlanFeeCNY(double planFeeCNY) {
        // Stored unchanged. No conversion from another currency or amount happens here.
        this.planFeeCNY = planFeeCNY;
    }

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = StringUtils.rightTrim(policyType);
    }

    public String getReinsAccNo() {
        return reinsAccNo;
    }

    public void setReinsAccNo(String reinsAccNo) {
        this.reinsAccNo = StringUtils.rightTrim(reinsAccNo);
    }

    public String getReinsCode() {
        return reinsCode;
    }

    public void setReinsCode(String reinsCode) {
        this.reinsCode = StringUtils.rightTrim(reinsCode);
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = StringUtils.rightTrim(riskCode);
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
        // The last setter. uwYear stays text after trimming, so values compare by characters, not
        // as numbers.
        this.uwYear = StringUtils.rightTrim(uwYear);
    }

}
