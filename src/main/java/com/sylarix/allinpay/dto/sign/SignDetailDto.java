/*
 * Carries the result of an agreement query: the agreement number, the account holder's contact,
 * account and bank details, the identity document, per-agreement transaction limits and an expiry.
 * Most string fields start empty. IDNO and agrDeadLine start as null, and the five limit fields
 * start at 0. The class only stores values, with no checks on ranges or formats.
 */
package com.sylarix.allinpay.dto.sign;

import java.io.Serializable;

/**
 * 返回协议查询
 *
 */

public class SignDetailDto implements Serializable{
	/**
	 * 通联协议编号
	 */
	private String agreementNO = "";
	/**
	 * 手机号
	 */
	private String mobile = "";
	/**
	 * 银行账号
	 */
	private String acct = "";
	/**
	 * 账号姓名
	 */
	private String ACName = "";
	/**
	 * 银行代码
	 */
	private String bankCode = "";
	/**
	 * 开户行所在省
	 */
	private String bankProv = "";
	/**
	 * 城市编码
	 */
	private String bankCity = "";
	/**
	 * 银行名称
	 */
	private String bankName = "";
	/**
	 * CNAPS 代码
	 */
	private String CNapsno = "";
	/**
	 * 账户类型
	 */
	private String acctype = "";
	/**
	 * 账户属性
	 */
	private String acctProp = "";
	/**
	 * 证件类型
	 */
	private String IDtype = "";
	/**
	 * 证件号码
	 */
	private String IDNO;
	/**
	 * 协议关联的最大扣款金额(单位分)
	 */ 
	private long maxSingleAmt;
	/**
	 * 最大日交易笔数
	 */
	private long dayMaxSucccnt;
	/**
	 * 最大日交易金额(单位分)
	 */
	private long dayMaxSuccAmt;
	/**
	 * 最大月交易笔数
	 */ 
	private long monMaxSucccnt;
	/**
	 * 最大月交易金额(单位分)
	 */
	private long monMAxSuccAmt;
	/**
	 * 协议有效期
	 */
	private String agrDeadLine;
	public String getAgreementNO() {
		return agreementNO;
	}
	public void setAgreementNO(String agreementNO) {
		this.agreementNO = agreementNO;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAcct() {
		return acct;
	}
	public void setAcct(String acct) {
		this.acct = acct;
	}
	public String getACName() {
		return ACName;
	}
	public void setACName(String aCName) {
		ACName = aCName;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getBankProv() {
		return bankProv;
	}
	public void setBankProv(String bankProv) {
		this.bankProv = bankProv;
	}
	public String getBankCity() {
		return bankCity;
	}
	public void setBankCity(String bankCity) {
		this.bankCity = bankCity;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getCNapsno() {
		return CNapsno;
	}
	public void setCNapsno(String cNapsno) {
		CNapsno = cNapsno;
	}
	public String getAcctype() {
		return acctype;
	}
	public void setAcctype(String acctype) {
		this.acctype = acctype;
	}
	public String getAcctProp() {
		return acctProp;
	}
	public void setAcctProp(String acctProp) {
		this.acctProp = acctProp;
	}
	public String getIDtype() {
		return IDtype;
	}
	public void setIDtype(String iDtype) {
		IDtype = iDtype;
	}
	/**
	 * Unlike most string fields here, this one has no initializer. It returns null until a value
	 * is set.
	 */
	public String getIDNO() {
		return IDNO;
	}
	public void setIDNO(String iDNO) {
		IDNO = iDNO;
	}
	/**
	 * Amounts are whole fen, so 50000 stands for 500.00 yuan. A value never set reads as 0, the
	 * same as an explicit zero.
	 */
	public long getMaxSingleAmt() {
		return maxSingleAmt;
	}
	public void setMaxSingleAmt(long maxSingleAmt) {
		this.maxSingleAmt = maxSingleAmt;
	}
	/**
	 * This is a count of transactions, not an amount. It is held as a long and defaults to 0.
	 */
	public long getDayMaxSucccnt() {
		return dayMaxSucccnt;
	}
	public void setDayMaxSucccnt(long dayMaxSucccnt) {
		this.dayMaxSucccnt = dayMaxSucccnt;
	}
	/**
	 * Stored in fen like the single-transaction limit, so a daily cap of 1,000.00 yuan is 100000.
	 */
	public long getDayMaxSuccAmt() {
		return dayMaxSuccAmt;
	}
	public void setDayMaxSuccAmt(long dayMaxSuccAmt) {
		this.dayMaxSuccAmt = dayMaxSuccAmt;
	}
	public long getMonMaxSucccnt() {
		return monMaxSucccnt;
	}
	public void setMonMaxSucccnt(long monMaxSucccnt) {
		this.monMaxSucccnt = monMaxSucccnt;
	}
	/**
	 * The getter name keeps the field's capital A, so frameworks that match properties by name
	 * must use monMAxSuccAmt.
	 */
	public long getMonMAxSuccAmt() {
		return monMAxSuccAmt;
	}
	public void setMonMAxSuccAmt(long monMAxSuccAmt) {
		this.monMAxSuccAmt = monMAxSuccAmt;
	}
	/**
	 * The deadline string has no initializer and returns null until it is set. Its format is not
	 * checked.
	 */
	public String getAgrDeadLine() {
		return agrDeadLine;
	}
	public void setAgrDeadLine(String agrDeadLine) {
		this.agrDeadLine = agrDeadLine;
	}
	
}
