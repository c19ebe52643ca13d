/*
 * Holds one payment-exchange record as fourteen String fields, each starting as an empty string,
 * and copies one record into another field by field. Every field but DaaFlag passes through
 * Str.rightTrim when it is set and again when it is read. setSchema builds on the source's
 * getters, so a copy receives the getters' output rather than the raw stored fields.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJPayExchSchema implements Serializable {
	private String CheckNo = "";
	private String ExchangeNo = "";
	private String PayType = "";
	private String PosRecordNo = "";
	private String SumFee = "";
	private String ReceiveCode = "";
	private String ReceiveDate = "";
	private String PayStatus = "";
	private String ComCode = "";
	private String Flag = "";
	private String CircPaymentNo = "";
	private String PaymentStartDate = ""; // 费用开始日期
	private String PaymentEndDate = ""; // 费用结束日期
	private String DaaFlag = "";
	/**
	 * Setter and getter both call Str.rightTrim, so a value read back has passed through it twice,
	 * once on the way in and once on the way out; the same pattern repeats for every field except
	 * DaaFlag.
	 */
	public void setCheckNo(String CheckNo) {
		this.CheckNo = Str.rightTrim(CheckNo);
	}
	public String getCheckNo() {
		return Str.rightTrim(CheckNo);
	}
	public void setExchangeNo(String ExchangeNo) {
		this.ExchangeNo = Str.rightTrim(ExchangeNo);
	}
	public String getExchangeNo() {
		return Str.rightTrim(ExchangeNo);
	}
	public void setPayType(String PayType) {
		this.PayType = Str.rightTrim(PayType);
	}
	public String getPayType() {
		return Str.rightTrim(PayType);
	}
	public void setPosRecordNo(String PosRecordNo) {
		this.PosRecordNo = Str.rightTrim(PosRecordNo);
	}
	public String getPosRecordNo() {
		return Str.rightTrim(PosRecordNo);
	}
	public void setReceiveCode(String ReceiveCode) {
		this.ReceiveCode = Str.rightTrim(ReceiveCode);
	}
	public String getReceiveCode() {
		return Str.rightTrim(ReceiveCode);
	}
	public void setReceiveDate(String ReceiveDate) {
		this.ReceiveDate = Str.rightTrim(ReceiveDate);
	}
	public String getReceiveDate() {
		return Str.rightTrim(ReceiveDate);
	}
	public void setSumFee(String SumFee) {
		this.SumFee = Str.rightTrim(SumFee);
	}
	public String getSumFee() {
		return Str.rightTrim(SumFee);
	}
	public void setComCode(String ComCode) {
		this.ComCode = Str.rightTrim(ComCode);
	}
	public String getComCode() {
		return Str.rightTrim(ComCode);
	}
	public void setPayStatus(String PayStatus) {
		this.PayStatus = Str.rightTrim(PayStatus);
	}
	public String getPayStatus() {
		return Str.rightTrim(PayStatus);
	}
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}
	public String getFlag() {
		return Str.rightTrim(Flag);
	}
	public void setCircPaymentNo(String CircPaymentNo) {
		this.CircPaymentNo = Str.rightTrim(CircPaymentNo);
	}
	public String getCircPaymentNo() {
		return Str.rightTrim(CircPaymentNo);
	}
	public void setPaymentStartDate(String PaymentStartDate) {
		this.PaymentStartDate = Str.rightTrim(PaymentStartDate);
	}
	public String getPaymentStartDate() {
		return Str.rightTrim(PaymentStartDate);
	}
	public void setPaymentEndDate(String PaymentEndDate) {
		this.PaymentEndDate = Str.rightTrim(PaymentEndDate);
	}
	public String getPaymentEndDate() {
		return Str.rightTrim(PaymentEndDate);
	}
	
	/**
	 * Returns the stored value unchanged, unlike the other getters in this class, which pass their
	 * field through Str.rightTrim.
	 */
	public String getDaaFlag() {
		return DaaFlag;
	}
	/**
	 * Stores the argument exactly as given, null included, with no Str.rightTrim call, so
	 * getDaaFlag hands back this same object.
	 */
	public void setDaaFlag(String daaFlag) {
		DaaFlag = daaFlag;
	}
	/**
	 * Copies all fourteen fields from ischema by calling its getters and assigning this object's
	 * fields directly, bypassing its setters; thirteen values arrive as Str.rightTrim output and
	 * DaaFlag as stored. A null ischema throws NullPointerException at the first getter call.
	 */
	public void setSchema(PrpJPayExchSchema ischema) {
		this.CheckNo = ischema.getCheckNo();
		this.ExchangeNo = ischema.getExchangeNo();
		this.PayType = ischema.getPayType();
		this.PosRecordNo = ischema.getPosRecordNo();
		this.ReceiveCode = ischema.getReceiveCode();
		this.ReceiveDate = ischema.getReceiveDate();
		this.SumFee = ischema.getSumFee();
		this.ComCode = ischema.getComCode();
		this.PayStatus = ischema.getPayStatus();
		this.Flag = ischema.getFlag();
		this.CircPaymentNo = ischema.getCircPaymentNo();
		this.PaymentStartDate = ischema.getPaymentStartDate();
		this.PaymentEndDate = ischema.getPaymentEndDate();
		DaaFlag = ischema.getDaaFlag();
	}
}
