package com.sylarix.payment.invoice.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * Header record of one invoice as a plain bean. Defaults are "" for Strings, 0 for doubles and a
 * separate new DateTime per date field. Setters do no cross-field checks, so amounts, currency and
 * the CNY amount must be kept consistent by the caller.
 */
public class PrpjinvoicemainDtoBase implements Serializable {

	/**
	 * The fixed UID keeps older streams readable after field changes. Fields missing from an old
	 * stream come back null or 0, not "", because initializers are skipped on deserialization.
	 */
	private static final long serialVersionUID = 1L;
	// 发票批次号
	private String batchNo = "";
	// 发票代码
	private String invoiceCode = "";
	// 发票号码
	private String invoiceNo = "";
	// VISA平台流水号
	private String visaSerialNo = "";
	// 开票类型
	private String billingType = "";
	// 发票状态
	private String invoiceStatus = "";
	// 开票结算点代码
	private String billingObjCode = "";
	// 开票结算点名称
	private String billingObjName = "";
	// 发票类型
	private String invoiceType = "";
	// 发票抬头
	private String invoiceHeader = "";
	// 购货单位
	private String taxPayer = "";
	// 纳税识别号
	private String buyDentifNumber = "";
	// 购货单位地址
	private String buyAddress = "";
	// 购货单位电话
	private String buyTelephone = "";
	// 购货单位开户行
	private String buyBankNo = "";
	// 购货单位银行账号
	private String buyBankAccount = "";
	// 币别
	private String currency = "";
	// 不含税金额
	private double ntPlanFee = 0;
	// 增值税税率
	private double vatRate = 0;
	// 增值税额
	private double vaTax = 0;
	// 含税金额
	private double planFee = 0;
	// 中心代码
	private String centerCode = "";
	// 开票机构代码
	private String billingComCode = "";
	// 开票机构名称
	private String billingComCName = "";
	// 收款人
	private String payEe = "";
	// 复核人
	private String reviewPerson = "";
	// 制单人
	private String drawer = "";
	// 备注
	private String remark = "";
	// 增值税货物或应税劳务、服务名称
	private String product = "";
	// 含税保费 人民币
	private double planFeeCNY = 0;
	// 可抵扣税额
	private double allowTax = 0;
	// 出单日期
	private DateTime billingDate = new DateTime();
	// 申请开票信息提供日
	private DateTime applyDate = new DateTime();
	// 开票信息返回日
	private DateTime returnBilDate = new DateTime();
	// 取消开票信息日
	private DateTime returnCanlDate = new DateTime();
	// 退回原因描述（开票/批改/取消）
	private String reasonDes = "";
	// 备注一
	private String remark1 = "";
	// 备注二
	private String remark2 = "";
	// 纳税人识别号
	private String buydenticode = "";
	// 扣款/逆票红字发票代码
	private String deductInvoiceCode = "";
	// 扣款/逆票红字发票号
	private String deductIInvoiceNo = "";
	// 扣款日期
	private DateTime deductDate = new DateTime();
	// 备注三
	private String remark3 = "";
	// 备注四
	private String remark4 = "";
	// 销货单位纳税人识别号
	private String saledentifnumber = "";
	// 计税方式
	private String taxMode = "";
	//已抵扣税额
	private double taxDeduction=0;
	
	/**
	 * 发票批次号
	 * 
	 *            bBatchNo
	 */
	public void setBatchNo(String bBatchNo) {
		// The String setters from here through setRemark2 store StringUtils.rightTrim of the
		// argument. For example, "B2024  " is kept as "B2024".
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
	 * VISA平台流水号
	 * 
	 *            bVisaSerialNo
	 */
	public void setVisaSerialNo(String bVisaSerialNo) {
		this.visaSerialNo = StringUtils.rightTrim(bVisaSerialNo);
	}

	/**
	 * VISA平台流水号
	 * 
	 * @return the String
	 */
	public String getVisaSerialNo() {
		return this.visaSerialNo;
	}

	/**
	 * 开票类型
	 * 
	 *            bBillingType
	 */
	public void setBillingType(String bBillingType) {
		this.billingType = StringUtils.rightTrim(bBillingType);
	}

	/**
	 * 开票类型
	 * 
	 * @return the String
	 */
	public String getBillingType() {
		return this.billingType;
	}

	/**
	 * 发票状态
	 * 
	 *            bInvoiceStatus
	 */
	public void setInvoiceStatus(String bInvoiceStatus) {
		this.invoiceStatus = StringUtils.rightTrim(bInvoiceStatus);
	}

	/**
	 * 发票状态
	 * 
	 * @return the String
	 */
	public String getInvoiceStatus() {
		return this.invoiceStatus;
	}

	/**
	 * 开票结算点代码
	 * 
	 *            bBillingObjCode
	 */
	public void setBillingObjCode(String bBillingObjCode) {
		this.billingObjCode = StringUtils.rightTrim(bBillingObjCode);
	}

	/**
	 * 开票结算点代码
	 * 
	 * @return the String
	 */
	public String getBillingObjCode() {
		return this.billingObjCode;
	}

	/**
	 * 开票结算点名称
	 * 
	 *            bBillingObjName
	 */
	public void setBillingObjName(String bBillingObjName) {
		this.billingObjName = StringUtils.rightTrim(bBillingObjName);
	}

	/**
	 * 开票结算点名称
	 * 
	 * @return the String
	 */
	public String getBillingObjName() {
		return this.billingObjName;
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
	 * 发票抬头
	 * 
	 *            bInvoiceHeader
	 */
	public void setInvoiceHeader(String bInvoiceHeader) {
		this.invoiceHeader = StringUtils.rightTrim(bInvoiceHeader);
	}

	/**
	 * 发票抬头
	 * 
	 * @return the String
	 */
	public String getInvoiceHeader() {
		return this.invoiceHeader;
	}

	/**
	 * 购货单位
	 * 
	 *            bTaxPayer
	 */
	public void setTaxPayer(String bTaxPayer) {
		this.taxPayer = StringUtils.rightTrim(bTaxPayer);
	}

	/**
	 * 购货单位
	 * 
	 * @return the String
	 */
	public String getTaxPayer() {
		return this.taxPayer;
	}

	/**
	 * 纳税识别号
	 * 
	 *            bBuyDentifNumber
	 */
	public void setBuyDentifNumber(String bBuyDentifNumber) {
		// buyDentifNumber is trimmed and is a different field from buydenticode further down.
		// Setting one leaves the other as it was.
		this.buyDentifNumber = StringUtils.rightTrim(bBuyDentifNumber);
	}

	/**
	 * 纳税识别号
	 * 
	 * @return the String
	 */
	public String getBuyDentifNumber() {
		return this.buyDentifNumber;
	}

	/**
	 * 购货单位地址
	 * 
	 *            bBuyAddress
	 */
	public void setBuyAddress(String bBuyAddress) {
		this.buyAddress = StringUtils.rightTrim(bBuyAddress);
	}

	/**
	 * 购货单位地址
	 * 
	 * @return the String
	 */
	public String getBuyAddress() {
		return this.buyAddress;
	}

	/**
	 * 购货单位电话
	 * 
	 *            bBuyTelephone
	 */
	public void setBuyTelephone(String bBuyTelephone) {
		this.buyTelephone = StringUtils.rightTrim(bBuyTelephone);
	}

	/**
	 * 购货单位电话
	 * 
	 * @return the String
	 */
	public String getBuyTelephone() {
		return this.buyTelephone;
	}

	/**
	 * 购货单位开户行
	 * 
	 *            bBuyBankNo
	 */
	public void setBuyBankNo(String bBuyBankNo) {
		this.buyBankNo = StringUtils.rightTrim(bBuyBankNo);
	}

	/**
	 * 购货单位开户行
	 * 
	 * @return the String
	 */
	public String getBuyBankNo() {
		return this.buyBankNo;
	}

	/**
	 * 购货单位银行账号
	 * 
	 *            bBuyBankAccount
	 */
	public void setBuyBankAccount(String bBuyBankAccount) {
		this.buyBankAccount = StringUtils.rightTrim(bBuyBankAccount);
	}

	/**
	 * 购货单位银行账号
	 * 
	 * @return the String
	 */
	public String getBuyBankAccount() {
		return this.buyBankAccount;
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
	 * 不含税金额
	 * 
	 *            bNtPlanFee
	 */
	public void setNtPlanFee(double bNtPlanFee) {
		// Stored as passed. ntPlanFee, vatRate, vaTax and planFee are independent fields, so no
		// one of them is derived from the others here.
		this.ntPlanFee = bNtPlanFee;
	}

	/**
	 * 不含税金额
	 * 
	 * @return the double
	 */
	public double getNtPlanFee() {
		return this.ntPlanFee;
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
	 * 增值税额
	 * 
	 *            bVaTax
	 */
	public void setVaTax(double bVaTax) {
		this.vaTax = bVaTax;
	}

	/**
	 * 增值税额
	 * 
	 * @return the double
	 */
	public double getVaTax() {
		return this.vaTax;
	}

	/**
	 * 含税金额
	 * 
	 *            bPlanFee
	 */
	public void setPlanFee(double bPlanFee) {
		this.planFee = bPlanFee;
	}

	/**
	 * 含税金额
	 * 
	 * @return the double
	 */
	public double getPlanFee() {
		return this.planFee;
	}

	/**
	 * 中心代码
	 * 
	 *            bCenterCode
	 */
	public void setCenterCode(String bCenterCode) {
		this.centerCode = StringUtils.rightTrim(bCenterCode);
	}

	/**
	 * 中心代码
	 * 
	 * @return the String
	 */
	public String getCenterCode() {
		return this.centerCode;
	}

	/**
	 * 开票机构代码
	 * 
	 *            bBillingComCode
	 */
	public void setBillingComCode(String bBillingComCode) {
		this.billingComCode = StringUtils.rightTrim(bBillingComCode);
	}

	/**
	 * 开票机构代码
	 * 
	 * @return the String
	 */
	public String getBillingComCode() {
		return this.billingComCode;
	}

	/**
	 * 开票机构名称
	 * 
	 *            bBillingComCName
	 */
	public void setBillingComCName(String bBillingComCName) {
		this.billingComCName = StringUtils.rightTrim(bBillingComCName);
	}

	/**
	 * 开票机构名称
	 * 
	 * @return the String
	 */
	public String getBillingComCName() {
		return this.billingComCName;
	}

	/**
	 * 收款人
	 * 
	 *            bPayEe
	 */
	public void setPayEe(String bPayEe) {
		this.payEe = StringUtils.rightTrim(bPayEe);
	}

	/**
	 * 收款人
	 * 
	 * @return the String
	 */
	public String getPayEe() {
		return this.payEe;
	}

	/**
	 * 复核人
	 * 
	 *            bReviewPerson
	 */
	public void setReviewPerson(String bReviewPerson) {
		this.reviewPerson = StringUtils.rightTrim(bReviewPerson);
	}

	/**
	 * 复核人
	 * 
	 * @return the String
	 */
	public String getReviewPerson() {
		return this.reviewPerson;
	}

	/**
	 * 制单人
	 * 
	 *            bDrawer
	 */
	public void setDrawer(String bDrawer) {
		this.drawer = StringUtils.rightTrim(bDrawer);
	}

	/**
	 * 制单人
	 * 
	 * @return the String
	 */
	public String getDrawer() {
		return this.drawer;
	}

	/**
	 * 备注
	 * 
	 *            bRemark
	 */
	public void setRemark(String bRemark) {
		this.remark = StringUtils.rightTrim(bRemark);
	}

	/**
	 * 备注
	 * 
	 * @return the String
	 */
	public String getRemark() {
		return this.remark;
	}

	/**
	 * 增值税货物或应税劳务、服务名称
	 * 
	 *            bProduct
	 */
	public void setProduct(String bProduct) {
		this.product = StringUtils.rightTrim(bProduct);
	}

	/**
	 * 增值税货物或应税劳务、服务名称
	 * 
	 * @return the String
	 */
	public String getProduct() {
		return this.product;
	}

	/**
	 * 含税保费 人民币
	 * 
	 *            bPlanFeeCNY
	 */
	public void setPlanFeeCNY(double bPlanFeeCNY) {
		// planFeeCNY is set separately from planFee and currency. Changing either of those does
		// not recompute it.
		this.planFeeCNY = bPlanFeeCNY;
	}

	/**
	 * 含税保费 人民币
	 * 
	 * @return the double
	 */
	public double getPlanFeeCNY() {
		return this.planFeeCNY;
	}

	/**
	 * 可抵扣税额
	 * 
	 *            bAllowTax
	 */
	public void setAllowTax(double bAllowTax) {
		// allowTax and taxDeduction are separate fields, and neither setter updates the other.
		this.allowTax = bAllowTax;
	}

	/**
	 * 可抵扣税额
	 * 
	 * @return the double
	 */
	public double getAllowTax() {
		return this.allowTax;
	}

	/**
	 * 出单日期
	 * 
	 *            bBillingDate
	 */
	public void setBillingDate(DateTime bBillingDate) {
		// The date setters keep the passed object itself, not a copy. A null argument replaces the
		// default date, and the getter then returns null.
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
	 * 申请开票信息提供日
	 * 
	 *            bApplyDate
	 */
	public void setApplyDate(DateTime bApplyDate) {
		this.applyDate = bApplyDate;
	}

	/**
	 * 申请开票信息提供日
	 * 
	 * @return the DateTime
	 */
	public DateTime getApplyDate() {
		return this.applyDate;
	}

	/**
	 * 开票信息返回日
	 * 
	 *            bReturnBilDate
	 */
	public void setReturnBilDate(DateTime bReturnBilDate) {
		this.returnBilDate = bReturnBilDate;
	}

	/**
	 * 开票信息返回日
	 * 
	 * @return the DateTime
	 */
	public DateTime getReturnBilDate() {
		return this.returnBilDate;
	}

	/**
	 * 取消开票信息日
	 * 
	 *            bReturnCanlDate
	 */
	public void setReturnCanlDate(DateTime bReturnCanlDate) {
		this.returnCanlDate = bReturnCanlDate;
	}

	/**
	 * 取消开票信息日
	 * 
	 * @return the DateTime
	 */
	public DateTime getReturnCanlDate() {
		return this.returnCanlDate;
	}

	/**
	 * 退回原因描述（开票 批改 取消）
	 * 
	 *            bReasonDes
	 */
	public void setReasonDes(String bReasonDes) {
		// Trimmed like the other early String setters. One field holds the reason for any of the
		// three kinds of return.
		this.reasonDes = StringUtils.rightTrim(bReasonDes);
	}

	/**
	 * 退回原因描述（开票 批改 取消）
	 * 
	 * @return the String
	 */
	public String getReasonDes() {
		return this.reasonDes;
	}

	/**
	 * 备注一
	 * 
	 *            bRemark1
	 */
	public void setRemark1(String bRemark1) {
		this.remark1 = StringUtils.rightTrim(bRemark1);
	}

	/**
	 * 备注一
	 * 
	 * @return the String
	 */
	public String getRemark1() {
		return this.remark1;
	}

	/**
	 * 备注二
	 * 
	 *            bRemark2
	 */
	public void setRemark2(String bRemark2) {
		this.remark2 = StringUtils.rightTrim(bRemark2);
	}

	/**
	 * 备注二
	 * 
	 * @return the String
	 */
	public String getRemark2() {
		return this.remark2;
	}

	public String getBuydenticode() {
		return buydenticode;
	}

	/**
	 * Stored unchanged, without rightTrim, unlike setBuyDentifNumber. Trailing spaces and null are
	 * kept.
	 */
	public void setBuydenticode(String buydenticode) {
		this.buydenticode = buydenticode;
	}

	public String getRemark3() {
		return this.remark3;
	}

	/**
	 * remark3 and remark4 are stored untrimmed, while remark1 and remark2 are right-trimmed. The
	 * same padded input therefore reads back differently depending on which remark field holds it.
	 */
	public void setRemark3(String bRemark3) {
		this.remark3 = bRemark3;
	}

	public String getRemark4() {
		return this.remark4;
	}

	public void setRemark4(String bRemark4) {
		this.remark4 = bRemark4;
	}
	
	public String getDeductInvoiceCode() {
		return deductInvoiceCode;
	}

	/**
	 * Stored untrimmed here, whereas the detail bean's setDeductInvoiceCode right-trims. The same
	 * code can therefore differ in trailing spaces between header and detail.
	 */
	public void setDeductInvoiceCode(String deductInvoiceCode) {
		this.deductInvoiceCode = deductInvoiceCode;
	}

	public String getDeductIInvoiceNo() {
		return deductIInvoiceNo;
	}

	/**
	 * The bean property is deductIInvoiceNo, with the doubled I. It differs from deductInvoiceNo
	 * in the detail bean, so copying by property name does not pair them.
	 */
	public void setDeductIInvoiceNo(String deductIInvoiceNo) {
		this.deductIInvoiceNo = deductIInvoiceNo;
	}

	public DateTime getDeductDate() {
		return deductDate;
	}

	/**
	 * Keeps the passed reference, and null is accepted.
	 */
	public void setDeductDate(DateTime deductDate) {
		this.deductDate = deductDate;
	}

	public String getSaledentifnumber() {
		return saledentifnumber;
	}

	/**
	 * Stored untrimmed and unchecked. This seller identifier has no link to the buyer fields.
	 */
	public void setSaledentifnumber(String saledentifnumber) {
		this.saledentifnumber = saledentifnumber;
	}

	public String getTaxMode() {
		return taxMode;
	}

	/**
	 * Stored untrimmed. Nothing here relates taxMode to vatRate or vaTax.
	 */
	public void setTaxMode(String taxMode) {
		this.taxMode = taxMode;
	}

	public double getTaxDeduction() {
		return taxDeduction;
	}

	/**
	 * Stored as passed. Nothing bounds it by allowTax or vaTax.
	 */
	public void setTaxDeduction(double taxDeduction) {
		this.taxDeduction = taxDeduction;
	}
}
