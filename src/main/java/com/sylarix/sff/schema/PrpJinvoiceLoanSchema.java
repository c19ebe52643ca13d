/*
 * Holds one record of loan-related invoice data as mutable string and int fields, each read and
 * written through a getter and setter pair. Most string fields pass through Str.rightTrim both
 * when stored and when read, so callers get trimmed text however the field was filled. The two
 * date setters run their input through ChgDate.toFormat and keep only the first ten characters.
 * setSchema copies another instance field by field through its getters, and the paging fields
 * arrCount, pageCount and pageNum stay outside that copy.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJinvoiceLoanSchema implements Serializable {

	/**
	 * The fixed serialization identifier keeps serialized instances readable after the class
	 * changes, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 893443131862232462L;

	// @Field
	/** 证 (京 沪 粤) 出单证标识 */
	private String CertiType = "";

	/** 证 (京 沪 粤) 出单证号码 */
	private String CertiNo = "";

	/** 保单号 */
	private String PolicyNo = "";

	/** 交易流水号 */
	private String SerialNo = "";

	/** 险类 */
	private String ClassCode = "";

	/** 险种 */
	private String RiskCode = "";

	/** 经办合约 */
	private String ContractNo = "";

	/** 投保人代码 */
	private String AppliCode = "";

	/** 投保人名称 */
	private String AppliName = "";

	/** 被保人代码 */
	private String InsuredCode = "";

	/** 被保人名称 */
	private String InsuredName = "";

	/** 机构代码 */
	private String ComCode = "";

	/** 投保人单位性质 */
	private String SettleType = "";

	/** 代理人代码 */
	private String AgentCode = "";

	/** 协议号码 */
	private String AgreementNo = "";

	/** 业务结算日期 */
	private String SettleDate = "";

	/** 归属经理 */
	private String Handler1Code = "";

	/** 经办人 */
	private String HandlerCode = "";

	/** 币别 */
	private String Currency2 = "";

	/** 缴退费 */
	private String PayRefFee = "";

	/** 签证员代码 */
	private String VisaCode = "";

	/** 签证员名称 */
	private String VisaName = "";

	/** 签证员号码 */
	private String VisaSerialNo = "";

	/** 打印日期 */
	private String PrintDate = "";

	/** 打印人员 */
	private String PrinterCode = "";

	/** 缴费退费时间 */
	private String PayRefDate = "";

	/** 缴款方式 */
	private String BusinessNature = "";

	/** 核保员 */
	private String underWriteCode = "";

	/** 结算周期 */
	private int SettleCycle = 0;

	/** 结余期限 */
	private int balanceTerm = 0;

	/** 缴款人 */
	private String PayRefName = "";

	/** 缴退费次数 */
	private int payRefTimes = 0;

	/**
	 * Most string fields below follow this pattern: the setter stores Str.rightTrim of its
	 * argument and the getter applies Str.rightTrim again, so a value written straight into the
	 * field, as setSchema does, still comes out trimmed.
	 */
	public void setCertiType(String CertiType) {
		this.CertiType = Str.rightTrim(CertiType);
	}

	public String getCertiType() {
		return Str.rightTrim(CertiType);
	}

	public void setCertiNo(String CertiNo) {
		this.CertiNo = Str.rightTrim(CertiNo);
	}

	public String getCertiNo() {
		return Str.rightTrim(CertiNo);
	}

	public void setPolicyNo(String PolicyNo) {
		this.PolicyNo = Str.rightTrim(PolicyNo);
	}

	public String getPolicyNo() {
		return Str.rightTrim(PolicyNo);
	}

	public void setSerialNo(String SerialNo) {
		this.SerialNo = Str.rightTrim(SerialNo);
	}

	public String getSerialNo() {
		return Str.rightTrim(SerialNo);
	}

	public void setClassCode(String ClassCode) {
		this.ClassCode = Str.rightTrim(ClassCode);
	}

	public String getClassCode() {
		return Str.rightTrim(ClassCode);
	}

	public void setRiskCode(String RiskCode) {
		this.RiskCode = Str.rightTrim(RiskCode);
	}

	public String getRiskCode() {
		return Str.rightTrim(RiskCode);
	}

	public void setContractNo(String ContractNo) {
		this.ContractNo = Str.rightTrim(ContractNo);
	}

	public String getContractNo() {
		return Str.rightTrim(ContractNo);
	}

	public void setAppliCode(String AppliCode) {
		this.AppliCode = Str.rightTrim(AppliCode);
	}

	public String getAppliCode() {
		return Str.rightTrim(AppliCode);
	}

	public void setAppliName(String AppliName) {
		this.AppliName = Str.rightTrim(AppliName);
	}

	public String getAppliName() {
		return Str.rightTrim(AppliName);
	}

	public void setInsuredCode(String InsuredCode) {
		this.InsuredCode = Str.rightTrim(InsuredCode);
	}

	public String getInsuredCode() {
		return Str.rightTrim(InsuredCode);
	}

	public void setInsuredName(String InsuredName) {
		this.InsuredName = Str.rightTrim(InsuredName);
	}

	public String getInsuredName() {
		return Str.rightTrim(InsuredName);
	}

	public void setComCode(String ComCode) {
		this.ComCode = Str.rightTrim(ComCode);
	}

	public String getComCode() {
		return Str.rightTrim(ComCode);
	}

	public void setSettleType(String SettleType) {
		this.SettleType = Str.rightTrim(SettleType);
	}

	public String getSettleType() {
		return Str.rightTrim(SettleType);
	}

	public void setAgentCode(String AgentCode) {
		this.AgentCode = Str.rightTrim(AgentCode);
	}

	public String getAgentCode() {
		return Str.rightTrim(AgentCode);
	}

	public void setAgreementNo(String AgreementNo) {
		this.AgreementNo = Str.rightTrim(AgreementNo);
	}

	public String getAgreementNo() {
		return Str.rightTrim(AgreementNo);
	}

	/**
	 * Normalizes the settlement date through ChgDate.toFormat and stores an empty string when the
	 * result is null or empty. Otherwise it trims the result and keeps the first ten characters,
	 * so a nineteen-character result with a time part is cut to its ten-character date part. The
	 * trimmed result must hold at least ten characters, because substring(0, 10) throws
	 * StringIndexOutOfBoundsException on anything shorter.
	 */
	public void setSettleDate(String SettleDate) {
		ChgDate chgDate = new ChgDate();
		SettleDate = chgDate.toFormat(SettleDate);
		// The parameter has been reassigned to the formatted result, so these checks test
		// ChgDate's output, not the caller's raw input.
		if (SettleDate == null || SettleDate.length() == 0)
			this.SettleDate = "";
		else
			this.SettleDate = SettleDate.trim().substring(0, 10);
	}

	public String getSettleDate() {
		return Str.rightTrim(SettleDate);
	}

	public void setHandler1Code(String Handler1Code) {
		this.Handler1Code = Str.rightTrim(Handler1Code);
	}

	public String getHandler1Code() {
		return Str.rightTrim(Handler1Code);
	}

	public void setHandlerCode(String HandlerCode) {
		this.HandlerCode = Str.rightTrim(HandlerCode);
	}

	public String getHandlerCode() {
		return Str.rightTrim(HandlerCode);
	}

	public void setCurrency2(String Currency2) {
		this.Currency2 = Str.rightTrim(Currency2);
	}

	public String getCurrency2() {
		return Str.rightTrim(Currency2);
	}

	public void setPayRefFee(String PayRefFee) {
		this.PayRefFee = Str.rightTrim(PayRefFee);
	}

	public String getPayRefFee() {
		return Str.rightTrim(PayRefFee);
	}

	public void setVisaCode(String VisaCode) {
		this.VisaCode = Str.rightTrim(VisaCode);
	}

	public String getVisaCode() {
		return Str.rightTrim(VisaCode);
	}

	public void setVisaName(String VisaName) {
		this.VisaName = Str.rightTrim(VisaName);
	}

	public String getVisaName() {
		return Str.rightTrim(VisaName);
	}

	public void setVisaSerialNo(String VisaSerialNo) {
		this.VisaSerialNo = Str.rightTrim(VisaSerialNo);
	}

	public String getVisaSerialNo() {
		return Str.rightTrim(VisaSerialNo);
	}

	public void setPrintDate(String PrintDate) {
		this.PrintDate = Str.rightTrim(PrintDate);
	}

	public String getPrintDate() {
		return Str.rightTrim(PrintDate);
	}

	public void setPrinterCode(String PrinterCode) {
		this.PrinterCode = Str.rightTrim(PrinterCode);
	}

	public String getPrinterCode() {
		return Str.rightTrim(PrinterCode);
	}

	/**
	 * Same steps as setSettleDate: format with ChgDate.toFormat, store an empty string for a null
	 * or empty result, and otherwise keep the first ten characters of the trimmed result, which
	 * must be at least ten characters long.
	 */
	public void setPayRefDate(String PayRefDate) {
		ChgDate chgDate = new ChgDate();
		PayRefDate = chgDate.toFormat(PayRefDate);
		if (PayRefDate == null || PayRefDate.length() == 0)
			this.PayRefDate = "";
		else
			this.PayRefDate = PayRefDate.trim().substring(0, 10);
	}

	public String getPayRefDate() {
		return Str.rightTrim(PayRefDate);
	}

	public void setBusinessNature(String BusinessNature) {
		this.BusinessNature = Str.rightTrim(BusinessNature);
	}

	public String getBusinessNature() {
		return Str.rightTrim(BusinessNature);
	}

	/**
	 * Unlike the fields above, underWriteCode is stored and returned exactly as given, with no
	 * Str.rightTrim on either side, so trailing spaces from the caller remain.
	 */
	public String getUnderWriteCode() {
		return underWriteCode;
	}

	public void setUnderWriteCode(String underWriteCode) {
		this.underWriteCode = underWriteCode;
	}

	/**
	 * Reads every business field of iSchema through its getters and writes it straight into this
	 * instance. The copied values arrive already trimmed, and the setters, including their ChgDate
	 * formatting, are not run again. arrCount, pageCount and pageNum are not touched, so they keep
	 * this instance's values. iSchema must not be null, because its getters are called directly.
	 */
	public void setSchema(PrpJinvoiceLoanSchema iSchema) {
		this.CertiType = iSchema.getCertiType();
		this.CertiNo = iSchema.getCertiNo();
		this.PolicyNo = iSchema.getPolicyNo();
		this.SerialNo = iSchema.getSerialNo();
		this.payRefTimes = iSchema.getPayRefTimes();
		this.ClassCode = iSchema.getClassCode();
		this.RiskCode = iSchema.getRiskCode();
		this.ContractNo = iSchema.getContractNo();
		this.AppliCode = iSchema.getAppliCode();
		this.AppliName = iSchema.getAppliName();
		this.InsuredCode = iSchema.getInsuredCode();
		this.InsuredName = iSchema.getInsuredName();
		this.ComCode = iSchema.getComCode();
		this.SettleType = iSchema.getSettleType();
		this.AgentCode = iSchema.getAgentCode();
		this.AgreementNo = iSchema.getAgreementNo();
		this.SettleDate = iSchema.getSettleDate();
		this.Handler1Code = iSchema.getHandler1Code();
		this.HandlerCode = iSchema.getHandlerCode();
		this.Currency2 = iSchema.getCurrency2();
		this.PayRefFee = iSchema.getPayRefFee();
		this.VisaCode = iSchema.getVisaCode();
		this.VisaName = iSchema.getVisaName();
		this.VisaSerialNo = iSchema.getVisaSerialNo();
		this.PrintDate = iSchema.getPrintDate();
		this.PrinterCode = iSchema.getPrinterCode();
		this.PayRefDate = iSchema.getPayRefDate();
		this.BusinessNature = iSchema.getBusinessNature();
		this.underWriteCode = iSchema.getUnderWriteCode();
		this.SettleCycle = iSchema.getSettleCycle();
		this.balanceTerm = iSchema.getBalanceTerm();
		this.PayRefName= iSchema.getPayRefName();
	}

	/**
	 * SettleCycle, balanceTerm and payRefTimes are plain ints that start at 0 and are stored with
	 * no range check, so negative values pass through.
	 */
	public int getSettleCycle() {
		return SettleCycle;
	}

	public void setSettleCycle(int settleCycle) {
		SettleCycle = settleCycle;
	}

	public int getBalanceTerm() {
		return balanceTerm;
	}

	public void setBalanceTerm(int balanceTerm) {
		this.balanceTerm = balanceTerm;
	}

	/**
	 * PayRefName skips Str.rightTrim in both accessors, like underWriteCode, so the stored value
	 * comes back unchanged, including a null passed to the setter.
	 */
	public String getPayRefName() {
		return PayRefName;
	}

	public void setPayRefName(String payRefName) {
		PayRefName = payRefName;
	}

	/**
	 * This counter is public, so it can be written directly as well as through its accessors, and
	 * setSchema does not copy it.
	 */
	public int arrCount = 0;

	public int getArrCount() {
		return arrCount;
	}

	public void setArrCount(int arrCount) {
		this.arrCount = arrCount;
	}

	/**
	 * pageCount and pageNum are untrimmed strings that start empty and are stored and returned
	 * unchanged; setSchema leaves both out.
	 */
	private String pageCount = "";

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	private String pageNum = "";

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public int getPayRefTimes() {
		return payRefTimes;
	}

	public void setPayRefTimes(int payRefTimes) {
		this.payRefTimes = payRefTimes;
	}
}
