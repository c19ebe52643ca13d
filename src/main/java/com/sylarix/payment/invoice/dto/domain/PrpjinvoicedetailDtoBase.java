package com.sylarix.payment.invoice.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * One invoice detail line as a plain bean. Every String field starts as "", every double as 0, and
 * every date as its own new DateTime, so a freshly built object returns no null from its getters.
 * Setters check nothing, either per field or across fields. For example, planFee, ntPlanFee and
 * vaTax are each set on their own, and nothing here keeps them in step.
 */
public class PrpjinvoicedetailDtoBase implements Serializable {

	/**
	 * The fixed UID lets streams written before fields were added or removed still be read.
	 * Changing it makes older serialized objects fail with InvalidClassException. When a stream
	 * lacks a field, deserialization leaves that field null or 0 rather than "", because field
	 * initializers do not run when an object is read back.
	 */
	private static final long serialVersionUID = 1L;
	// 发票批次号
	private String batchNo = "";
	// 发票代码
	private String invoiceCode = "";
	// 发票号码
	private String invoiceNo = "";
	// 发票类型
	private String invoiceType = "";
	// 扣款/逆票红字发票代码
	private String deductInvoiceCode = "";
	// 扣款/逆票红字发票号
	private String deductInvoiceNo = "";
	// 保单号
	private String certiNo = "";
	// 保单号码
	private String policyNo = "";
	// 批单号/保费通知书号
	private String planSerialNo = "";
	// 序号
	private String serialNo = "";
	// 币别
	private String currency = "";
	// 险种代码
	private String riskCode = "";
	// 产品细类
	private String kindCode = "";
	// 商品名称/数量
	private String quantity = "";
	// 商品名称/产品
	private String product = "";
	// 商品名称/型号
	private String models = "";
	// 商品名称/单位
	private String unit = "";
	// 未含税保费
	private double ntPlanFee = 0;
	// 含税保费
	private double planFee = 0;
	// 税额
	private double vaTax = 0;
	// 增值税税率
	private double vatRate = 0;
	// 保障开始日期
	private DateTime startDate = new DateTime();
	// 保障结束日期
	private DateTime endDate = new DateTime();
	// 保险有效日期
	private DateTime validDate = new DateTime();
	// 保险公司代码
	private String certerCode = "";
	// 出单日期
	private DateTime billingDate = new DateTime();
	// 折合人民币金额
	private double taxFeeCny = 0;
	// 凭证号
	private String voucherNo = "";
	// 凭证日期
	private DateTime voucherDate = new DateTime();
	// 保费通知书流水号
	private String planPayRefNo = "";
	// 备注1
	private String remark1 = "";
	// 备注2
	private String remark2 = "";
	// 备注3
	private String remark3 = "";
	// 被保险人证件号码
	private String certiID = "";
	// 纳税人识别号
	private String certiIDTax = "";
	// 手续费抵税金额
	private double allowTax = 0;
	// 核算日期
	private DateTime statDate = new DateTime();
	//产品代码
	private String prouductCode="";
	//客户代码
	private String customCode="";
	//事前单标识
	private String prepolicyMark="";
	//零税率标识
	private String zeroTaxFlag="";
	//税控管理方式
    private String taxManageFlag="";

	/**
	 * 发票批次号
	 * 
	 *            bBatchNo
	 */
	public void setBatchNo(String bBatchNo) {
		// The String setters from here through setCertiIDTax store StringUtils.rightTrim of the
		// argument, not the argument itself. So a value read back can be shorter than the one
		// passed: "P001  " comes back as "P001". Keys should be compared in that trimmed form.
		this.batchNo = StringUtils.rightTrim(bBatchNo);
	}

	/**
	 * 发票批次号
	 * 
	 * @return the String
	 */
	public String getBatchNo() {
		return this.batchNo;
	}

	/**
	 * 发票代码
	 * 
	 *            bInvoiceCode
	 */
	public void setInvoiceCode(String bInvoiceCode) {
		this.invoiceCode = StringUtils.rightTrim(bInvoiceCode);
	}

	/**
	 * 发票代码
	 * 
	 * @return the String
	 */
	public String getInvoiceCode() {
		return this.invoiceCode;
	}

	/**
	 * 发票号码
	 * 
	 *            bInvoiceNo
	 */
	public void setInvoiceNo(String bInvoiceNo) {
		this.invoiceNo = StringUtils.rightTrim(bInvoiceNo);
	}

	/**
	 * 发票号码
	 * 
	 * @return the String
	 */
	public String getInvoiceNo() {
		return this.invoiceNo;
	}

	/**
	 * 发票类型
	 * 
	 *            bInvoiceType
	 */
	public void setInvoiceType(String bInvoiceType) {
		this.invoiceType = StringUtils.rightTrim(bInvoiceType);
	}

	/**
	 * 发票类型
	 * 
	 * @return the String
	 */
	public String getInvoiceType() {
		return this.invoiceType;
	}

	/**
	 * 扣款/逆票红字发票代码
	 * 
	 *            bDeductInvoiceCode
	 */
	public void setDeductInvoiceCode(String bDeductInvoiceCode) {
		this.deductInvoiceCode = StringUtils.rightTrim(bDeductInvoiceCode);
	}

	/**
	 * 扣款/逆票红字发票代码
	 * 
	 * @return the String
	 */
	public String getDeductInvoiceCode() {
		return this.deductInvoiceCode;
	}

	/**
	 * 扣款/逆票红字发票号
	 * 
	 *            bDeductInvoiceNo
	 */
	public void setDeductInvoiceNo(String bDeductInvoiceNo) {
		this.deductInvoiceNo = StringUtils.rightTrim(bDeductInvoiceNo);
	}

	/**
	 * 扣款/逆票红字发票号
	 * 
	 * @return the String
	 */
	public String getDeductInvoiceNo() {
		return this.deductInvoiceNo;
	}

	/**
	 * 保单号
	 * 
	 *            bCertiNo
	 */
	public void setCertiNo(String bCertiNo) {
		this.certiNo = StringUtils.rightTrim(bCertiNo);
	}

	/**
	 * 保单号
	 * 
	 * @return the String
	 */
	public String getCertiNo() {
		return this.certiNo;
	}

	/**
	 * 保单号码
	 * 
	 *            bPolicyNo
	 */
	public void setPolicyNo(String bPolicyNo) {
		this.policyNo = StringUtils.rightTrim(bPolicyNo);
	}

	/**
	 * 保单号码
	 * 
	 * @return the String
	 */
	public String getPolicyNo() {
		return this.policyNo;
	}

	/**
	 * 批单号/保费通知书号
	 * 
	 *            bPlanSerialNo
	 */
	public void setPlanSerialNo(String bPlanSerialNo) {
		this.planSerialNo = StringUtils.rightTrim(bPlanSerialNo);
	}

	/**
	 * 批单号/保费通知书号
	 * 
	 * @return the String
	 */
	public String getPlanSerialNo() {
		return this.planSerialNo;
	}

	/**
	 * 序号
	 * 
	 *            bSerialNo
	 */
	public void setSerialNo(String bSerialNo) {
		this.serialNo = StringUtils.rightTrim(bSerialNo);
	}

	/**
	 * 序号
	 * 
	 * @return the String
	 */
	public String getSerialNo() {
		return this.serialNo;
	}

	/**
	 * 币别
	 * 
	 *            bCurrency
	 */
	public void setCurrency(String bCurrency) {
		this.currency = StringUtils.rightTrim(bCurrency);
	}

	/**
	 * 币别
	 * 
	 * @return the String
	 */
	public String getCurrency() {
		return this.currency;
	}

	/**
	 * 险种代码
	 * 
	 *            bRiskCode
	 */
	public void setRiskCode(String bRiskCode) {
		this.riskCode = StringUtils.rightTrim(bRiskCode);
	}

	/**
	 * 险种代码
	 * 
	 * @return the String
	 */
	public String getRiskCode() {
		return this.riskCode;
	}

	/**
	 * 产品细类
	 * 
	 *            bKindCode
	 */
	public void setKindCode(String bKindCode) {
		this.kindCode = StringUtils.rightTrim(bKindCode);
	}

	/**
	 * 产品细类
	 * 
	 * @return the String
	 */
	public String getKindCode() {
		return this.kindCode;
	}

	/**
	 * 商品名称 数量
	 * 
	 *            bQuantity
	 */
	public void setQuantity(String bQuantity) {
		this.quantity = StringUtils.rightTrim(bQuantity);
	}

	/**
	 * 商品名称 数量
	 * 
	 * @return the String
	 */
	public String getQuantity() {
		return this.quantity;
	}

	/**
	 * 商品名称 产品
	 * 
	 *            bProduct
	 */
	public void setProduct(String bProduct) {
		this.product = StringUtils.rightTrim(bProduct);
	}

	/**
	 * 商品名称 产品
	 * 
	 * @return the String
	 */
	public String getProduct() {
		return this.product;
	}

	/**
	 * 商品名称 型号
	 * 
	 *            bModels
	 */
	public void setModels(String bModels) {
		this.models = StringUtils.rightTrim(bModels);
	}

	/**
	 * 商品名称 型号
	 * 
	 * @return the String
	 */
	public String getModels() {
		return this.models;
	}

	/**
	 * 商品名称 单位
	 * 
	 *            bUnit
	 */
	public void setUnit(String bUnit) {
		this.unit = StringUtils.rightTrim(bUnit);
	}

	/**
	 * 商品名称 单位
	 * 
	 * @return the String
	 */
	public String getUnit() {
		return this.unit;
	}

	/**
	 * 未含税保费
	 * 
	 *            bNtPlanFee
	 */
	public void setNtPlanFee(double bNtPlanFee) {
		// Amounts and the rate are stored exactly as passed, with no rounding and no sign or range
		// check. Nothing here fixes whether vatRate is held as 0.06 or as 6, so every caller must
		// agree on one scale.
		this.ntPlanFee = bNtPlanFee;
	}

	/**
	 * 未含税保费
	 * 
	 * @return the double
	 */
	public double getNtPlanFee() {
		return this.ntPlanFee;
	}

	/**
	 * 含税保费
	 * 
	 *            bPlanFee
	 */
	public void setPlanFee(double bPlanFee) {
		this.planFee = bPlanFee;
	}

	/**
	 * 含税保费
	 * 
	 * @return the double
	 */
	public double getPlanFee() {
		return this.planFee;
	}

	/**
	 * 税额
	 * 
	 *            bVaTax
	 */
	public void setVaTax(double bVaTax) {
		this.vaTax = bVaTax;
	}

	/**
	 * 税额
	 * 
	 * @return the double
	 */
	public double getVaTax() {
		return this.vaTax;
	}

	/**
	 * 增值税税率
	 * 
	 *            bVatRate
	 */
	public void setVatRate(double bVatRate) {
		this.vatRate = bVatRate;
	}

	/**
	 * 增值税税率
	 * 
	 * @return the double
	 */
	public double getVatRate() {
		return this.vatRate;
	}

	/**
	 * 保障开始日期
	 * 
	 *            bStartDate
	 */
	public void setStartDate(DateTime bStartDate) {
		// The date setters store the passed object itself, not a copy, so the caller and this bean
		// share it afterwards. Passing null replaces the default, and the matching getter then
		// returns null.
		this.startDate = bStartDate;
	}

	/**
	 * 保障开始日期
	 * 
	 * @return the DateTime
	 */
	public DateTime getStartDate() {
		return this.startDate;
	}

	/**
	 * 保障结束日期
	 * 
	 *            bEndDate
	 */
	public void setEndDate(DateTime bEndDate) {
		this.endDate = bEndDate;
	}

	/**
	 * 保障结束日期
	 * 
	 * @return the DateTime
	 */
	public DateTime getEndDate() {
		return this.endDate;
	}

	/**
	 * 保险有效日期
	 * 
	 *            bValidDate
	 */
	public void setValidDate(DateTime bValidDate) {
		this.validDate = bValidDate;
	}

	/**
	 * 保险有效日期
	 * 
	 * @return the DateTime
	 */
	public DateTime getValidDate() {
		return this.validDate;
	}

	/**
	 * 保险公司代码
	 * 
	 *            bCerterCode
	 */
	public void setCerterCode(String bCerterCode) {
		this.certerCode = StringUtils.rightTrim(bCerterCode);
	}

	/**
	 * 保险公司代码
	 * 
	 * @return the String
	 */
	public String getCerterCode() {
		return this.certerCode;
	}

	/**
	 * 出单日期
	 * 
	 *            bBillingDate
	 */
	public void setBillingDate(DateTime bBillingDate) {
		this.billingDate = bBillingDate;
	}

	/**
	 * 出单日期
	 * 
	 * @return the DateTime
	 */
	public DateTime getBillingDate() {
		return this.billingDate;
	}

	/**
	 * 折合人民币金额
	 * 
	 *            bTaxFeeCny
	 */
	public void setTaxFeeCny(double bTaxFeeCny) {
		this.taxFeeCny = bTaxFeeCny;
	}

	/**
	 * 折合人民币金额
	 * 
	 * @return the double
	 */
	public double getTaxFeeCny() {
		return this.taxFeeCny;
	}

	/**
	 * 凭证号
	 * 
	 *            bVoucherNo
	 */
	public void setVoucherNo(String bVoucherNo) {
		this.voucherNo = StringUtils.rightTrim(bVoucherNo);
	}

	/**
	 * 凭证号
	 * 
	 * @return the String
	 */
	public String getVoucherNo() {
		return this.voucherNo;
	}

	/**
	 * 凭证日期
	 * 
	 *            bVoucherDate
	 */
	public void setVoucherDate(DateTime bVoucherDate) {
		this.voucherDate = bVoucherDate;
	}

	/**
	 * 凭证日期
	 * 
	 * @return the DateTime
	 */
	public DateTime getVoucherDate() {
		return this.voucherDate;
	}

	/**
	 * 保费通知书流水号
	 * 
	 *            bPlanPayRefNo
	 */
	public void setPlanPayRefNo(String bPlanPayRefNo) {
		this.planPayRefNo = StringUtils.rightTrim(bPlanPayRefNo);
	}

	/**
	 * 保费通知书流水号
	 * 
	 * @return the String
	 */
	public String getPlanPayRefNo() {
		return this.planPayRefNo;
	}

	/**
	 * 备注1
	 * 
	 *            bRemark1
	 */
	public void setRemark1(String bRemark1) {
		this.remark1 = StringUtils.rightTrim(bRemark1);
	}

	/**
	 * 备注1
	 * 
	 * @return the String
	 */
	public String getRemark1() {
		return this.remark1;
	}

	/**
	 * 备注2
	 * 
	 *            bRemark2
	 */
	public void setRemark2(String bRemark2) {
		this.remark2 = StringUtils.rightTrim(bRemark2);
	}

	/**
	 * 备注2
	 * 
	 * @return the String
	 */
	public String getRemark2() {
		return this.remark2;
	}

	/**
	 * 备注3
	 * 
	 *            bRemark3
	 */
	public void setRemark3(String bRemark3) {
		this.remark3 = StringUtils.rightTrim(bRemark3);
	}

	/**
	 * 备注3
	 * 
	 * @return the String
	 */
	public String getRemark3() {
		return this.remark3;
	}

	/**
	 * 被保险人证件号码
	 * 
	 *            bCertiID
	 */
	public void setCertiID(String bCertiID) {
		this.certiID = StringUtils.rightTrim(bCertiID);
	}

	/**
	 * 被保险人证件号码
	 * 
	 * @return the String
	 */
	public String getCertiID() {
		return this.certiID;
	}

	/**
	 * 纳税人识别号
	 * 
	 *            bCertiIDTax
	 */
	public void setCertiIDTax(String bCertiIDTax) {
		this.certiIDTax = StringUtils.rightTrim(bCertiIDTax);
	}

	/**
	 * 纳税人识别号
	 * 
	 * @return the String
	 */
	public String getCertiIDTax() {
		return this.certiIDTax;
	}

	public DateTime getStatDate() {
		return statDate;
	}

	/**
	 * Like the other date setters, this keeps the passed reference, and null is accepted.
	 */
	public void setStatDate(DateTime statDate) {
		this.statDate = statDate;
	}

	public double getAllowTax() {
		return allowTax;
	}

	/**
	 * allowTax is not tied to vaTax or planFee, and setting it changes neither of them.
	 */
	public void setAllowTax(double allowTax) {
		this.allowTax = allowTax;
	}
	

	public String getProuductCode() {
		return prouductCode;
	}

	/**
	 * From here on, the setters store the argument unchanged, without rightTrim. Trailing spaces
	 * and null are kept as given. The property name follows the field spelling prouductCode, so
	 * mapping by name must use that spelling.
	 */
	public void setProuductCode(String prouductCode) {
		this.prouductCode = prouductCode;
	}

	public String getCustomCode() {
		return customCode;
	}

	/**
	 * Stored untrimmed, so "C01 " and "C01" stay different values.
	 */
	public void setCustomCode(String customCode) {
		this.customCode = customCode;
	}

	public String getPrepolicyMark() {
		return prepolicyMark;
	}

	/**
	 * Stored untrimmed. The flag value is not checked against any set of allowed codes.
	 */
	public void setPrepolicyMark(String prepolicyMark) {
		this.prepolicyMark = prepolicyMark;
	}

	public String getZeroTaxFlag() {
		return zeroTaxFlag;
	}

	/**
	 * Stored untrimmed. No link to vatRate is kept: setting this flag leaves the rate as it was.
	 */
	public void setZeroTaxFlag(String zeroTaxFlag) {
		this.zeroTaxFlag = zeroTaxFlag;
	}

	public String getTaxManageFlag() {
		return taxManageFlag;
	}

	/**
	 * Stored untrimmed, with no check on the value.
	 */
	public void setTaxManageFlag(String taxManageFlag) {
		this.taxManageFlag = taxManageFlag;
	}
}
