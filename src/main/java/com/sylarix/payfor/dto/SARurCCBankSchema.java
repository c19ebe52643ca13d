package com.sylarix.payfor.dto;

import java.io.Serializable;

public class SARurCCBankSchema implements Serializable{

	/*银行根代码*/
	private String bankCode="";
	/*银行根名称*/
	private String bankCName="";
	/*银行分支行代码*/
	private String bankBranchCode="";
	/*银行分支行名称*/
	private String bankBranchCName="";
	/*第三方支付公司*/
	private String thirdType="";
	/*是否合法*/
	private String validstatus="";
	/*是否支持第三方所用数据标识*/
	private String flag="";
	
	public SARurCCBankSchema(){
		
	}

	/**
	 * @return the bankCode
	 */
	public String getBankCode() {
		return bankCode;
	}

	/**
	 * @param bankCode the bankCode to set
	 */
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	/**
	 * @return the bankCName
	 */
	public String getBankCName() {
		return bankCName;
	}

	/**
	 * @param bankCName the bankCName to set
	 */
	public void setBankCName(String bankCName) {
		this.bankCName = bankCName;
	}

	/**
	 * @return the bankBranchCode
	 */
	public String getBankBranchCode() {
		return bankBranchCode;
	}

	/**
	 * @param bankBranchCode the bankBranchCode to set
	 */
	public void setBankBranchCode(String bankBranchCode) {
		this.bankBranchCode = bankBranchCode;
	}

	/**
	 * @return the bankBranchCName
	 */
	public String getBankBranchCName() {
		return bankBranchCName;
	}

	/**
	 * @param bankBranchCName the bankBranchCName to set
	 */
	public void setBankBranchCName(String bankBranchCName) {
		this.bankBranchCName = bankBranchCName;
	}

	/**
	 * @return the thirdType
	 */
	public String getThirdType() {
		return thirdType;
	}

	/**
	 * @param thirdType the thirdType to set
	 */
	public void setThirdType(String thirdType) {
		this.thirdType = thirdType;
	}

	/**
	 * @return the validstatus
	 */
	public String getValidstatus() {
		return validstatus;
	}

	/**
	 * @param validstatus the validstatus to set
	 */
	public void setValidstatus(String validstatus) {
		this.validstatus = validstatus;
	}

	/**
	 * @return the flag
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * @param flag the flag to set
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	/**
	 * 将传入数据{@link SARurCCBankSchema}赋值到本类中
	 * @param iSchema {@link SARurCCBankSchema}
	 */
	public void setSchema(SARurCCBankSchema iSchema){
		this.bankCode =iSchema.getBankCode();
		this.bankCName =iSchema.getBankCName();
		this.bankBranchCode =iSchema.getBankBranchCode();
		this.bankBranchCName =iSchema.getBankBranchCName();
		this.thirdType =iSchema.getThirdType();
		this.validstatus =iSchema.getValidstatus();
		this.flag =iSchema.getFlag();
	}
	
}
