/*
 * Holds one sub-record of a payment exchange as seven String fields that start as empty strings,
 * each set and read through Str.rightTrim, and copies one such record into another via setSchema.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJPayExchSubSchema implements Serializable {
	private String CertiType = "";
	private String ExchangeNo = "";
	private String SerialNo = "";
	private String CertiNo = "";
	private String PayRefReason = "";
	private String SumPremium = "";
	private String Flag = "";

	/**
	 * Each setter and its matching getter both call Str.rightTrim, so a value is passed through it
	 * on the way in and again on the way out.
	 */
	public void setCertiType(String CertiType) {
		this.CertiType = Str.rightTrim(CertiType);
	}

	public String getCertiType() {
		return Str.rightTrim(CertiType);
	}

	public void setExchangeNo(String ExchangeNo) {
		this.ExchangeNo = Str.rightTrim(ExchangeNo);
	}

	public String getExchangeNo() {
		return Str.rightTrim(ExchangeNo);
	}

	public void setSerialNo(String SerialNo) {
		this.SerialNo = Str.rightTrim(SerialNo);
	}

	public String getSerialNo() {
		return Str.rightTrim(SerialNo);
	}

	public void setCertiNo(String CertiNo) {
		this.CertiNo = Str.rightTrim(CertiNo);
	}

	public String getCertiNo() {
		return Str.rightTrim(CertiNo);
	}

	public void setPayRefReason(String PayRefReason) {
		this.PayRefReason = Str.rightTrim(PayRefReason);
	}

	public String getPayRefReason() {
		return Str.rightTrim(PayRefReason);
	}

	public void setSumPremium(String SumPremium) {
		this.SumPremium = Str.rightTrim(SumPremium);
	}

	public String getSumPremium() {
		return Str.rightTrim(SumPremium);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * Assigns all seven fields directly from ischema's getters, so each copied value is
	 * Str.rightTrim's output on the source field rather than the raw stored string. A null ischema
	 * throws NullPointerException at the first call.
	 */
	public void setSchema(PrpJPayExchSubSchema ischema) {
		this.CertiType = ischema.getCertiType();
		this.ExchangeNo = ischema.getExchangeNo();
		this.SerialNo = ischema.getSerialNo();
		this.CertiNo = ischema.getCertiNo();
		this.PayRefReason = ischema.getPayRefReason();
		this.SumPremium = ischema.getSumPremium();
		this.Flag = ischema.getFlag();
	}

}
