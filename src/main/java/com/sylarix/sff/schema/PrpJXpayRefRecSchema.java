/*
 * Carries one PrpJXpayRefRec row as ninety-six text properties, each read through its own getter,
 * while setSchema pulls every one of them from another instance at once. The class does no
 * parsing, defaulting or cross-field checking: whatever a setter or setSchema receives is what the
 * getters return. It keeps Object's equals, hashCode and toString, so two rows with equal values
 * are still unequal under equals and print as a class name with a hash.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJXpayRefRec: one String field a column, all starting as "".
 */
public class PrpJXpayRefRecSchema implements Serializable {
    /**
     * Kept explicit so older serialized rows still read after fields are added. Such a new field
     * comes back null rather than "" from an old stream, because field initializers do not run
     * when a Serializable class is deserialized.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Fields run in case-insensitive alphabetical order, except payRefTimes, which sits last.
     * setSchema copies them in the same order, so a column added in sequence is easy to match with
     * its copy line.
     */
    private String accBookCode = "";
    private String accBookType = "";
    /**
     * accountFlag, accountType, bank, bankAccount, bankCity, bankProv, bankType, payAmount,
     * receiverfullname, routeNum and visaSerialNo also appear in PrpJJXPaySchema and
     * PrpJJXPayHisSchema. No method here converts to or from those classes, so transferring these
     * values takes eleven separate getter and setter calls.
     */
    private String accountFlag = "";
    private String accountType = "";
    private String agentCode = "";
    private String appliCode = "";
    private String appliName = "";
    /**
     * The five fields whose names start with bank are independent strings. Nothing in this class
     * keeps them consistent with one another, so a caller that changes one must set the rest
     * itself.
     */
    private String bank = "";
    private String bankAccount = "";
    private String bankCity = "";
    private String bankProv = "";
    private String bankType = "";
    private String branchCode = "";
    /**
     * Every field ending in Fee, like payAmount and exchangeRate, is text. The class neither
     * parses nor rounds, so totals must be computed by the caller after converting each value, and
     * a value that is not a number is only found out there.
     */
    private String businessFee = "";
    private String businessNature = "";
    private String businessType = "";
    /**
     * businessType1 is its own column. Setting businessType never changes it, and setSchema copies
     * the two separately.
     */
    private String businessType1 = "";
    /**
     * calcDate and the other fields named as dates hold free text with no enforced pattern.
     * Comparing them as strings orders correctly only when every value uses the same fixed-width
     * pattern, such as the yyyy-MM-dd that PaymentCommon produces.
     */
    private String calcDate = "";
    private String carNatureCode = "";
    private String carProperty = "";
    private String centerCode = "";
    private String certiNo = "";
    private String certiType = "";
    private String chargeType = "";
    private String claimNo = "";
    private String classCode = "";
    private String coinsCode = "";
    private String coinsFlag = "";
    private String coinsName = "";
    private String coinsType = "";
    private String comCName = "";
    private String comCode = "";
    private String constructionFee = "";
    private String contractNo = "";
    /**
     * currency1 and currency2 are unrelated to each other and to exchangeRate here. No method
     * converts an amount or checks that a rate exists for a pair.
     */
    private String currency1 = "";
    private String currency2 = "";
    private String educationFee = "";
    private String endDate = "";
    private String endowmentperFee = "";
    /**
     * Stored as text, a rate keeps exactly the digits supplied, with none of the binary rounding a
     * double would add, until a caller parses it.
     */
    private String exchangeRate = "";
    private String flag = "";
    private String handlePayRefDate = "";
    private String handler1Code = "";
    /**
     * handlerCode follows handler1Code in the sort order. Each has its own accessors and copy
     * line, and neither is filled from the other.
     */
    private String handlerCode = "";
    private String identifyNumber = "";
    private String identifyType = "";
    private String insuredCode = "";
    private String insuredName = "";
    private String makeCom = "";
    private String medicalPerFee = "";
    private String operateDate = "";
    private String operateUnit = "";
    private String operatorCode = "";
    private String othFlag = "";
    private String payAmount = "";
    private String payComCode = "";
    private String payCommissionFlag = "";
    /**
     * paymentNo, payNo, payRefNo, serialNo, recoverySerialNo, visaSerialNo and voucherNo are
     * separate columns. This class enforces no uniqueness and no link between them, so a duplicate
     * or a mismatch is stored as given.
     */
    private String paymentNo = "";
    private String payNo = "";
    private String payRefDate = "";
    /**
     * payRefDatetime is not derived from payRefDate, nor the reverse. A caller that sets one and
     * not the other leaves the second at its previous value.
     */
    private String payRefDatetime = "";
    private String payRefFee = "";
    private String payRefName = "";
    private String payRefNo = "";
    private String payRefReason = "";
    /**
     * The accessors are spelled getPayrefState and setPayrefState, so JavaBeans introspection sees
     * a property named payrefState, not payRefState. Code that maps columns or request fields by
     * name must use this spelling.
     */
    private String payrefState = "";
    private String personalFee = "";
    private String planDate = "";
    private String planFee = "";
    private String policyNo = "";
    private String printDate = "";
    private String printerCode = "";
    /**
     * The bean property is receiverfullname, all lower case after the first letter, the same
     * spelling the two other schema classes use.
     */
    private String receiverfullname = "";
    private String recoverySerialNo = "";
    private String remark = "";
    private String riskCode = "";
    private String routeNum = "";
    private String serialNo = "";
    private String seriousillnessperFee = "";
    private String socialsecuritynumperFee = "";
    private String startDate = "";
    private String taxFee = "";
    private String underWriteDate = "";
    private String unemploymentperFee = "";
    private String unionduesFee = "";
    private String useNatureCode = "";
    private String validDate = "";
    private String visaCode = "";
    private String visaHandler = "";
    private String visaName = "";
    private String visaSerialNo = "";
    private String voucherNo = "";
    private String wageFee = "";
    private String yearawardperFee = "";
    private String yearMonth = "";
    /**
     * Declared last, outside the alphabetical run, and copied last in setSchema. Since it is text,
     * a count held here must be parsed before it can be incremented.
     */
    private String payRefTimes = "";

    /**
     * Getters hand back the stored reference. They return null only after a setter or setSchema
     * stored null, since every field starts non-null.
     */
    public String getAccBookCode() {
        return accBookCode;
    }

    /**
     * Setters assign without trimming or checking, so padding, null or overlong text passes
     * through unchanged to whatever later reads the row.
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

    public String getAccountFlag() {
        return accountFlag;
    }

    public void setAccountFlag(String accountFlag) {
        this.accountFlag = accountFlag;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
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

    /**
     * appliCode and appliName, like insuredCode and insuredName, are unlinked pairs. Setting a
     * code does not look up or fill the matching name.
     */
    public void setAppliCode(String appliCode) {
        this.appliCode = appliCode;
    }

    public String getAppliName() {
        return appliName;
    }

    public void setAppliName(String appliName) {
        this.appliName = appliName;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankProv() {
        return bankProv;
    }

    public void setBankProv(String bankProv) {
        this.bankProv = bankProv;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBusinessFee() {
        return businessFee;
    }

    public void setBusinessFee(String businessFee) {
        this.businessFee = businessFee;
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

    public String getCalcDate() {
        return calcDate;
    }

    public void setCalcDate(String calcDate) {
        this.calcDate = calcDate;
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

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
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

    /**
     * coinsCode, coinsFlag, coinsName and coinsType are four separate values. The class fills none
     * of them from another, so a code can sit next to a blank name.
     */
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

    public String getComCName() {
        return comCName;
    }

    /**
     * comCode, branchCode, centerCode, makeCom, payComCode and operateUnit are distinct columns.
     * Storing one fills none of the others.
     */
    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getConstructionFee() {
        return constructionFee;
    }

    public void setConstructionFee(String constructionFee) {
        this.constructionFee = constructionFee;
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

    public String getEducationFee() {
        return educationFee;
    }

    public void setEducationFee(String educationFee) {
        this.educationFee = educationFee;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * endDate and startDate are stored separately. Nothing here checks that the end is not before
     * the start.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndowmentperFee() {
        return endowmentperFee;
    }

    public void setEndowmentperFee(String endowmentperFee) {
        this.endowmentperFee = endowmentperFee;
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

    /**
     * flag, othFlag, coinsFlag, accountFlag and payCommissionFlag accept any string. The class
     * limits none of them to a fixed set of codes.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getHandlePayRefDate() {
        return handlePayRefDate;
    }

    public void setHandlePayRefDate(String handlePayRefDate) {
        this.handlePayRefDate = handlePayRefDate;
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

    /**
     * identifyNumber and identifyType are independent. No format check on the number depends on
     * the type value.
     */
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

    public String getMedicalPerFee() {
        return medicalPerFee;
    }

    public void setMedicalPerFee(String medicalPerFee) {
        this.medicalPerFee = medicalPerFee;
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

    public String getPayAmount() {
        return payAmount;
    }

    /**
     * No check relates payAmount to payRefFee, planFee or the other amounts. If they disagree, the
     * row keeps every value exactly as set.
     */
    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayComCode() {
        return payComCode;
    }

    public void setPayComCode(String payComCode) {
        this.payComCode = payComCode;
    }

    public String getPayCommissionFlag() {
        return payCommissionFlag;
    }

    public void setPayCommissionFlag(String payCommissionFlag) {
        this.payCommissionFlag = payCommissionFlag;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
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

    public String getPayRefDatetime() {
        return payRefDatetime;
    }

    public void setPayRefDatetime(String payRefDatetime) {
        this.payRefDatetime = payRefDatetime;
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

    public String getPayrefState() {
        return payrefState;
    }

    public void setPayrefState(String payrefState) {
        this.payrefState = payrefState;
    }

    public String getPersonalFee() {
        return personalFee;
    }

    public void setPersonalFee(String personalFee) {
        this.personalFee = personalFee;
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

    /**
     * PaymentCommon.queryPrpDagreement binds a policy number exactly as passed. Because this
     * setter does not trim, a padded value stored here would match no PrpCmain row there, and the
     * returned dto would have nothing filled in by the query.
     */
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

    public String getReceiverfullname() {
        return receiverfullname;
    }

    public void setReceiverfullname(String receiverfullname) {
        this.receiverfullname = receiverfullname;
    }

    public String getRecoverySerialNo() {
        return recoverySerialNo;
    }

    public void setRecoverySerialNo(String recoverySerialNo) {
        this.recoverySerialNo = recoverySerialNo;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Free text, with no length limit in this class.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getRouteNum() {
        return routeNum;
    }

    /**
     * routeNum, like the other bank fields shared with the PrpJJXPay schemas, moves between those
     * classes only field by field.
     */
    public void setRouteNum(String routeNum) {
        this.routeNum = routeNum;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSeriousillnessperFee() {
        return seriousillnessperFee;
    }

    public void setSeriousillnessperFee(String seriousillnessperFee) {
        this.seriousillnessperFee = seriousillnessperFee;
    }

    public String getSocialsecuritynumperFee() {
        return socialsecuritynumperFee;
    }

    public void setSocialsecuritynumperFee(String socialsecuritynumperFee) {
        this.socialsecuritynumperFee = socialsecuritynumperFee;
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

    public String getUnemploymentperFee() {
        return unemploymentperFee;
    }

    public void setUnemploymentperFee(String unemploymentperFee) {
        this.unemploymentperFee = unemploymentperFee;
    }

    public String getUnionduesFee() {
        return unionduesFee;
    }

    public void setUnionduesFee(String unionduesFee) {
        this.unionduesFee = unionduesFee;
    }

    public String getUseNatureCode() {
        return useNatureCode;
    }

    /**
     * carNatureCode, carProperty and useNatureCode are plain text, with no list of allowed values
     * enforced here.
     */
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

    /**
     * visaCode, visaName and visaHandler are separate values. visaName is not derived from
     * visaCode.
     */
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

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getWageFee() {
        return wageFee;
    }

    public void setWageFee(String wageFee) {
        this.wageFee = wageFee;
    }

    public String getYearawardperFee() {
        return yearawardperFee;
    }

    public void setYearawardperFee(String yearawardperFee) {
        this.yearawardperFee = yearawardperFee;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    /**
     * yearMonth is text with no pattern enforced, and a value set here is not checked against any
     * of the date fields.
     */
    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getPayRefTimes() {
        return payRefTimes;
    }

    public void setPayRefTimes(String payRefTimes) {
        this.payRefTimes = payRefTimes;
    }

    /**
     * Reads all ninety-six getters of iSchema and assigns each result, so afterwards this object
     * holds exactly the source values, nulls included, and none of its own survive. A null iSchema
     * throws NullPointerException at the first getter, before any field changes, and a call with
     * this instance itself changes nothing. Both objects then share the same String instances,
     * which is harmless because Strings are immutable and a later setter on one does not reach the
     * other.
     */
    public void setSchema(PrpJXpayRefRecSchema iSchema) {
        this.accBookCode = iSchema.getAccBookCode();
        this.accBookType = iSchema.getAccBookType();
        this.accountFlag = iSchema.getAccountFlag();
        this.accountType = iSchema.getAccountType();
        this.agentCode = iSchema.getAgentCode();
        this.appliCode = iSchema.getAppliCode();
        this.appliName = iSchema.getAppliName();
        this.bank = iSchema.getBank();
        this.bankAccount = iSchema.getBankAccount();
        this.bankCity = iSchema.getBankCity();
        this.bankProv = iSchema.getBankProv();
        this.bankType = iSchema.getBankType();
        this.branchCode = iSchema.getBranchCode();
        this.businessFee = iSchema.getBusinessFee();
        this.businessNature = iSchema.getBusinessNature();
        this.businessType = iSchema.getBusinessType();
        this.businessType1 = iSchema.getBusinessType1();
        this.calcDate = iSchema.getCalcDate();
        this.carNatureCode = iSchema.getCarNatureCode();
        this.carProperty = iSchema.getCarProperty();
        this.centerCode = iSchema.getCenterCode();
        this.certiNo = iSchema.getCertiNo();
        this.certiType = iSchema.getCertiType();
        this.chargeType = iSchema.getChargeType();
        this.claimNo = iSchema.getClaimNo();
        this.classCode = iSchema.getClassCode();
        this.coinsCode = iSchema.getCoinsCode();
        this.coinsFlag = iSchema.getCoinsFlag();
        this.coinsName = iSchema.getCoinsName();
        this.coinsType = iSchema.getCoinsType();
        this.comCName = iSchema.getComCName();
        this.comCode = iSchema.getComCode();
        this.constructionFee = iSchema.getConstructionFee();
        this.contractNo = iSchema.getContractNo();
        this.currency1 = iSchema.getCurrency1();
        this.currency2 = iSchema.getCurrency2();
        this.educationFee = iSchema.getEducationFee();
        this.endDate = iSchema.getEndDate();
        this.endowmentperFee = iSchema.getEndowmentperFee();
        this.exchangeRate = iSchema.getExchangeRate();
        this.flag = iSchema.getFlag();
        this.handlePayRefDate = iSchema.getHandlePayRefDate();
        this.handler1Code = iSchema.getHandler1Code();
        this.handlerCode = iSchema.getHandlerCode();
        this.identifyNumber = iSchema.getIdentifyNumber();
        this.identifyType = iSchema.getIdentifyType();
        this.insuredCode = iSchema.getInsuredCode();
        this.insuredName = iSchema.getInsuredName();
        this.makeCom = iSchema.getMakeCom();
        this.medicalPerFee = iSchema.getMedicalPerFee();
        this.operateDate = iSchema.getOperateDate();
        this.operateUnit = iSchema.getOperateUnit();
        this.operatorCode = iSchema.getOperatorCode();
        this.othFlag = iSchema.getOthFlag();
        this.payAmount = iSchema.getPayAmount();
        this.payComCode = iSchema.getPayComCode();
        this.payCommissionFlag = iSchema.getPayCommissionFlag();
        this.paymentNo = iSchema.getPaymentNo();
        this.payNo = iSchema.getPayNo();
        this.payRefDate = iSchema.getPayRefDate();
        this.payRefDatetime = iSchema.getPayRefDatetime();
        this.payRefFee = iSchema.getPayRefFee();
        this.payRefName = iSchema.getPayRefName();
        this.payRefNo = iSchema.getPayRefNo();
        this.payRefReason = iSchema.getPayRefReason();
        this.payrefState = iSchema.getPayrefState();
        this.personalFee = iSchema.getPersonalFee();
        this.planDate = iSchema.getPlanDate();
        this.planFee = iSchema.getPlanFee();
        this.policyNo = iSchema.getPolicyNo();
        this.printDate = iSchema.getPrintDate();
        this.printerCode = iSchema.getPrinterCode();
        this.receiverfullname = iSchema.getReceiverfullname();
        this.recoverySerialNo = iSchema.getRecoverySerialNo();
        this.remark = iSchema.getRemark();
        this.riskCode = iSchema.getRiskCode();
        this.routeNum = iSchema.getRouteNum();
        this.serialNo = iSchema.getSerialNo();
        this.seriousillnessperFee = iSchema.getSeriousillnessperFee();
        this.socialsecuritynumperFee = iSchema.getSocialsecuritynumperFee();
        this.startDate = iSchema.getStartDate();
        this.taxFee = iSchema.getTaxFee();
        this.underWriteDate = iSchema.getUnderWriteDate();
        this.unemploymentperFee = iSchema.getUnemploymentperFee();
        this.unionduesFee = iSchema.getUnionduesFee();
        this.useNatureCode = iSchema.getUseNatureCode();
        this.validDate = iSchema.getValidDate();
        this.visaCode = iSchema.getVisaCode();
        this.visaHandler = iSchema.getVisaHandler();
        this.visaName = iSchema.getVisaName();
        this.visaSerialNo = iSchema.getVisaSerialNo();
        this.voucherNo = iSchema.getVoucherNo();
        this.wageFee = iSchema.getWageFee();
        this.yearawardperFee = iSchema.getYearawardperFee();
        this.yearMonth = iSchema.getYearMonth();
        // Adding a column means a field, a getter, a setter and a line in this method. Leaving out
        // the line makes copies keep the target's previous value for that column, with no error.
        this.payRefTimes = iSchema.getPayRefTimes();
    }
}
