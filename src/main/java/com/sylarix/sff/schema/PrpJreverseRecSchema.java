/*
 * Holds one PrpJreverseRec row in memory as a plain mutable bean: each column is a private String
 * that its own getter and setter read and write, with no check of format, length or null. Codes,
 * dates, amounts and rates are all kept as text, so any parsing or arithmetic is left to the
 * caller. setSchema overwrites every field from another instance, which lets a caller reuse one
 * object for a new row or take a field-by-field copy of an existing one. Because the class is
 * Serializable, a row can also be passed on in serialized form.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJreverseRec: one String field a column, all starting as "".
 */
public class PrpJreverseRecSchema implements Serializable {
    /**
     * Fixed at 1L so that a serialized row still reads back after the class is recompiled. If a
     * field is added later, an older stream brings it back as null rather than "", because
     * deserialization does not run the field initializers of a Serializable class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts non-null, so a freshly built row never hands a null to its callers. A
     * setter, however, stores whatever it is given, null included, so this holds only until
     * someone sets null.
     */
    private String agentCode = "";
    private String appliCode = "";
    private String appliName = "";
    /**
     * The getter and setter use the same spelling, so the JavaBeans property name is
     * businessNautre. Renaming only the field leaves the accessors and the property name
     * unchanged.
     */
    private String businessNautre = "";
    private String carNatureCode = "";
    private String carProperty = "";
    private String certiNo = "";
    private String certiType = "";
    private String claimNo = "";
    private String classCode = "";
    private String coinsCode = "";
    private String coinsFlag = "";
    private String coinsName = "";
    private String coinsType = "";
    private String comCode = "";
    private String contractNo = "";
    private String currency1 = "";
    private String currency2 = "";
    /**
     * Dates are text here, with no layout enforced. Comparing two of them as strings gives date
     * order only when both use one zero-padded, year-first layout; without padding, "9" sorts
     * after "10".
     */
    private String endDate = "";
    /**
     * The rate is kept as text like every other column, so nothing here rounds or validates it. A
     * caller that multiplies with it must parse it first and must cope with the default value of
     * an unset row.
     */
    private String exchangeRate = "";
    private String flag = "";
    private String handler1Code = "";
    private String handlerCode = "";
    private String identifyNumber = "";
    private String identifyType = "";
    private String insuredCode = "";
    private String insuredName = "";
    private String makeCom = "";
    private String operateDate = "";
    private String operateUnit = "";
    private String operatorCode = "";
    private String othFlag = "";
    private String payNo = "";
    private String payRefDate = "";
    /**
     * Amounts such as this one, planFee and taxFee keep exactly the digits and scale they were set
     * with. Nothing rounds them on the way in or out.
     */
    private String payRefFee = "";
    private String payRefName = "";
    private String payRefNo = "";
    private String payRefReason = "";
    private String payRefTimes = "";
    private String planDate = "";
    private String planFee = "";
    private String policyNo = "";
    private String printDate = "";
    private String printerCode = "";
    private String recFlag = "";
    private String remark = "";
    private String riskCode = "";
    private String serialNo = "";
    private String startDate = "";
    private String taxFee = "";
    private String underWriteDate = "";
    private String useNatureCode = "";
    private String validDate = "";
    private String visaCode = "";
    private String visaHandler = "";
    private String visaName = "";
    private String visaSerialNo = "";

    /**
     * Each getter returns the stored reference as is. Since String is immutable, a caller cannot
     * change the row through what it gets back.
     */
    public String getAgentCode() {
        return agentCode;
    }

    /**
     * Each setter assigns its argument without trimming or checking, so null, blank or over-long
     * text is stored exactly as given.
     */
    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getAppliCode() {
        return appliCode;
    }

    public void setAppliCode(String appliCode) {
        this.appliCode = appliCode;
    }

    public String getAppliName() {
        return appliName;
    }

    public void setAppliName(String appliName) {
        this.appliName = appliName;
    }

    public String getBusinessNautre() {
        return businessNautre;
    }

    public void setBusinessNautre(String businessNautre) {
        this.businessNautre = businessNautre;
    }

    public String getCarNatureCode() {
        return carNatureCode;
    }

    public void setCarNatureCode(String carNatureCode) {
        this.carNatureCode = carNatureCode;
    }

    public String getCarProperty() {
        return carProperty;
    }

    public void setCarProperty(String carProperty) {
        this.carProperty = carProperty;
    }

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getClaimNo() {
        return claimNo;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getCoinsCode() {
        return coinsCode;
    }

    public void setCoinsCode(String coinsCode) {
        this.coinsCode = coinsCode;
    }

    public String getCoinsFlag() {
        return coinsFlag;
    }

    public void setCoinsFlag(String coinsFlag) {
        this.coinsFlag = coinsFlag;
    }

    public String getCoinsName() {
        return coinsName;
    }

    public void setCoinsName(String coinsName) {
        this.coinsName = coinsName;
    }

    public String getCoinsType() {
        return coinsType;
    }

    public void setCoinsType(String coinsType) {
        this.coinsType = coinsType;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCurrency1() {
        return currency1;
    }

    public void setCurrency1(String currency1) {
        this.currency1 = currency1;
    }

    public String getCurrency2() {
        return currency2;
    }

    public void setCurrency2(String currency2) {
        this.currency2 = currency2;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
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

    public String getHandlerCode() {
        return handlerCode;
    }

    public void setHandlerCode(String handlerCode) {
        this.handlerCode = handlerCode;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public String getInsuredCode() {
        return insuredCode;
    }

    public void setInsuredCode(String insuredCode) {
        this.insuredCode = insuredCode;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getMakeCom() {
        return makeCom;
    }

    public void setMakeCom(String makeCom) {
        this.makeCom = makeCom;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateUnit() {
        return operateUnit;
    }

    public void setOperateUnit(String operateUnit) {
        this.operateUnit = operateUnit;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getOthFlag() {
        return othFlag;
    }

    public void setOthFlag(String othFlag) {
        this.othFlag = othFlag;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPayRefDate() {
        return payRefDate;
    }

    public void setPayRefDate(String payRefDate) {
        this.payRefDate = payRefDate;
    }

    public String getPayRefFee() {
        return payRefFee;
    }

    public void setPayRefFee(String payRefFee) {
        this.payRefFee = payRefFee;
    }

    public String getPayRefName() {
        return payRefName;
    }

    public void setPayRefName(String payRefName) {
        this.payRefName = payRefName;
    }

    public String getPayRefNo() {
        return payRefNo;
    }

    public void setPayRefNo(String payRefNo) {
        this.payRefNo = payRefNo;
    }

    public String getPayRefReason() {
        return payRefReason;
    }

    public void setPayRefReason(String payRefReason) {
        this.payRefReason = payRefReason;
    }

    public String getPayRefTimes() {
        return payRefTimes;
    }

    public void setPayRefTimes(String payRefTimes) {
        this.payRefTimes = payRefTimes;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getPlanFee() {
        return planFee;
    }

    public void setPlanFee(String planFee) {
        this.planFee = planFee;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getPrintDate() {
        return printDate;
    }

    public void setPrintDate(String printDate) {
        this.printDate = printDate;
    }

    public String getPrinterCode() {
        return printerCode;
    }

    public void setPrinterCode(String printerCode) {
        this.printerCode = printerCode;
    }

    public String getRecFlag() {
        return recFlag;
    }

    public void setRecFlag(String recFlag) {
        this.recFlag = recFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public String getUnderWriteDate() {
        return underWriteDate;
    }

    public void setUnderWriteDate(String underWriteDate) {
        this.underWriteDate = underWriteDate;
    }

    public String getUseNatureCode() {
        return useNatureCode;
    }

    public void setUseNatureCode(String useNatureCode) {
        this.useNatureCode = useNatureCode;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getVisaCode() {
        return visaCode;
    }

    public void setVisaCode(String visaCode) {
        this.visaCode = visaCode;
    }

    public String getVisaHandler() {
        return visaHandler;
    }

    public void setVisaHandler(String visaHandler) {
        this.visaHandler = visaHandler;
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public String getVisaSerialNo() {
        return visaSerialNo;
    }

    public void setVisaSerialNo(String visaSerialNo) {
        this.visaSerialNo = visaSerialNo;
    }

    /**
     * Overwrites all 57 fields of this object with the values of iSchema, reading them through its
     * getters, so a subclass that overrides a getter changes what gets copied. The two objects
     * then share String references, which is harmless because strings are immutable: a later
     * setter on either object leaves the other untouched. A null iSchema throws
     * NullPointerException at the first getter call, before any field has changed. Passing this
     * object itself leaves it as it was.
     */
    public void setSchema(PrpJreverseRecSchema iSchema) {
        // Each assignment stands alone, so their order does not matter. A new column needs its own
        // line here as well; without it, setSchema quietly keeps this object's old value for that
        // column.
        this.agentCode = iSchema.getAgentCode();
        this.appliCode = iSchema.getAppliCode();
        this.appliName = iSchema.getAppliName();
        this.businessNautre = iSchema.getBusinessNautre();
        this.carNatureCode = iSchema.getCarNatureCode();
        this.carProperty = iSchema.getCarProperty();
        this.certiNo = iSchema.getCertiNo();
        this.certiType = iSchema.getCertiType();
        this.claimNo = iSchema.getClaimNo();
        this.classCode = iSchema.getClassCode();
        this.coinsCode = iSchema.getCoinsCode();
        this.coinsFlag = iSchema.getCoinsFlag();
        this.coinsName = iSchema.getCoinsName();
        this.coinsType = iSchema.getCoinsType();
        this.comCode = iSchema.getComCode();
        this.contractNo = iSchema.getContractNo();
        this.currency1 = iSchema.getCurrency1();
        this.currency2 = iSchema.getCurrency2();
        this.endDate = iSchema.getEndDate();
        this.exchangeRate = iSchema.getExchangeRate();
        this.flag = iSchema.getFlag();
        this.handler1Code = iSchema.getHandler1Code();
        this.handlerCode = iSchema.getHandlerCode();
        this.identifyNumber = iSchema.getIdentifyNumber();
        this.identifyType = iSchema.getIdentifyType();
        this.insuredCode = iSchema.getInsuredCode();
        this.insuredName = iSchema.getInsuredName();
        this.makeCom = iSchema.getMakeCom();
        this.operateDate = iSchema.getOperateDate();
        this.operateUnit = iSchema.getOperateUnit();
        this.operatorCode = iSchema.getOperatorCode();
        this.othFlag = iSchema.getOthFlag();
        this.payNo = iSchema.getPayNo();
        this.payRefDate = iSchema.getPayRefDate();
        this.payRefFee = iSchema.getPayRefFee();
        this.payRefName = iSchema.getPayRefName();
        this.payRefNo = iSchema.getPayRefNo();
        this.payRefReason = iSchema.getPayRefReason();
        this.payRefTimes = iSchema.getPayRefTimes();
        this.planDate = iSchema.getPlanDate();
        this.planFee = iSchema.getPlanFee();
        this.policyNo = iSchema.getPolicyNo();
        this.printDate = iSchema.getPrintDate();
        this.printerCode = iSchema.getPrinterCode();
        this.recFlag = iSchema.getRecFlag();
        this.remark = iSchema.getRemark();
        this.riskCode = iSchema.getRiskCode();
        this.serialNo = iSchema.getSerialNo();
        this.startDate = iSchema.getStartDate();
        this.taxFee = iSchema.getTaxFee();
        this.underWriteDate = iSchema.getUnderWriteDate();
        this.useNatureCode = iSchema.getUseNatureCode();
        this.validDate = iSchema.getValidDate();
        this.visaCode = iSchema.getVisaCode();
        this.visaHandler = iSchema.getVisaHandler();
        this.visaName = iSchema.getVisaName();
        // Nothing is returned and nothing is checked, so copying a row that holds only defaults
        // resets this object to defaults as well.
        this.visaSerialNo = iSchema.getVisaSerialNo();
    }
}
