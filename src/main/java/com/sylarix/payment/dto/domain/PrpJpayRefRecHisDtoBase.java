/*
 * Stores one receipt/payment history row as private fields with a getter and setter each and no
 * further logic: Strings start as "", ints and doubles at 0, and each DateTime at its own new
 * instance. It shares every field of PrpJpayRefRecDtoBase except handlePayRefDate,
 * recoverySerialNo, payrefState, payRefDatetime, ntplanfee, vatax, dutyratio and
 * localEducationFee. Setters change only their own field and check nothing, so values that
 * disagree, such as an endDate before startDate, are stored as given.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * Fields of one receipt/payment history record (PrpJpayRefRecHis); String setters right-trim.
 */
public class PrpJpayRefRecHisDtoBase implements Serializable {
    /**
     * Fixed at 1L; a field added after a copy was serialized reads back from it as null or 0, not
     * its initializer, because deserialization skips field initializers.
     */
    private static final long serialVersionUID = 1L;

    private String certiType = "";
    private String certiNo = "";
    private String policyNo = "";
    /**
     * An int, so an unset serialNo and a real serial number 0 look the same.
     */
    private int serialNo = 0;
    private String payRefReason = "";
    /**
     * No bound: a caller that raises Integer.MAX_VALUE by one gets Integer.MIN_VALUE under Java
     * int arithmetic.
     */
    private int payRefTimes = 0;
    private String claimNo = "";
    private String classCode = "";
    private String riskCode = "";
    private String contractNo = "";
    private String appliCode = "";
    private String appliName = "";
    private String insuredCode = "";
    private String insuredName = "";
    /**
     * Each date field gets its own DateTime, so fresh DTOs never share a date object, and none
     * starts as null.
     */
    private DateTime startDate = new DateTime();
    private DateTime endDate = new DateTime();
    private DateTime validDate = new DateTime();
    /**
     * payNo is an int starting at 0; nothing checks it against payRefTimes.
     */
    private int payNo = 0;
    private String currency1 = "";
    /**
     * Held as a double: 1.1 times 3 gives 3.3000000000000003, so exact equality tests on fee sums
     * can fail; no rounding happens here.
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
    /**
     * operateDate, like the other dates, changes only through its own setter.
     */
    private DateTime operateDate = new DateTime();
    private String operatorCode = "";
    private String operateUnit = "";
    /**
     * currency1 and currency2 are independent; nothing converts between them or uses exchangeRate.
     */
    private String currency2 = "";
    /**
     * Starts at 0, so planFee times exchangeRate on a fresh DTO is 0, and 1.0 divided by it is
     * Infinity under Java double rules.
     */
    private double exchangeRate = 0;
    /**
     * Never derived: with planFee 50.0 and exchangeRate 2.0, payRefFee stays 0 until its setter
     * runs.
     */
    private double payRefFee = 0;
    private String visaCode = "";
    private String visaName = "";
    private String visaSerialNo = "";
    private DateTime printDate = new DateTime();
    private String printerCode = "";
    private String visaHandler = "";
    private String payRefName = "";
    /**
     * identifyType and identifyNumber are stored apart; no check ties the number to the type.
     */
    private String identifyType = "";
    private String identifyNumber = "";
    private String remark = "";
    private String payRefNo = "";
    /**
     * The only pay date here; the record DTO also has handlePayRefDate, which this history DTO has
     * no place for.
     */
    private DateTime payRefDate = new DateTime();
    private String flag = "";
    private String businessNature = "";
    private String othFlag = "";
    /**
     * taxFee is stored apart from the fee fields below; none is summed into it.
     */
    private double taxFee = 0;
    private String carNatureCode = "";
    private String useNatureCode = "";
    /**
     * A double among String code fields, starting at 0.
     */
    private double carProperty = 0;
    /**
     * The account-book Strings from centerCode to voucherNo are independent; none is filled from
     * another.
     */
    private String centerCode = "";
    private String branchCode = "";
    private String accBookType = "";
    private String accBookCode = "";
    /**
     * Kept as text with no format check or parsing.
     */
    private String yearMonth = "";
    private String voucherNo = "";
    private String payComCode = "";
    private String businessType = "";
    private String businessType1 = "";
    /**
     * businessFee, personalFee, constructionFee and educationFee are separate doubles with no
     * total kept here.
     */
    private double businessFee = 0;
    private double personalFee = 0;
    private double constructionFee = 0;
    private double educationFee = 0;
    /**
     * Last field; the record DTO continues past it with recoverySerialNo and later fields, which
     * have no place here.
     */
    private String payCommissionFlag = "";

    public String getCertiType() {
        return certiType;
    }

    /**
     * Only String setters call StringUtils.rightTrim; what a null becomes is decided by that
     * utility.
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

    /**
     * No range check: negative numbers are stored.
     */
    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public String getPayRefReason() {
        return payRefReason;
    }

    public void setPayRefReason(String payRefReason) {
        this.payRefReason = StringUtils.rightTrim(payRefReason);
    }

    public int getPayRefTimes() {
        return payRefTimes;
    }

    public void setPayRefTimes(int payRefTimes) {
        this.payRefTimes = payRefTimes;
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
     * Returns the stored object itself, not a copy.
     */
    public DateTime getStartDate() {
        return startDate;
    }

    /**
     * Stores the given reference unchanged; no check stops a null.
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
     * Any double is stored, including negatives, NaN and Infinity.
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

    public DateTime getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(DateTime operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = StringUtils.rightTrim(operatorCode);
    }

    public String getOperateUnit() {
        return operateUnit;
    }

    public void setOperateUnit(String operateUnit) {
        this.operateUnit = StringUtils.rightTrim(operateUnit);
    }

    public String getCurrency2() {
        return currency2;
    }

    public void setCurrency2(String currency2) {
        this.currency2 = StringUtils.rightTrim(currency2);
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    /**
     * Accepts 0 or negative rates without any check.
     */
    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public double getPayRefFee() {
        return payRefFee;
    }

    public void setPayRefFee(double payRefFee) {
        this.payRefFee = payRefFee;
    }

    public String getVisaCode() {
        return visaCode;
    }

    public void setVisaCode(String visaCode) {
        this.visaCode = StringUtils.rightTrim(visaCode);
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = StringUtils.rightTrim(visaName);
    }

    public String getVisaSerialNo() {
        return visaSerialNo;
    }

    public void setVisaSerialNo(String visaSerialNo) {
        this.visaSerialNo = StringUtils.rightTrim(visaSerialNo);
    }

    public DateTime getPrintDate() {
        return printDate;
    }

    public void setPrintDate(DateTime printDate) {
        this.printDate = printDate;
    }

    public String getPrinterCode() {
        return printerCode;
    }

    public void setPrinterCode(String printerCode) {
        this.printerCode = StringUtils.rightTrim(printerCode);
    }

    public String getVisaHandler() {
        return visaHandler;
    }

    public void setVisaHandler(String visaHandler) {
        this.visaHandler = StringUtils.rightTrim(visaHandler);
    }

    public String getPayRefName() {
        return payRefName;
    }

    public void setPayRefName(String payRefName) {
        this.payRefName = StringUtils.rightTrim(payRefName);
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = StringUtils.rightTrim(identifyType);
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = StringUtils.rightTrim(identifyNumber);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getPayRefNo() {
        return payRefNo;
    }

    public void setPayRefNo(String payRefNo) {
        this.payRefNo = StringUtils.rightTrim(payRefNo);
    }

    public DateTime getPayRefDate() {
        return payRefDate;
    }

    public void setPayRefDate(DateTime payRefDate) {
        this.payRefDate = payRefDate;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * flag keeps any text; no allowed values are enforced.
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

    public double getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(double taxFee) {
        this.taxFee = taxFee;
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

    public void setCarProperty(double carProperty) {
        this.carProperty = carProperty;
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

    public double getBusinessFee() {
        return businessFee;
    }

    /**
     * Changes businessFee only; taxFee and the other fee fields keep their values.
     */
    public void setBusinessFee(double businessFee) {
        this.businessFee = businessFee;
    }

    public double getPersonalFee() {
        return personalFee;
    }

    public void setPersonalFee(double personalFee) {
        this.personalFee = personalFee;
    }

    public double getConstructionFee() {
        return constructionFee;
    }

    public void setConstructionFee(double constructionFee) {
        this.constructionFee = constructionFee;
    }

    public double getEducationFee() {
        return educationFee;
    }

    public void setEducationFee(double educationFee) {
        this.educationFee = educationFee;
    }

    public String getPayCommissionFlag() {
        return payCommissionFlag;
    }

    /**
     * Last setter; as elsewhere, only String setters trim, while number and date setters store
     * values unchanged.
     */
    public void setPayCommissionFlag(String payCommissionFlag) {
        this.payCommissionFlag = StringUtils.rightTrim(payCommissionFlag);
    }

}
