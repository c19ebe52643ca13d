/*
 * Holds one main bill record as a serializable bean that PrpJSrgMainBillDto extends. Every string
 * field starts empty, and amount and detailCount start at 0. Each string setter stores the
 * StringUtils.rightTrim result, while the numeric setters store values as given.
 */
package com.sylarix.subrogation.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * 收付总单（PRPJSRGMAINBILL）的基础数据对象
 */
public class PrpJSrgMainBillDtoBase implements Serializable {
	/**
	 * Changing this value makes forms serialized under the old value fail to read with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is the only key part. The main bill action base deletes and looks up records by this
	 * field alone.
	 */
	private String mainBillBilateralNo = "";
	private String accountPeriod = "";              //账期
	private String otherComCode = "";               //对方公司代码
	private String cpFlag = "";                    //资金方向
	private String payrefFlag = "";                //清帐预估或预付
	private String currency = "";                  //币种
	/**
	 * Nothing here ties amount to the sum of detail amounts, or detailCount to the number of
	 * detail rows. Any such totals must be set by the caller.
	 */
	private double amount = 0D; 					//金额
	/**
	 * An int, so it never holds null and defaults to 0.
	 */
	private int detailCount = 0;     //笔数
	private String payeeType = "";   //收付款类型
	private String accountCode = "";   				// 账号
	private String bankName = "";  					//收付款银行
	private String unitName = "";  					//收付款单位名称
	private String bankCode = "";                  //银行代码
	private String province = "";                  //省
	private String city = "";                      //城市
	private String voucherNo = "";                 //记账凭证号
	private String voucherDate = "";               //记账凭证日期
	private String centerCode = "";                //会计中心代码
	private String yearMonth = "";                 //会计年月
	private String upperCenterCode = "";           //上一记账中心
	private String upperVoucherNo = "";            //上一记账凭证号
	private String zJ_ID = "";
	private String otherComName="";					//对方收付公司名称
	
	public PrpJSrgMainBillDtoBase() {

	}

	public void setMainBillBilateralNo(String mainBillBilateralNo) {
		// Every string setter has this shape: trim on the right via StringUtils.rightTrim, then
		// replace the field.
		this.mainBillBilateralNo = StringUtils.rightTrim(mainBillBilateralNo);
	}

	public String getMainBillBilateralNo() {
		return mainBillBilateralNo;
	}

	public void setAccountPeriod(String accountPeriod) {
		this.accountPeriod = StringUtils.rightTrim(accountPeriod);
	}

	public String getAccountPeriod() {
		return accountPeriod;
	}

	public void setOtherComCode(String otherComCode) {
		this.otherComCode = StringUtils.rightTrim(otherComCode);
	}

	public String getOtherComCode() {
		return otherComCode;
	}

	public void setCpFlag(String cpFlag) {
		this.cpFlag = StringUtils.rightTrim(cpFlag);
	}

	public String getCpFlag() {
		return cpFlag;
	}

	public void setPayrefFlag(String payrefFlag) {
		this.payrefFlag = StringUtils.rightTrim(payrefFlag);
	}

	public String getPayrefFlag() {
		return payrefFlag;
	}

	public void setCurrency(String currency) {
		this.currency = StringUtils.rightTrim(currency);
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * Stored as given, with sign and precision unchanged.
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getAmount() {
		return amount;
	}

	/**
	 * There is no range check, so zero or negative counts are accepted.
	 */
	public void setDetailCount(int detailCount) {
		this.detailCount = detailCount;
	}

	public int getDetailCount() {
		return detailCount;
	}

	public void setPayeeType(String payeeType) {
		this.payeeType = StringUtils.rightTrim(payeeType);
	}

	public String getPayeeType() {
		return payeeType;
	}

	public void setAccountCode(String accountCode) {
		// Kept as a string, so leading zeros survive where a numeric type would drop them.
		this.accountCode = StringUtils.rightTrim(accountCode);
	}

	public String getAccountCode() {
		return accountCode;
	}

	public void setBankName(String bankName) {
		this.bankName = StringUtils.rightTrim(bankName);
	}

	public String getBankName() {
		return bankName;
	}

	public void setUnitName(String unitName) {
		this.unitName = StringUtils.rightTrim(unitName);
	}

	public String getUnitName() {
		return unitName;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = StringUtils.rightTrim(bankCode);
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setProvince(String province) {
		this.province = StringUtils.rightTrim(province);
	}

	public String getProvince() {
		return province;
	}

	public void setCity(String city) {
		this.city = StringUtils.rightTrim(city);
	}

	public String getCity() {
		return city;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = StringUtils.rightTrim(voucherNo);
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	/**
	 * Dates stay strings here, so no format is parsed or checked.
	 */
	public void setVoucherDate(String voucherDate) {
		this.voucherDate = StringUtils.rightTrim(voucherDate);
	}

	public String getVoucherDate() {
		return voucherDate;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = StringUtils.rightTrim(centerCode);
	}

	public String getCenterCode() {
		return centerCode;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = StringUtils.rightTrim(yearMonth);
	}

	public String getYearMonth() {
		return yearMonth;
	}

	public void setUpperCenterCode(String upperCenterCode) {
		this.upperCenterCode = StringUtils.rightTrim(upperCenterCode);
	}

	public String getUpperCenterCode() {
		return upperCenterCode;
	}

	public void setUpperVoucherNo(String upperVoucherNo) {
		this.upperVoucherNo = StringUtils.rightTrim(upperVoucherNo);
	}

	public String getUpperVoucherNo() {
		return upperVoucherNo;
	}

	/**
	 * Under the JavaBeans naming rule, these accessors expose a property named ZJ_ID rather than
	 * the field name zJ_ID. This matters to any code that maps properties by name.
	 */
	public void setZJ_ID(String zJ_ID) {
		this.zJ_ID = StringUtils.rightTrim(zJ_ID);
	}

	public String getZJ_ID() {
		return zJ_ID;
	}

	/**
	 * Like the other string setters, this stores the rightTrim result.
	 */
	public void setOtherComName(String otherComName) {
		this.otherComName = StringUtils.rightTrim(otherComName);
	}

	public String getOtherComName() {
		return otherComName;
	}

}
