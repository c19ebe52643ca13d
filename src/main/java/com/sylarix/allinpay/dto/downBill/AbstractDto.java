/*
 * Holds the summary block of a reconciliation file: a flag, a version, and the counts and amounts
 * for collections and for payouts. Every field starts as an empty string, so the getters return
 * null only after a setter is given null.
 */
package com.sylarix.allinpay.dto.downBill;

import java.io.Serializable;

/**
 * 摘要
 *
 */

public class AbstractDto implements Serializable{
	/**
	 * 对账标志
	 */
	private String PDSMK = "";
	/**
	 * 版本号
	 */
	private String version = "";
	/**
	 * 代扣笔数
	 */
	private String collectionTotal = "";
	/**
	 * 代扣金额
	 */
	private String collectionAmount = "";
	/**
	 * 代付笔数
	 */
	private String behalfTotal = "";
	/**
	 * 代付金额
	 */
	private String behalfAmount = "";
	/**
	 * The counts and amounts are kept as the strings they were given. Nothing here parses them or
	 * checks them against the detail records.
	 */
	public String getPDSMK() {
		return PDSMK;
	}
	public void setPDSMK(String pDSMK) {
		PDSMK = pDSMK;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getCollectionTotal() {
		return collectionTotal;
	}
	public void setCollectionTotal(String collectionTotal) {
		this.collectionTotal = collectionTotal;
	}
	public String getCollectionAmount() {
		return collectionAmount;
	}
	public void setCollectionAmount(String collectionAmount) {
		this.collectionAmount = collectionAmount;
	}
	public String getBehalfTotal() {
		return behalfTotal;
	}
	public void setBehalfTotal(String behalfTotal) {
		this.behalfTotal = behalfTotal;
	}
	public String getBehalfAmount() {
		return behalfAmount;
	}
	public void setBehalfAmount(String behalfAmount) {
		this.behalfAmount = behalfAmount;
	}
	
}
