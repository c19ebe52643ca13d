/*
 * Holds one record of seventeen string fields behind getter and setter pairs, each passed through
 * Str.rightTrim when stored and when read. PreFee, DelinquentFee and ReverseFlag start as "0"
 * rather than empty, and PayRefDate is normalized through ChgDate.toFormat to ten characters.
 * setSchema copies every field from another instance through its getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJnoBillPreFeeSchema implements Serializable {
  private String PrePayNo = "";		// PrePayNo
  private String PayRefNo = "";		// PayRefNo
  private String HandlerCode = "";		// HandlerCode
  private String ComCode = "";		// ComCode
  private String ClientType = "";		// ClientType
  private String ClientCode = "";		// ClientCode
  private String ClientName = "";		// ClientName
  private String PrePayType = "";		// PrePayType
  private String Currency = "";		// Currency
  /**
   * The fee fields hold numbers as text starting at "0", so any arithmetic needs the caller to
   * parse them.
   */
  private String PreFee = "0";		// PreFee
  private String DelinquentFee = "0";		// DelinquentFee
  private String PayRefCode = "";		// PayRefCode
  private String PayRefUnit = "";		// PayRefUnit
  private String PayRefDate = "";		// PayRefDate
  private String Remark = "";		// Remark
  private String DePrePayNo = "";		// DePrePayNo
  /**
   * ReverseFlag also defaults to "0", so a record whose setter was never called reports "0" rather
   * than an empty string.
   */
  private String ReverseFlag = "0";		// ReverseFlag
  public void setPrePayNo(String PrePayNo){
	this.PrePayNo = Str.rightTrim(PrePayNo);
}
public String getPrePayNo(){
	return Str.rightTrim(PrePayNo);
}
public void setPayRefNo(String PayRefNo){
	this.PayRefNo = Str.rightTrim(PayRefNo);
}
public String getPayRefNo(){
	return Str.rightTrim(PayRefNo);
}
public void setHandlerCode(String HandlerCode){
	this.HandlerCode = Str.rightTrim(HandlerCode);
}
public String getHandlerCode(){
	return Str.rightTrim(HandlerCode);
}
public void setComCode(String ComCode){
	this.ComCode = Str.rightTrim(ComCode);
}
public String getComCode(){
	return Str.rightTrim(ComCode);
}
public void setClientType(String ClientType){
	this.ClientType = Str.rightTrim(ClientType);
}
public String getClientType(){
	return Str.rightTrim(ClientType);
}
public void setClientCode(String ClientCode){
	this.ClientCode = Str.rightTrim(ClientCode);
}
public String getClientCode(){
	return Str.rightTrim(ClientCode);
}
public void setClientName(String ClientName){
	this.ClientName = Str.rightTrim(ClientName);
}
public String getClientName(){
	return Str.rightTrim(ClientName);
}
public void setPrePayType(String PrePayType){
	this.PrePayType = Str.rightTrim(PrePayType);
}
public String getPrePayType(){
	return Str.rightTrim(PrePayType);
}
public void setCurrency(String Currency){
	this.Currency = Str.rightTrim(Currency);
}
public String getCurrency(){
	return Str.rightTrim(Currency);
}
/**
 * Stores only the trimmed text, with no numeric check, so an empty or non-numeric argument
 * replaces the "0" default as given.
 */
public void setPreFee(String PreFee){
	this.PreFee = Str.rightTrim(PreFee);
}
public String getPreFee(){
	return Str.rightTrim(PreFee);
}
public void setDelinquentFee(String DelinquentFee){
	this.DelinquentFee = Str.rightTrim(DelinquentFee);
}
public String getDelinquentFee(){
	return Str.rightTrim(DelinquentFee);
}
public void setPayRefCode(String PayRefCode){
	this.PayRefCode = Str.rightTrim(PayRefCode);
}
public String getPayRefCode(){
	return Str.rightTrim(PayRefCode);
}
public void setPayRefUnit(String PayRefUnit){
	this.PayRefUnit = Str.rightTrim(PayRefUnit);
}
public String getPayRefUnit(){
	return Str.rightTrim(PayRefUnit);
}
/**
 * Formats the value through ChgDate.toFormat and clears the field when the output is null or
 * empty. Otherwise it cuts the trimmed output to its first ten characters, so the output must be
 * at least that long or substring throws.
 */
public void setPayRefDate(String PayRefDate){
	ChgDate chgDate = new ChgDate();
	PayRefDate = chgDate.toFormat(PayRefDate);
	if (PayRefDate == null||PayRefDate.length() == 0)
		this.PayRefDate = "";
	else
		this.PayRefDate = PayRefDate.trim().substring(0,10);
}
public String getPayRefDate(){
	return Str.rightTrim(PayRefDate);
}
public void setRemark(String Remark){
	this.Remark = Str.rightTrim(Remark);
}
public String getRemark(){
	return Str.rightTrim(Remark);
}
public void setDePrePayNo(String DePrePayNo){
	this.DePrePayNo = Str.rightTrim(DePrePayNo);
}
public String getDePrePayNo(){
	return Str.rightTrim(DePrePayNo);
}
public void setReverseFlag(String ReverseFlag){
	this.ReverseFlag = Str.rightTrim(ReverseFlag);
}
public String getReverseFlag(){
	return Str.rightTrim(ReverseFlag);
}

/**
 * Copies all seventeen fields through the source's getters straight into this instance, so values
 * arrive trimmed and the date is not run through ChgDate again; iSchema must not be null.
 */
public void setSchema(PrpJnoBillPreFeeSchema iSchema){
	this.PrePayNo = iSchema.getPrePayNo();
	this.PayRefNo= iSchema.getPayRefNo();
	this.HandlerCode = iSchema.getHandlerCode();
	this.ComCode = iSchema.getComCode();
	this.ClientType = iSchema.getClientType();
	this.ClientCode = iSchema.getClientCode();
	this.ClientName = iSchema.getClientName();
	this.PrePayType = iSchema.getPrePayType();
	this.Currency = iSchema.getCurrency();
	this.PreFee = iSchema.getPreFee();
	this.DelinquentFee = iSchema.getDelinquentFee();
	this.PayRefCode = iSchema.getPayRefCode();
	this.PayRefUnit = iSchema.getPayRefUnit();
	this.PayRefDate = iSchema.getPayRefDate();
	this.Remark = iSchema.getRemark();
	this.DePrePayNo = iSchema.getDePrePayNo();
	this.ReverseFlag = iSchema.getReverseFlag();
}

}
