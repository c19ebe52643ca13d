/*
 * Carries one PrpJplanFeeHis row as String columns with accessors, plus setSchema, which copies
 * every field from another instance of this class. Beyond the columns shared with the coins
 * schemas, it also holds businessFee, currency2, payRefDate, payRefName, personalFee, printDate,
 * taxFee, visaCode and visaSerialNo. Ten of its fields have a getter but no setter: those nine and
 * comName. For those ten, setSchema is the one method in the class that assigns them, so their
 * values arrive by copying from another instance. As in the other schemas, values are never parsed
 * or checked, and every field reads "" on a new instance.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJplanFeeHis: one String field a column, all starting as "".
 */
public class PrpJplanFeeHisSchema implements Serializable {
    /**
     * Held at 1L, so the class's serialized identity does not shift as fields change. A field
     * added later comes back as null, not "", when an older stream is read, because
     * deserialization skips field initializers.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each field begins as "". For fields with a setter, that default lasts only until a setter
     * stores another value, null included.
     */
    private String accBookCode = "";
    private String accBookType = "";
    private String agentCode = "";
    private String appliCode = "";
    private String appliName = "";
    private String branchCode = "";
    /**
     * businessFee has a getter but no setter. Within this class only setSchema assigns it, so on a
     * new instance it stays "" until copied from another object.
     */
    private String businessFee = "";
    private String businessNature = "";
    private String businessType = "";
    private String businessType1 = "";
    private String carNatureCode = "";
    private String carProperty = "";
    private String centerCode = "";
    private String certiNo = "";
    private String certiType = "";
    private String claimNo = "";
    private String classCode = "";
    private String coinsCode = "";
    private String coinsFlag = "";
    private String coinsName = "";
    private String coinsType = "";
    private String comCode = "";
    /**
     * comName can be read but has no setter here. setSchema is the method in this class that
     * changes it.
     */
    private String comName = "";
    private String contractNo = "";
    private String currency1 = "";
    /**
     * currency2 appears in this schema but not in the coins schemas, and this class has no setter
     * for it. It is filled only by setSchema copying from another instance, and nothing links it
     * to currency1 or exchangeRate.
     */
    private String currency2 = "";
    private String dutyratio = "";
    private String endDate = "";
    private String exchangeRate = "";
    private String flag = "";
    private String handler1Code = "";
    private String handlerCode = "";
    private String insuredCode = "";
    private String insuredName = "";
    private String makeCom = "";
    private String ntplanfee = "";
    private String othFlag = "";
    private String payComCode = "";
    private String payNo = "";
    /**
     * payRefDate and payRefName have getters but no setters. Like the other getter-only fields,
     * they change within this class only through setSchema.
     */
    private String payRefDate = "";
    private String payRefFee = "";
    private String payRefName = "";
    private String payRefReason = "";
    private String payrefState = "";
    /**
     * personalFee, like the other amounts, is text with no setter. Parsing it must allow for "",
     * which new BigDecimal rejects with NumberFormatException.
     */
    private String personalFee = "";
    private String planDate = "";
    private String planFee = "";
    private String planFeeCNY = "";
    private String policyNo = "";
    /**
     * printDate is a getter-only String. Any date ordering applied to it is by characters, so it
     * follows time order only under a fixed-width layout.
     */
    private String printDate = "";
    private String realPayRefFee = "";
    private String recoverySerialNo = "";
    private String riskCode = "";
    private String serialNo = "";
    private String startDate = "";
    /**
     * taxFee is getter-only text, and this class does not compute it from planFee, vatax or any
     * other field.
     */
    private String taxFee = "";
    private String underWriteDate = "";
    private String useNatureCode = "";
    private String validDate = "";
    private String vatax = "";
    /**
     * visaCode and visaSerialNo are both getter-only. setSchema assigns them, so their values come
     * from the instance passed to it.
     */
    private String visaCode = "";
    private String visaSerialNo = "";
    private String voucherNo = "";
    private String yearMonth = "";

    /**
     * Getters return the stored reference unchanged, so a value set to null reads back as null and
     * an untouched one as "".
     */
    public String getAccBookCode() {
        return accBookCode;
    }

    /**
     * Setters assign without checks and return void. The fields that have no setter keep "" unless
     * setSchema overwrites them.
     */
    public void setAccBookCode(String accBookCode) {
        this.accBookCode = accBookCode;
    }

    public String getAccBookType() {
        return accBookType;
    }

    public void setAccBookType(String accBookType) {
        this.accBookType = accBookType;
    }

    public String getAgentCode() {
        return agentCode;
    }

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

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    /**
     * Returns "" on an instance that setSchema has never filled, since businessFee has no other
     * assignment in this class.
     */
    public String getBusinessFee() {
        return businessFee;
    }

    public String getBusinessNature() {
        return businessNature;
    }

    public void setBusinessNature(String businessNature) {
        this.businessNature = businessNature;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessType1() {
        return businessType1;
    }

    public void setBusinessType1(String businessType1) {
        this.businessType1 = businessType1;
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

    /**
     * There is no matching setComName, so comName here reflects either the "" default or the last
     * value copied in by setSchema.
     */
    public String getComName() {
        return comName;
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

    public String getDutyratio() {
        return dutyratio;
    }

    public void setDutyratio(String dutyratio) {
        this.dutyratio = dutyratio;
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

    public String getNtplanfee() {
        return ntplanfee;
    }

    public void setNtplanfee(String ntplanfee) {
        this.ntplanfee = ntplanfee;
    }

    public String getOthFlag() {
        return othFlag;
    }

    public void setOthFlag(String othFlag) {
        this.othFlag = othFlag;
    }

    public String getPayComCode() {
        return payComCode;
    }

    public void setPayComCode(String payComCode) {
        this.payComCode = payComCode;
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

    public String getPayRefFee() {
        return payRefFee;
    }

    public void setPayRefFee(String payRefFee) {
        this.payRefFee = payRefFee;
    }

    public String getPayRefName() {
        return payRefName;
    }

    public String getPayRefReason() {
        return payRefReason;
    }

    public void setPayRefReason(String payRefReason) {
        this.payRefReason = payRefReason;
    }

    public String getPayrefState() {
        return payrefState;
    }

    public void setPayrefState(String payrefState) {
        this.payrefState = payrefState;
    }

    public String getPersonalFee() {
        return personalFee;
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

    public String getPlanFeeCNY() {
        return planFeeCNY;
    }

    public void setPlanFeeCNY(String planFeeCNY) {
        this.planFeeCNY = planFeeCNY;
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

    public String getRealPayRefFee() {
        return realPayRefFee;
    }

    public void setRealPayRefFee(String realPayRefFee) {
        this.realPayRefFee = realPayRefFee;
    }

    public String getRecoverySerialNo() {
        return recoverySerialNo;
    }

    public void setRecoverySerialNo(String recoverySerialNo) {
        this.recoverySerialNo = recoverySerialNo;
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

    public String getVatax() {
        return vatax;
    }

    public void setVatax(String vatax) {
        this.vatax = vatax;
    }

    public String getVisaCode() {
        return visaCode;
    }

    public String getVisaSerialNo() {
        return visaSerialNo;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    /**
     * Overwrites every field, including the ten that have no setter, with the value from iSchema's
     * matching getter. This is why the method is the way to give those ten fields values inside
     * this class. Both objects then share immutable String references, so later changes to one
     * leave the other alone. A null iSchema throws NullPointerException on the first getter call,
     * before any field changes.
     */
    public void setSchema(PrpJplanFeeHisSchema iSchema) {
        this.accBookCode = iSchema.getAccBookCode();
        this.accBookType = iSchema.getAccBookType();
        this.agentCode = iSchema.getAgentCode();
        this.appliCode = iSchema.getAppliCode();
        this.appliName = iSchema.getAppliName();
        this.branchCode = iSchema.getBranchCode();
        // businessFee is copied here, and this is the one place in the class that assigns it.
        this.businessFee = iSchema.getBusinessFee();
        this.businessNature = iSchema.getBusinessNature();
        this.businessType = iSchema.getBusinessType();
        this.businessType1 = iSchema.getBusinessType1();
        this.carNatureCode = iSchema.getCarNatureCode();
        this.carProperty = iSchema.getCarProperty();
        this.centerCode = iSchema.getCenterCode();
        this.certiNo = iSchema.getCertiNo();
        this.certiType = iSchema.getCertiType();
        this.claimNo = iSchema.getClaimNo();
        this.classCode = iSchema.getClassCode();
        this.coinsCode = iSchema.getCoinsCode();
        this.coinsFlag = iSchema.getCoinsFlag();
        this.coinsName = iSchema.getCoinsName();
        this.coinsType = iSchema.getCoinsType();
        this.comCode = iSchema.getComCode();
        // The copy reads through getters, not fields. Since the class is not final, an overridden
        // getter in a subclass passed as iSchema decides the value stored.
        this.comName = iSchema.getComName();
        this.contractNo = iSchema.getContractNo();
        this.currency1 = iSchema.getCurrency1();
        this.currency2 = iSchema.getCurrency2();
        this.dutyratio = iSchema.getDutyratio();
        this.endDate = iSchema.getEndDate();
        this.exchangeRate = iSchema.getExchangeRate();
        this.flag = iSchema.getFlag();
        this.handler1Code = iSchema.getHandler1Code();
        this.handlerCode = iSchema.getHandlerCode();
        this.insuredCode = iSchema.getInsuredCode();
        this.insuredName = iSchema.getInsuredName();
        this.makeCom = iSchema.getMakeCom();
        this.ntplanfee = iSchema.getNtplanfee();
        this.othFlag = iSchema.getOthFlag();
        this.payComCode = iSchema.getPayComCode();
        this.payNo = iSchema.getPayNo();
        this.payRefDate = iSchema.getPayRefDate();
        this.payRefFee = iSchema.getPayRefFee();
        this.payRefName = iSchema.getPayRefName();
        this.payRefReason = iSchema.getPayRefReason();
        this.payrefState = iSchema.getPayrefState();
        this.personalFee = iSchema.getPersonalFee();
        this.planDate = iSchema.getPlanDate();
        this.planFee = iSchema.getPlanFee();
        this.planFeeCNY = iSchema.getPlanFeeCNY();
        this.policyNo = iSchema.getPolicyNo();
        this.printDate = iSchema.getPrintDate();
        this.realPayRefFee = iSchema.getRealPayRefFee();
        this.recoverySerialNo = iSchema.getRecoverySerialNo();
        this.riskCode = iSchema.getRiskCode();
        this.serialNo = iSchema.getSerialNo();
        this.startDate = iSchema.getStartDate();
        this.taxFee = iSchema.getTaxFee();
        this.underWriteDate = iSchema.getUnderWriteDate();
        this.useNatureCode = iSchema.getUseNatureCode();
        this.validDate = iSchema.getValidDate();
        this.vatax = iSchema.getVatax();
        this.visaCode = iSchema.getVisaCode();
        this.visaSerialNo = iSchema.getVisaSerialNo();
        this.voucherNo = iSchema.getVoucherNo();
        // A field added to this class needs a line here as well. Without it, setSchema would leave
        // that field at its previous value, which for a getter-only field is "" on a new instance.
        this.yearMonth = iSchema.getYearMonth();
    }
}
