/*
 * Holds the text printed for a co-insurance invoice: the print prefix, serial number, code and
 * name of the main visa and of the co-insurance policy visa, plus print date, operator,
 * institution and remark. Every field starts as an empty string, and every getter and setter
 * passes the value through Str.rightTrim, so values go through it both when stored and when read.
 * setSchema copies all fourteen fields from another instance.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.utility.string.Str;

public class VsCoinsInvoicePrintDto {
	private String visaPre = ""; //印刷序列号
	private String visaSerialNo = ""; //印刷号
	private String visaCode = ""; //单证代码
	private String visaName = ""; //单证名称
	/**
	 * The four coins fields parallel the four visa fields above but hold the co-insurance policy's
	 * own print prefix, number, code and name; setting one group leaves the other untouched.
	 */
	private String coinsVisaPre = ""; //分共保保险单印刷序列号
	private String coinsVisaSerialNo = ""; //分共保保险单印刷号
	private String coinsVisaCode = ""; //单证代码
	private String coinsVisaName = ""; //单证名称
	/**
	 * The print date is kept as text in the caller's format and is not parsed.
	 */
	private String operateDate = ""; //打印日期
	private String operatorCode = ""; //操作员代码
	private String operatorName = ""; //操作员名
	private String comCode = ""; //机构代码
	private String comName = ""; //机构名
	private String remark = ""; //备注
	
	
	public VsCoinsInvoicePrintDto()
	{
		
	}
	
	public String getVisaPre() {
		// Trimming on read as well as on write means even a value assigned directly to the field,
		// as setSchema does, comes out through Str.rightTrim.
		return Str.rightTrim(visaPre);
	}

	public void setVisaPre(String visaPre) {
		this.visaPre = Str.rightTrim(visaPre);
	}

	public String getVisaSerialNo() {
		return Str.rightTrim(visaSerialNo);
	}

	public void setVisaSerialNo(String visaSerialNo) {
		this.visaSerialNo = Str.rightTrim(visaSerialNo);
	}

	public String getVisaCode() {
		return Str.rightTrim(visaCode);
	}

	public void setVisaCode(String visaCode) {
		this.visaCode = Str.rightTrim(visaCode);
	}

	public String getVisaName() {
		return Str.rightTrim(visaName);
	}

	public void setVisaName(String visaName) {
		this.visaName = Str.rightTrim(visaName);
	}

	public String getCoinsVisaPre() {
		return Str.rightTrim(coinsVisaPre);
	}

	public void setCoinsVisaPre(String coinsVisaPre) {
		this.coinsVisaPre = Str.rightTrim(coinsVisaPre);
	}

	public String getCoinsVisaSerialNo() {
		return Str.rightTrim(coinsVisaSerialNo);
	}

	public void setCoinsVisaSerialNo(String coinsVisaSerialNo) {
		this.coinsVisaSerialNo = Str.rightTrim(coinsVisaSerialNo);
	}

	public String getCoinsVisaCode() {
		return Str.rightTrim(coinsVisaCode);
	}

	public void setCoinsVisaCode(String coinsVisaCode) {
		this.coinsVisaCode = Str.rightTrim(coinsVisaCode);
	}

	public String getCoinsVisaName() {
		return Str.rightTrim(coinsVisaName);
	}

	public void setCoinsVisaName(String coinsVisaName) {
		this.coinsVisaName = Str.rightTrim(coinsVisaName);
	}

	public String getOperateDate() {
		return Str.rightTrim(operateDate);
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = Str.rightTrim(operateDate);
	}

	public String getOperatorCode() {
		return Str.rightTrim(operatorCode);
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = Str.rightTrim(operatorCode);
	}

	public String getOperatorName() {
		return Str.rightTrim(operatorName);
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = Str.rightTrim(operatorName);
	}

	public String getComCode() {
		return Str.rightTrim(comCode);
	}

	public void setComCode(String comCode) {
		this.comCode = Str.rightTrim(comCode);
	}

	public String getComName() {
		return Str.rightTrim(comName);
	}

	public void setComName(String comName) {
		this.comName = Str.rightTrim(comName);
	}

	public String getRemark() {
		return Str.rightTrim(remark);
	}

	public void setRemark(String remark) {
		this.remark = Str.rightTrim(remark);
	}

	/**
	 * 设置实例对象，为对象赋初值
	 *@param iSchema 源对象
	 */
	public void setSchema(VsCoinsInvoicePrintDto iSchema) {
		// Reads the source through its getters, so the copied values have already passed
		// Str.rightTrim; a null source throws NullPointerException here before any field changes.
		this.visaPre = iSchema.getVisaPre();
		this.visaSerialNo = iSchema.getVisaSerialNo();
		this.visaCode = iSchema.getVisaCode();
		this.visaName = iSchema.getVisaName();
		this.coinsVisaPre = iSchema.getCoinsVisaPre();
		this.coinsVisaSerialNo = iSchema.getCoinsVisaSerialNo();
		this.coinsVisaCode = iSchema.getCoinsVisaCode();
		this.coinsVisaName = iSchema.getCoinsVisaName();
		this.operateDate = iSchema.getOperateDate();
		this.operatorCode = iSchema.getOperatorCode();
		this.operatorName = iSchema.getOperatorName();
		this.comCode = iSchema.getComCode();
		this.comName = iSchema.getComName();
		// remark is the last of the fourteen fields; a field added to the class must also be
		// copied here, or setSchema will leave it at its old value.
		this.remark = iSchema.getRemark();
	}
}
