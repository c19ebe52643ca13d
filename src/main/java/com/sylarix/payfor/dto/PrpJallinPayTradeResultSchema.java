/*
 * Holds one real-time payment reply from a payment channel as eighteen string fields, each
 * defaulting to an empty string, with a getter and setter per field. Compared with
 * PrpJMerseqidProResSchema, it keeps the shared status, location, purpose and operator fields but
 * records the payee as account number, account name and amount. It adds pay way, batch number,
 * result number and direction fields. setSchema copies all eighteen fields from another instance.
 */
package com.sylarix.payfor.dto;

/**
 * 实时付款响应报文
 * 
 */
public class PrpJallinPayTradeResultSchema {
	/** 通联返回的支付方式  */
	private String payWay="";	
	/** 转账批次号  */
	private String batchNo="";	
	/** 系统唯一流水号  */
	private String resNo="";	
	/** 交易方向  */
	private String trxDir="";	
	/** 日期 */
	private String merdate="";
	/** 收款方账号  */
	private String accountNo="";
	/** 开户行  */
	private String bankName="";
	/** 收款方户名  */
	private String accountName="";	
	/** 金额  */
	private String amount="";
	/** 反馈日期时间 */
	private String backDate="";	
	/** 交易状态 */
	private String stat="";	
	/** 省份 */
	private String pro="";	
	/** 城市 */
	private String city="";	
	/** 交易用途 */
	private String purpose="";	
	/** 操作员编码 */
	private String operatorCode="";	
	/** 操作员归属机构 */
	private String operatorCom="";	
	/** 操作日期 */
	private String operatorDate="";	
	/** visa流水号 */
	private String visaSerialNo="";
	
	
	public String getMerdate() {
		return merdate;
	}
	public void setMerdate(String merdate) {
		this.merdate = merdate;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBackDate() {
		return backDate;
	}
	public void setBackDate(String backDate) {
		this.backDate = backDate;
	}
	public String getStat() {
		return stat;
	}
	/**
	 * Status accepts any string; the class defines no set of states.
	 */
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getPro() {
		return pro;
	}
	public void setPro(String pro) {
		this.pro = pro;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getPurpose() {
		return purpose;
	}
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	public String getOperatorCode() {
		return operatorCode;
	}
	public void setOperatorCode(String operatorCode) {
		this.operatorCode = operatorCode;
	}
	public String getOperatorCom() {
		return operatorCom;
	}
	public void setOperatorCom(String operatorCom) {
		this.operatorCom = operatorCom;
	}
	public String getOperatorDate() {
		return operatorDate;
	}
	public void setOperatorDate(String operatorDate) {
		this.operatorDate = operatorDate;
	}
	public String getVisaSerialNo() {
		return visaSerialNo;
	}
	public void setVisaSerialNo(String visaSerialNo) {
		this.visaSerialNo = visaSerialNo;
	}
	
	/**
	 * payWay, batchNo, resNo and trxDir are stored exactly as given, and no allowed values are
	 * checked.
	 */
	public String getPayWay() {
		return payWay;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public String getBatchNo() {
		return batchNo;
	}
	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}
	public String getResNo() {
		return resNo;
	}
	public void setResNo(String resNo) {
		this.resNo = resNo;
	}
	public String getTrxDir() {
		return trxDir;
	}
	public void setTrxDir(String trxDir) {
		this.trxDir = trxDir;
	}
	
	/**
	 * The payee account number is held as plain text with no format check.
	 */
	public String getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	/**
	 * The amount is text, not a number, so any arithmetic needs an explicit conversion first.
	 */
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/*
	 * @param iSchema the PrpJallinPayTradeResultSchema to copy from
	 */
	public void setSchema(PrpJallinPayTradeResultSchema iSchema){
		// A null argument throws on this first read, before any field is overwritten.
		this.merdate = iSchema.getMerdate();
		this.bankName = iSchema.getBankName();
		this.backDate = iSchema.getBackDate();
		this.stat = iSchema.getStat();
		this.pro = iSchema.getPro();
		this.city = iSchema.getCity();
		this.purpose = iSchema.getPurpose();
		this.operatorCode = iSchema.getOperatorCode();
		this.operatorCom = iSchema.getOperatorCom();
		this.operatorDate = iSchema.getOperatorDate();
		this.visaSerialNo = iSchema.getVisaSerialNo();
		
		// This second group copies the remaining seven fields; with the eleven above it covers all
		// eighteen, so a new field needs its own line in one of the groups.
		this.payWay = iSchema.getPayWay();
		this.batchNo = iSchema.getBatchNo();
		this.resNo = iSchema.getResNo();
		this.trxDir = iSchema.getTrxDir();
		this.accountNo = iSchema.getAccountNo();
		this.accountName = iSchema.getAccountName();
		this.amount = iSchema.getAmount();
	}
}
