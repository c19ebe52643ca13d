/*
 * Holds one row of a batch payment's returned results: twelve string fields, each defaulting to an
 * empty string, with a getter and setter per field. It implements Serializable, and setSchema
 * copies all twelve fields from another instance so an existing row can be overwritten in place.
 */
package com.sylarix.payfor.dto;

import java.io.Serializable;

/**
 * Table: PrpJbatchBackTrade 批量返回
 * 
 */
public class PrpJbatchBackTradeSchema implements Serializable{

	/** 商户号*/
	private String merid="";	
	/** 日期 */
	private String merdate="";	
	/** 商家请求号 */
	private String merseqid="";	
	/** 银行卡号 */
	private String cardno="";	
	/** 用户名称 */
	private String usrname="";	
	/** 交易金额 */
	private String transamt="";	
	/** 反馈日期时间 */
	private String backdate="";	
	/** 反馈信息 */
	private String infoback="";
	/** 交易状态 */
    private String stat="";
	/** 操作员编码 */
	private String operatorCode="";	
	/** 操作员归属机构 */
	private String operatorCom="";	
	/** 操作日期 */
	private String operatorDate="";
	
	public String getMerid() {
		return merid;
	}
	public void setMerid(String merid) {
		this.merid = merid;
	}
	public String getMerdate() {
		return merdate;
	}
	public void setMerdate(String merdate) {
		this.merdate = merdate;
	}
	public String getMerseqid() {
		return merseqid;
	}
	public void setMerseqid(String merseqid) {
		this.merseqid = merseqid;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public String getUsrname() {
		return usrname;
	}
	public void setUsrname(String usrname) {
		this.usrname = usrname;
	}
	public String getTransamt() {
		return transamt;
	}
	/**
	 * The amount stays as text exactly as received; no numeric check happens here.
	 */
	public void setTransamt(String transamt) {
		this.transamt = transamt;
	}
	public String getBackdate() {
		return backdate;
	}
	public void setBackdate(String backdate) {
		this.backdate = backdate;
	}
	public String getInfoback() {
		return infoback;
	}
	/**
	 * The feedback text and the status are separate fields, so setting one does not change the
	 * other.
	 */
	public void setInfoback(String infoback) {
		this.infoback = infoback;
	}
	
	public String getStat() {
		return stat;
	}
	/**
	 * Any status string, or null, is accepted and replaces the empty-string default.
	 */
	public void setStat(String stat) {
		this.stat = stat;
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
	/*
	 * @param iSchema the PrpJbatchBackTradeSchema to copy from
	 */
	public void setSchema(PrpJbatchBackTradeSchema iSchema){
		// A null argument throws on this first read, before any field changes. Each of the twelve
		// fields is copied once, so a new field also needs a line here.
		this.merid = iSchema.getMerid();
		this.merdate = iSchema.getMerdate();
		this.merseqid = iSchema.getMerseqid();
		this.cardno = iSchema.getCardno();
		this.usrname = iSchema.getUsrname();
		this.transamt = iSchema.getTransamt();
		this.backdate = iSchema.getBackdate();
		this.infoback = iSchema.getInfoback();
		this.stat = iSchema.getStat();
		this.operatorCode = iSchema.getOperatorCode();
		this.operatorCom = iSchema.getOperatorCom();
		this.operatorDate = iSchema.getOperatorDate();
	}
}
