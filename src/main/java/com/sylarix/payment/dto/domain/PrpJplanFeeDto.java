/*
 * Holds the values of one plan-fee row in a mutable, serializable bean with one getter and setter
 * per field and no other logic. A freshly constructed object starts with empty strings, zeros and
 * its own new DateTime objects, so no getter returns null until a setter is called. Text goes
 * through StringUtils.rightTrim on the way in, while numbers and dates are stored exactly as
 * given, and every getter returns the stored value unchanged. No field is computed from another,
 * so setters may be called in any order.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * One plan-fee row (PrpJplanFee): an amount due to be received or paid; String setters right-trim.
 */
public class PrpJplanFeeDto implements Serializable {
    /**
     * A fixed value lets Java serialization read streams written by builds with a different field
     * set. Fields missing from such a stream come back as null or 0, because the initializers
     * below are not run during deserialization. Strings read from a stream are also assigned
     * directly and never pass through the trimming setters.
     */
    private static final long serialVersionUID = 1L;

    /**
     * String fields default to the empty string rather than null, so callers can compare or
     * concatenate them right after construction without a null check.
     */
    private String certiType = "";
    private String certiNo = "";
    private String policyNo = "";
    /**
     * serialNo and payNo are plain ints whose setters do no range check. Zero is both the default
     * and an accepted value, so a zero here cannot tell an unset row from one deliberately set to
     * zero.
     */
    private int serialNo = 0;
    private String payRefReason = "";
    private String claimNo = "";
    private String classCode = "";
    private String riskCode = "";
    private String contractNo = "";
    private String appliCode = "";
    private String appliName = "";
    private String insuredCode = "";
    private String insuredName = "";
    /**
     * The initializer runs once per instance, so each new object gets its own DateTime for each
     * date field and two fresh rows never share a date object.
     */
    private DateTime startDate = new DateTime();
    private DateTime endDate = new DateTime();
    private DateTime validDate = new DateTime();
    private int payNo = 0;
    private String currency1 = "";
    /**
     * Amounts and rates are doubles that default to 0, and none of their setters rejects negative,
     * NaN or infinite values.
     */
    private double planFee = 0;
    private DateTime planDate = new DateTime();
    private String comCode = "";
    private String makeCom = "";
    private String agentCode = "";
    private String handler1Code = "";
    private String handlerCode = "";
    private DateTime underWriteDate = new DateTime();
    private String coinsFlag = "";
    private String coinsCode = "";
    private String coinsName = "";
    private String coinsType = "";
    private String centerCode = "";
    private String branchCode = "";
    private String accBookType = "";
    private String accBookCode = "";
    private String yearMonth = "";
    private String voucherNo = "";
    /**
     * Nothing in this class derives planFeeCNY from planFee and exchangeRate; each of the three is
     * set on its own. Keeping them consistent when one changes is left to the caller.
     */
    private double exchangeRate = 0;
    private double planFeeCNY = 0;
    /**
     * payRefFee and realPayRefFee are independent fields. No code here links them to each other or
     * compares either with planFee.
     */
    private double payRefFee = 0;
    private double realPayRefFee = 0;
    private String flag = "";
    private String businessNature = "";
    private String othFlag = "";
    private String carNatureCode = "";
    private String useNatureCode = "";
    private double carProperty = 0;
    private String payComCode = "";
    private String businessType = "";
    private String businessType1 = "";
    private String recoverySerialNo = "";
    private String payrefState = "";
    /**
     * ntplanfee, vatax and dutyratio are likewise stored without any relation between them
     * enforced here.
     */
    private double ntplanfee = 0;
    private double vatax = 0;
    private double dutyratio = 0;

    public String getCertiType() {
        return certiType;
    }

    /**
     * Trimming happens only here, so the stored value can differ from the argument whenever the
     * argument ends in characters that rightTrim strips. Compare against the getter's result
     * rather than the original input.
     */
    public void setCertiType(String certiType) {
        this.certiType = StringUtils.rightTrim(certiType);
    }

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = StringUtils.rightTrim(certiNo);
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = StringUtils.rightTrim(policyNo);
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public String getPayRefReason() {
        return payRefReason;
    }

    public void setPayRefReason(String payRefReason) {
        this.payRefReason = StringUtils.rightTrim(payRefReason);
    }

    public String getClaimNo() {
        return claimNo;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = StringUtils.rightTrim(claimNo);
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

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = StringUtils.rightTrim(contractNo);
    }

    public String getAppliCode() {
        return appliCode;
    }

    public void setAppliCode(String appliCode) {
        this.appliCode = StringUtils.rightTrim(appliCode);
    }

    public String getAppliName() {
        return appliName;
    }

    public void setAppliName(String appliName) {
        this.appliName = StringUtils.rightTrim(appliName);
    }

    public String getInsuredCode() {
        return insuredCode;
    }

    public void setInsuredCode(String insuredCode) {
        this.insuredCode = StringUtils.rightTrim(insuredCode);
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = StringUtils.rightTrim(insuredName);
    }

    /**
     * Returns the stored DateTime reference itself, not a copy, so any state changed through that
     * reference is seen by this row too.
     */
    public DateTime getStartDate() {
        return startDate;
    }

    /**
     * Keeps the caller's reference without copying or checking it, so a null argument is stored
     * and later returned by the getter. Every DateTime setter in this class works the same way.
     */
    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public DateTime getValidDate() {
        return validDate;
    }

    public void setValidDate(DateTime validDate) {
        this.validDate = validDate;
    }

    public int getPayNo() {
        return payNo;
    }

    public void setPayNo(int payNo) {
        this.payNo = payNo;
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

    /**
     * The amount is stored unrounded, so any currency scale or rounding has to be applied by the
     * caller before or after this call.
     */
    public void setPlanFee(double planFee) {
        this.planFee = planFee;
    }

    public DateTime getPlanDate() {
        return planDate;
    }

    public void setPlanDate(DateTime planDate) {
        this.planDate = planDate;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = StringUtils.rightTrim(comCode);
    }

    public String getMakeCom() {
        return makeCom;
    }

    public void setMakeCom(String makeCom) {
        this.makeCom = StringUtils.rightTrim(makeCom);
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = StringUtils.rightTrim(agentCode);
    }

    public String getHandler1Code() {
        return handler1Code;
    }

    public void setHandler1Code(String handler1Code) {
        this.handler1Code = StringUtils.rightTrim(handler1Code);
    }

    public String getHandlerCode() {
        return handlerCode;
    }

    public void setHandlerCode(String handlerCode) {
        this.handlerCode = StringUtils.rightTrim(handlerCode);
    }

    public DateTime getUnderWriteDate() {
        return underWriteDate;
    }

    public void setUnderWriteDate(DateTime underWriteDate) {
        this.underWriteDate = underWriteDate;
    }

    public String getCoinsFlag() {
        return coinsFlag;
    }

    public void setCoinsFlag(String coinsFlag) {
        this.coinsFlag = StringUtils.rightTrim(coinsFlag);
    }

    public String getCoinsCode() {
        return coinsCode;
    }

    public void setCoinsCode(String coinsCode) {
        this.coinsCode = StringUtils.rightTrim(coinsCode);
    }

    public String getCoinsName() {
        return coinsName;
    }

    public void setCoinsName(String coinsName) {
        this.coinsName = StringUtils.rightTrim(coinsName);
    }

    public String getCoinsType() {
        return coinsType;
    }

    public void setCoinsType(String coinsType) {
        this.coinsType = StringUtils.rightTrim(coinsType);
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = StringUtils.rightTrim(branchCode);
    }

    public String getAccBookType() {
        return accBookType;
    }

    public void setAccBookType(String accBookType) {
        this.accBookType = StringUtils.rightTrim(accBookType);
    }

    public String getAccBookCode() {
        return accBookCode;
    }

    public void setAccBookCode(String accBookCode) {
        this.accBookCode = StringUtils.rightTrim(accBookCode);
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = StringUtils.rightTrim(yearMonth);
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = StringUtils.rightTrim(voucherNo);
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    /**
     * The rate keeps its default of 0 until set, and this setter accepts 0 or negative values, so
     * caller arithmetic that divides by it needs its own guard.
     */
    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public double getPlanFeeCNY() {
        return planFeeCNY;
    }

    public void setPlanFeeCNY(double planFeeCNY) {
        this.planFeeCNY = planFeeCNY;
    }

    public double getPayRefFee() {
        return payRefFee;
    }

    public void setPayRefFee(double payRefFee) {
        this.payRefFee = payRefFee;
    }

    public double getRealPayRefFee() {
        return realPayRefFee;
    }

    /**
     * Stored as given, with no comparison against payRefFee or planFee.
     */
    public void setRealPayRefFee(double realPayRefFee) {
        this.realPayRefFee = realPayRefFee;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * flag is trimmed like every other text field, so a value made only of characters that
     * rightTrim removes is stored as whatever rightTrim returns for it.
     */
    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getBusinessNature() {
        return businessNature;
    }

    public void setBusinessNature(String businessNature) {
        this.businessNature = StringUtils.rightTrim(businessNature);
    }

    public String getOthFlag() {
        return othFlag;
    }

    public void setOthFlag(String othFlag) {
        this.othFlag = StringUtils.rightTrim(othFlag);
    }

    public String getCarNatureCode() {
        return carNatureCode;
    }

    public void setCarNatureCode(String carNatureCode) {
        this.carNatureCode = StringUtils.rightTrim(carNatureCode);
    }

    public String getUseNatureCode() {
        return useNatureCode;
    }

    public void setUseNatureCode(String useNatureCode) {
        this.useNatureCode = StringUtils.rightTrim(useNatureCode);
    }

    public double getCarProperty() {
        return carProperty;
    }

    /**
     * carProperty is a double and is stored as given, without the trimming applied to the code
     * fields around it.
     */
    public void setCarProperty(double carProperty) {
        this.carProperty = carProperty;
    }

    public String getPayComCode() {
        return payComCode;
    }

    public void setPayComCode(String payComCode) {
        this.payComCode = StringUtils.rightTrim(payComCode);
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = StringUtils.rightTrim(businessType);
    }

    public String getBusinessType1() {
        return businessType1;
    }

    public void setBusinessType1(String businessType1) {
        this.businessType1 = StringUtils.rightTrim(businessType1);
    }

    public String getRecoverySerialNo() {
        return recoverySerialNo;
    }

    public void setRecoverySerialNo(String recoverySerialNo) {
        this.recoverySerialNo = StringUtils.rightTrim(recoverySerialNo);
    }

    public String getPayrefState() {
        return payrefState;
    }

    /**
     * payrefState goes through the same right-trim as the other text setters.
     */
    public void setPayrefState(String payrefState) {
        this.payrefState = StringUtils.rightTrim(payrefState);
    }

    public double getNtplanfee() {
        return ntplanfee;
    }

    public void setNtplanfee(double ntplanfee) {
        this.ntplanfee = ntplanfee;
    }

    public double getVatax() {
        return vatax;
    }

    public void setVatax(double vatax) {
        this.vatax = vatax;
    }

    public double getDutyratio() {
        return dutyratio;
    }

    /**
     * The class adds no equals, hashCode or toString, so two rows with identical field values are
     * still distinct keys in a hash-based collection and print as the default Object text.
     */
    public void setDutyratio(double dutyratio) {
        this.dutyratio = dutyratio;
    }

}
