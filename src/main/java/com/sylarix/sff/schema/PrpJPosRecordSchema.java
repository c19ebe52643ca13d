/*
 * Holds one POS record as fourteen String fields that start as empty strings and can be copied
 * from another instance. Flag alone is set and read through Str.rightTrim; every other accessor
 * stores and returns its argument unchanged, so those values keep whatever form the caller
 * supplied.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJPosRecordSchema implements Serializable {
	private String PosRecordNo = "";
	private String PosNo = "";
	private String SumFee = "";
	private String PosType = "";
	private String CardType = "";
	private String CardNo = "";
	private String OperatorCode = "";
	private String AccountNo = "";
	private String AccountName = "";
	private String RefNo = "";
	private String ExchDate = "";
	private String ExchFlag = "";
	private String ExchInfo = "";
	private String Flag = "";

	/**
	 * Flag is the only field in this class passed through Str.rightTrim, both when written and
	 * when read.
	 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * Assigns all fourteen fields directly from ischema's getters; only Flag goes through
	 * Str.rightTrim on the way, so the other thirteen are copied exactly as stored, null included.
	 * A null ischema throws NullPointerException at the first getter call.
	 */
	public void setSchema(PrpJPosRecordSchema ischema) {
		this.PosRecordNo = ischema.getPosRecordNo();
		this.PosNo = ischema.getPosNo();
		this.SumFee = ischema.getSumFee();
		this.PosType = ischema.getPosType();
		this.CardType = ischema.getCardType();
		this.CardNo = ischema.getCardNo();
		this.OperatorCode = ischema.getOperatorCode();
		this.AccountNo = ischema.getAccountNo();
		this.AccountName = ischema.getAccountName();
		this.RefNo = ischema.getRefNo();
		this.ExchDate = ischema.getExchDate();
		this.ExchFlag = ischema.getExchFlag();
		this.ExchInfo = ischema.getExchInfo();
		this.Flag = ischema.getFlag();
	}

	/**
	 * The accessors from here down store and return their value unchanged, so a null passed to a
	 * setter comes back as null from the matching getter.
	 */
	public String getAccountName() {
		return AccountName;
	}

	public void setAccountName(String accountName) {
		AccountName = accountName;
	}

	public String getAccountNo() {
		return AccountNo;
	}

	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}

	public String getCardNo() {
		return CardNo;
	}

	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}

	public String getCardType() {
		return CardType;
	}

	public void setCardType(String cardType) {
		CardType = cardType;
	}

	public String getExchDate() {
		return ExchDate;
	}

	public void setExchDate(String exchDate) {
		ExchDate = exchDate;
	}

	public String getExchFlag() {
		return ExchFlag;
	}

	public void setExchFlag(String exchFlag) {
		ExchFlag = exchFlag;
	}

	public String getExchInfo() {
		return ExchInfo;
	}

	public void setExchInfo(String exchInfo) {
		ExchInfo = exchInfo;
	}

	public String getOperatorCode() {
		return OperatorCode;
	}

	public void setOperatorCode(String operatorCode) {
		OperatorCode = operatorCode;
	}

	public String getPosNo() {
		return PosNo;
	}

	public void setPosNo(String posNo) {
		PosNo = posNo;
	}

	public String getPosRecordNo() {
		return PosRecordNo;
	}

	public void setPosRecordNo(String posRecordNo) {
		PosRecordNo = posRecordNo;
	}

	public String getPosType() {
		return PosType;
	}

	public void setPosType(String posType) {
		PosType = posType;
	}

	public String getRefNo() {
		return RefNo;
	}

	public void setRefNo(String refNo) {
		RefNo = refNo;
	}

	public String getSumFee() {
		return SumFee;
	}

	public void setSumFee(String sumFee) {
		SumFee = sumFee;
	}

}
