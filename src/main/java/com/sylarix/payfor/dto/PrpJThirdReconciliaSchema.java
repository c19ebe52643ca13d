/*
 * Holds one reconciliation entry as twenty-one string fields, each defaulting to an empty string,
 * with a getter and setter per field, and implements Serializable. Amounts are split into separate
 * debit and credit fields next to a flag field, and batch links are held in packNo and packLogno.
 * setSchema copies all twenty-one fields from another instance onto this one, so callers can reuse
 * an existing object.
 */
package com.sylarix.payfor.dto;

import java.io.Serializable;

/**
 * Table: PrpJThirdReconcilia
 * 
 */
public class PrpJThirdReconciliaSchema implements Serializable{

	/** 交易流水号 */
	private String voucherNo="";	
	/** 流水号 */
	private String serialNo="";	
	/** 商户流水号 */
	private String merSeqid="";	
	/** 中心户 */
	private String destAccount="";	
	/** 对方户 */
	private String oppaAccount="";	
	/** 交易日期 */
	private String tradeDate="";	
	/** 借贷标记 */
	private String flag="";	
	/** 借方金额 */
	private String debitMoney="";	
	/** 贷方金额 */
	private String creditMoney="";	
	/** 对方银行 */
	private String oppoBank="";	
	/** 商户号 */
	private String remark="";	
	/** 交易用途 */
	private String purpose="";	
	/** 对方户名 */
	private String opponame="";	
	/** 关联对账 insuredNo(保单号) */
	private String residuel="";	
	/** 操作员编码 */
	private String operatorCode="";	
	/** 操作员归属机构 */
	private String operatorCom="";	
	/** 操作日期 */
	private String operatorDate="";	
	
	/** 来源   1 关联成功，2 线下转账*/
	private String resiSource="";
	/** 批次号 (关联list总表  )*/
	private String packNo="";
	
	/** 批次流水号  （关联list明细）  packNo+“00”+packLogno*/
	private String packLogno="";
	
	/** 机构编码  */
	private String centerCode="";
	
	public String getResiSource() {
		return resiSource;
	}
	/**
	 * No check limits resiSource to the two values listed on the field; any string, or null, is
	 * stored.
	 */
	public void setResiSource(String resiSource) {
		this.resiSource = resiSource;
	}
	public String getPackNo() {
		return packNo;
	}
	/**
	 * Changing packNo does not update packLogno; the two are independent fields, so a caller that
	 * changes one must keep the other consistent itself.
	 */
	public void setPackNo(String packNo) {
		this.packNo = packNo;
	}
	public String getPackLogno() {
		return packLogno;
	}
	public void setPackLogno(String packLogno) {
		this.packLogno = packLogno;
	}
	public String getCenterCode() {
		return centerCode;
	}
	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}
	public String getVoucherNo() {
		return voucherNo;
	}
	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}
	public String getMerSeqid() {
		return merSeqid;
	}
	public void setMerSeqid(String merSeqid) {
		this.merSeqid = merSeqid;
	}
	public String getDestAccount() {
		return destAccount;
	}
	public void setDestAccount(String destAccount) {
		this.destAccount = destAccount;
	}
	public String getOppaAccount() {
		return oppaAccount;
	}
	public void setOppaAccount(String oppaAccount) {
		this.oppaAccount = oppaAccount;
	}
	public String getTradeDate() {
		return tradeDate;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	public String getFlag() {
		return flag;
	}
	/**
	 * The flag is not checked against whether debitMoney or creditMoney is filled in, so keeping
	 * them consistent is left to callers.
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getDebitMoney() {
		return debitMoney;
	}
	/**
	 * Both money fields hold text as given, with no parsing, so sums or comparisons must convert
	 * them first.
	 */
	public void setDebitMoney(String debitMoney) {
		this.debitMoney = debitMoney;
	}
	public String getCreditMoney() {
		return creditMoney;
	}
	public void setCreditMoney(String creditMoney) {
		this.creditMoney = creditMoney;
	}
	public String getOppoBank() {
		return oppoBank;
	}
	public void setOppoBank(String oppoBank) {
		this.oppoBank = oppoBank;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getPurpose() {
		return purpose;
	}
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	public String getOpponame() {
		return opponame;
	}
	public void setOpponame(String opponame) {
		this.opponame = opponame;
	}


	public String getResiduel() {
		return residuel;
	}
	/**
	 * residuel is stored as given; this class does no lookup or validation of it.
	 */
	public void setResiduel(String residuel) {
		this.residuel = residuel;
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
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	
	/*
	 * @param iSchema the PrpJThirdReconciliaSchema to copy from
	 */
	public void setSchema(PrpJThirdReconciliaSchema iSchema){
		// A null argument throws NullPointerException on this first read, before any field
		// changes. Every declared field has exactly one assignment in this method, so a newly
		// added field must also get a line here, or copies will keep its old value.
		this.voucherNo = iSchema.getVoucherNo();
		this.serialNo=iSchema.getSerialNo();
		this.merSeqid = iSchema.getMerSeqid();
		this.destAccount = iSchema.getDestAccount();
		this.oppaAccount = iSchema.getOppaAccount();
		this.tradeDate = iSchema.getTradeDate();
		this.flag = iSchema.getFlag();
		this.debitMoney = iSchema.getDebitMoney();
		this.creditMoney = iSchema.getCreditMoney();
		this.oppoBank = iSchema.getOppoBank();
		this.remark = iSchema.getRemark();
		this.purpose = iSchema.getPurpose();
		this.opponame = iSchema.getOpponame();
		// resiSource is copied here out of declaration order; the order has no effect because each
		// assignment is independent.
		this.resiSource = iSchema.getResiSource();
		this.residuel = iSchema.getResiduel();
		this.packNo = iSchema.getPackNo();
		this.packLogno = iSchema.getPackLogno();
		this.operatorCode = iSchema.getOperatorCode();
		this.operatorCom = iSchema.getOperatorCom();
		this.operatorDate = iSchema.getOperatorDate();
		this.centerCode = iSchema.getCenterCode();
	}
}
