/*
 * Carries six string request values, each starting as an empty string, with one plain getter and
 * setter per field. No method validates, formats or combines them, so callers must fill every
 * value they need before the object is used.
 */
package com.sylarix.allinpay.dto;

import java.io.Serializable;

public class DownSimpleBillReqDto implements Serializable 
{
  private String settDay = "";
  private String reqTime = "";
  private String contfee = "";	
  private String merId = "";
  private String SIGN = "";
  private String comCode = "";
	public String getSettDay() {
	return settDay;
}
public void setSettDay(String settDay) {
	this.settDay = settDay;
}
public String getReqTime() {
	return reqTime;
}
public void setReqTime(String reqTime) {
	this.reqTime = reqTime;
}
public String getContfee() {
	return contfee;
}
public void setContfee(String contfee) {
	this.contfee = contfee;
}
public String getMerId() {
	return merId;
}
public void setMerId(String merId) {
	this.merId = merId;
}
public String getSIGN() {
	return SIGN;
}
/**
 * The parameter differs from the field only in case, so the unqualified assignment writes the
 * field SIGN.
 */
public void setSIGN(String sIGN) {
	SIGN = sIGN;
}
public String getComCode() {
	return comCode;
}
public void setComCode(String comCode) {
	this.comCode = comCode;
}
}
