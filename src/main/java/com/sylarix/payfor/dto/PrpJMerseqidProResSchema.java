/*
 * Holds one real-time payment reply as sixteen string fields, each starting as an empty string,
 * with a plain getter and setter per field. setSchema overwrites all sixteen fields from another
 * instance, so a caller can refresh an object it already holds instead of swapping references.
 * Unlike some other row classes, it does not implement Serializable.
 */
package com.sylarix.payfor.dto;

/**
 * 实时付款响应报文
 * 
 */
public class PrpJMerseqidProResSchema {
	/** 商家请求号 */
	private String merseqid="";	
	/** 流水号 */
	private String serialNo="";	
	/** 日期 */
	private String merdate="";	
	/** 银行卡号 */
	private String cardNo="";	
	/** 所属银行名称 */
	private String bankName="";	
	/** 用户名称 */
	private String usrName="";	
	/** 交易金额 */
	private String tranSamt="";	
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
	public String getMerseqid() {
		return merseqid;
	}
	/**
	 * Setters store whatever they receive, including null, so the empty-string default only holds
	 * for fields that are never set.
	 */
	public void setMerseqid(String merseqid) {
		this.merseqid = merseqid;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getMerdate() {
		return merdate;
	}
	public void setMerdate(String merdate) {
		this.merdate = merdate;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getUsrName() {
		return usrName;
	}
	public void setUsrName(String usrName) {
		this.usrName = usrName;
	}
	/**
	 * The amount is kept as text exactly as received; no numeric parsing or format check happens
	 * in this class.
	 */
	public String getTranSamt() {
		return tranSamt;
	}
	public void setTranSamt(String tranSamt) {
		this.tranSamt = tranSamt;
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
	 * Status is an unchecked string, and this class defines no set of allowed values.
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

 
	/*
	 * @param iSchema the PrpJMerseqidProResSchema to copy from
	 */
	public void setSchema(PrpJMerseqidProResSchema iSchema){
		// A null argument throws NullPointerException on this first read, before any field is
		// touched, so a failed call leaves this object unchanged. The copy is shallow, but the
		// copied values are immutable Strings, so later setter calls on either object do not
		// affect the other.
		this.merseqid = iSchema.getMerseqid();
		this.serialNo = iSchema.getSerialNo();
		this.merdate = iSchema.getMerdate();
		this.cardNo = iSchema.getCardNo();
		this.bankName = iSchema.getBankName();
		this.usrName = iSchema.getUsrName();
		this.tranSamt = iSchema.getTranSamt();
		this.backDate = iSchema.getBackDate();
		this.stat = iSchema.getStat();
		this.pro = iSchema.getPro();
		this.city = iSchema.getCity();
		this.purpose = iSchema.getPurpose();
		this.operatorCode = iSchema.getOperatorCode();
		this.operatorCom = iSchema.getOperatorCom();
		this.operatorDate = iSchema.getOperatorDate();
		this.visaSerialNo = iSchema.getVisaSerialNo();
	}
}
