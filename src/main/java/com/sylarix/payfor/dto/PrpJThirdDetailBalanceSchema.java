/*
 * Carries one detail-balance row: five string fields, each defaulting to an empty string, with
 * getters, setters and a setSchema that copies all five from another instance. It implements
 * Serializable, so instances can pass through Java serialization.
 */
package com.sylarix.payfor.dto;

import java.io.Serializable;

/**
 * Table: PrpJThirdDetailBalance
 * 
 */
public class PrpJThirdDetailBalanceSchema implements Serializable{

	/** 交易日期 */
	private String tradeDate="";	
	/** 流水号 */
	private String serialNo="";	
	/** 交易类型 */
	private String tradeType="";	
	/** 交易金额 */
	private String tradeFee="";	
	/** 操作日期 */
	private String operatorDate="";
	
	
	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	/**
	 * The fee stays as text; nothing here parses it or checks its format.
	 */
	public String getTradeFee() {
		return tradeFee;
	}

	public void setTradeFee(String tradeFee) {
		this.tradeFee = tradeFee;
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
	 * @param iSchema the PrpJThirdDetailBalanceSchema to copy from
	 */
	public void setSchema(PrpJThirdDetailBalanceSchema iSchema){
		// A null argument throws on this first read, before any field is overwritten.
		this.tradeDate = iSchema.getTradeDate();
		this.serialNo = iSchema.getSerialNo();
		this.tradeType = iSchema.getTradeType();
		this.tradeFee = iSchema.getTradeFee();
		this.operatorDate = iSchema.getOperatorDate();
	}
}
