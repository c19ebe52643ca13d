/*
 * Carries one policy invoice plan record: certificate and policy identity, instalment and batch
 * numbers, applicant, insured, coinsurance, organisation, handler and agent details, policy dates,
 * flags, and amounts with tax. Every field has a default (empty string, 0 or a new DateTime) and
 * its own getter and setter. Every String setter passes its value through StringUtils.rightTrim,
 * while the numeric and DateTime setters store the argument directly. The class keeps no rules
 * between fields, and PrpjpolicyinvoiceDto extends it with further fields and clone support.
 */
package com.sylarix.payment.invoice.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpjpolicyinvoiceDtoBase implements Serializable{
	/**
	 * Kept at 1 so serialized records stay readable when fields change; fields absent from a
	 * stream are restored as null or 0 rather than the defaults below, since initializers do not
	 * run when deserializing.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every String field starts as "" rather than null, so a getter returns an empty string until
	 * its setter runs; after that the result is whatever rightTrim produced from the argument.
	 */
	private String certiNo = ""; // 证明号码 --- CertiNo
	private String policyNo = ""; // 保单号码 --- PolicyNo
	private String certiType = ""; // 单证类型 --- CertiType
	/**
	 * The int counters start at 0, so this class alone cannot tell an unset instalment or batch
	 * number from a real 0.
	 */
	private int planSerialNo = 0; // 期次 --- PlanSerialNo
	private int payNo = 0; // 批次号 --- PayNo
	private String payRefReason = ""; // 批退原因 --- PayRefReason
	private String appliCode = ""; // 投保人代码 --- AppliCode
	private String appliName = ""; // 投保人名 --- AppliName
	private String insuredCode = ""; // 主险被保人 --- InsuredCode
	private String insuredName = ""; // 被保人名称 --- InsuredName
	/**
	 * The coinsurance flag, code and name are stored independently; setting the flag neither
	 * clears nor requires the code and name.
	 */
	private String coinsFlag = ""; // 共保标志 --- CoinsFlag
	private String coinsCode = ""; // 共保代码 --- CoinsCode
	private String coinsName = ""; // 共保名称 --- CoinsName
	private String comCode = ""; // 机构代码 --- ComCode
	private String centerCode = ""; // 中心代码 --- CenterCode
	private String classCode = ""; // 业务大类 --- ClassCode
	private String riskCode = ""; // 险种代码 --- RiskCode
	private String kindCode = ""; // 序号 --- KindCode
	/**
	 * Each DateTime default is a fresh object per instance, so a new record shares no date object
	 * with another until a setter stores a shared reference.
	 */
	private DateTime startDate = new DateTime(); // 保险起期 --- StartDate
	private DateTime endDate = new DateTime(); // 保险止期 --- EndDate
	private DateTime validDate = new DateTime(); // 保单起期 --- ValidDate
	private DateTime underWriteDate = new DateTime(); // 缴费起始日期 --- UnderWriteDate
	/**
	 * Flags such as writeOffFlag, invPrintedFlag and realPayFlag are free-form strings; the class
	 * accepts any value and applies only rightTrim.
	 */
	private String writeOffFlag = ""; // 核销标志 --- WriteOffFlag
	private DateTime accountDate = new DateTime(); // 入帐日期 --- AccountDate
	private String handlerCode = ""; // 业务员代码 --- HandlerCode
	private String handlerName = ""; // 业务员名称 --- HandlerName
	private String agentCode = ""; // 中介代码 --- AgentCode
	private String agentName = ""; // 中介名 --- AgentName
	private String currency = ""; // 币别 --- Currency
	/**
	 * The amounts are plain doubles with no derived values: setting ntPlanFee 100 and taxFee 6
	 * leaves planFee unchanged, and payRefFee is not subtracted from anything here; binary doubles
	 * also cannot hold most decimal fractions exactly.
	 */
	private double ntPlanFee = 0; // 未税金额 --- NtPlanFee
	private double taxFee = 0; // 税额 --- TaxFee
	private double taxRate = 0; // 税率 --- TaxRate
	private double planFee = 0; // 含税金额 --- PlanFee
	private double payRefFee = 0; // 批退金额 --- PayRefFee
	private String invPrintedFlag = ""; // 发票打印标志 --- InvPrintedFlag
	private int invprintTimes = 0; // 发票打印次数 --- InvprintTimes
	private String realPayFlag = ""; // 实收标志 --- RealPayFlag
	private String poaType = ""; // POA类型 --- PoaType
	private String serialNo = ""; // 多标的 --- SerialNo
	private String certiID = ""; // 商户门店代码 --- CertiID
	private String certiIDTax = ""; // 商户门店代码 --- CertiIDTax

    
    //默认构造函数
    public PrpjpolicyinvoiceDtoBase() {

    }

    public void setCertiNo(String certiNo) {
        // rightTrim runs on every write, so the stored certificate number may differ from the
        // argument, and comparisons against it should use the trimmed form.
        this.certiNo = StringUtils.rightTrim(certiNo);
    }
    public String getCertiNo() {
        return certiNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = StringUtils.rightTrim(policyNo);
    }
    public String getPolicyNo() {
        return policyNo;
    }

    public void setCertiType(String certiType) {
        this.certiType = StringUtils.rightTrim(certiType);
    }
    public String getCertiType() {
        return certiType;
    }

    /**
     * Stored as given; zero and negative values are accepted, since no range is checked.
     */
    public void setPlanSerialNo(int planSerialNo) {
        this.planSerialNo = planSerialNo;
    }
    public int getPlanSerialNo() {
        return planSerialNo;
    }

    public void setPayNo(int payNo) {
        this.payNo = payNo;
    }
    public int getPayNo() {
        return payNo;
    }

    public void setPayRefReason(String payRefReason) {
        this.payRefReason = StringUtils.rightTrim(payRefReason);
    }
    public String getPayRefReason() {
        return payRefReason;
    }

    public void setAppliCode(String appliCode) {
        this.appliCode = StringUtils.rightTrim(appliCode);
    }
    public String getAppliCode() {
        return appliCode;
    }

    public void setAppliName(String appliName) {
        this.appliName = StringUtils.rightTrim(appliName);
    }
    public String getAppliName() {
        return appliName;
    }

    public void setInsuredCode(String insuredCode) {
        this.insuredCode = StringUtils.rightTrim(insuredCode);
    }
    public String getInsuredCode() {
        return insuredCode;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = StringUtils.rightTrim(insuredName);
    }
    public String getInsuredName() {
        return insuredName;
    }

    public void setCoinsFlag(String coinsFlag) {
        this.coinsFlag = StringUtils.rightTrim(coinsFlag);
    }
    public String getCoinsFlag() {
        return coinsFlag;
    }

    public void setCoinsCode(String coinsCode) {
        this.coinsCode = StringUtils.rightTrim(coinsCode);
    }
    public String getCoinsCode() {
        return coinsCode;
    }

    public void setCoinsName(String coinsName) {
        this.coinsName = StringUtils.rightTrim(coinsName);
    }
    public String getCoinsName() {
        return coinsName;
    }

    public void setComCode(String comCode) {
        this.comCode = StringUtils.rightTrim(comCode);
    }
    public String getComCode() {
        return comCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = StringUtils.rightTrim(centerCode);
    }
    public String getCenterCode() {
        return centerCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = StringUtils.rightTrim(classCode);
    }
    public String getClassCode() {
        return classCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = StringUtils.rightTrim(riskCode);
    }
    public String getRiskCode() {
        return riskCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = StringUtils.rightTrim(kindCode);
    }
    public String getKindCode() {
        return kindCode;
    }

    /**
     * The setter keeps the caller's reference and the getter hands it back, so the record and the
     * caller share one DateTime object rather than a copy.
     */
    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }
    public DateTime getStartDate() {
        return startDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }
    public DateTime getEndDate() {
        return endDate;
    }

    public void setValidDate(DateTime validDate) {
        this.validDate = validDate;
    }
    public DateTime getValidDate() {
        return validDate;
    }

    public void setUnderWriteDate(DateTime underWriteDate) {
        this.underWriteDate = underWriteDate;
    }
    public DateTime getUnderWriteDate() {
        return underWriteDate;
    }

    public void setWriteOffFlag(String writeOffFlag) {
        this.writeOffFlag = StringUtils.rightTrim(writeOffFlag);
    }
    public String getWriteOffFlag() {
        return writeOffFlag;
    }

    public void setAccountDate(DateTime accountDate) {
        this.accountDate = accountDate;
    }
    public DateTime getAccountDate() {
        return accountDate;
    }

    public void setHandlerCode(String handlerCode) {
        this.handlerCode = StringUtils.rightTrim(handlerCode);
    }
    public String getHandlerCode() {
        return handlerCode;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = StringUtils.rightTrim(handlerName);
    }
    public String getHandlerName() {
        return handlerName;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = StringUtils.rightTrim(agentCode);
    }
    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentName(String agentName) {
        this.agentName = StringUtils.rightTrim(agentName);
    }
    public String getAgentName() {
        return agentName;
    }

    /**
     * Currency is kept as a trimmed string beside the amounts; the amounts carry no currency of
     * their own, and no conversion happens in this class.
     */
    public void setCurrency(String currency) {
        this.currency = StringUtils.rightTrim(currency);
    }
    public String getCurrency() {
        return currency;
    }

    public void setNtPlanFee(double ntPlanFee) {
        this.ntPlanFee = ntPlanFee;
    }
    public double getNtPlanFee() {
        return ntPlanFee;
    }

    public void setTaxFee(double taxFee) {
        this.taxFee = taxFee;
    }
    public double getTaxFee() {
        return taxFee;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }
    public double getTaxRate() {
        return taxRate;
    }

    public void setPlanFee(double planFee) {
        this.planFee = planFee;
    }
    public double getPlanFee() {
        return planFee;
    }

    public void setPayRefFee(double payRefFee) {
        this.payRefFee = payRefFee;
    }
    public double getPayRefFee() {
        return payRefFee;
    }

    public void setInvPrintedFlag(String invPrintedFlag) {
        this.invPrintedFlag = StringUtils.rightTrim(invPrintedFlag);
    }
    public String getInvPrintedFlag() {
        return invPrintedFlag;
    }

    /**
     * The print count is only stored; nothing here increments it or ties it to invPrintedFlag, so
     * callers update both.
     */
    public void setInvprintTimes(int invprintTimes) {
        this.invprintTimes = invprintTimes;
    }
    public int getInvprintTimes() {
        return invprintTimes;
    }

    public void setRealPayFlag(String realPayFlag) {
        this.realPayFlag = StringUtils.rightTrim(realPayFlag);
    }
    public String getRealPayFlag() {
        return realPayFlag;
    }

    public void setPoaType(String poaType) {
        this.poaType = StringUtils.rightTrim(poaType);
    }
    public String getPoaType() {
        return poaType;
    }

    /**
     * serialNo also passes through rightTrim here, unlike setSerialNo in the invoice summary
     * class, which stores its argument unchanged.
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = StringUtils.rightTrim(serialNo);
    }
    public String getSerialNo() {
        return serialNo;
    }

    public void setCertiID(String certiID) {
        this.certiID = StringUtils.rightTrim(certiID);
    }
    public String getCertiID() {
        return certiID;
    }

	public String getCertiIDTax() {
		return certiIDTax;
	}

	/**
	 * Goes through the same rightTrim step as setCertiID, so both codes are handled alike on
	 * write.
	 */
	public void setCertiIDTax(String certiIDTax) {
		this.certiIDTax = StringUtils.rightTrim(certiIDTax);
	}

}
