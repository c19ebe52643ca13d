/*
 * Holds one record of locked and unlocked settlement state: string fields plus the int TimeLimit,
 * each behind a getter and setter. The string accessors pass values through Str.rightTrim. The
 * settlement, locked and unlocked dates go through ChgDate.toFormat and keep ten characters, and
 * an empty agreement number becomes "ALL". setSchema copies another record into this one through
 * its getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJinvoiceLockedSchema implements Serializable {
  private String SerialNo = "";			// SerialNo
  private String SettleType = "";		// SettleType
  private String Handler1Code = "";		// Handler1Code
  private String AgentCode = "";		// AgentCode
  private String AgreementNo = "";		// AgreementNo
  private String SettleDate = "";		// SettleDate
  /**
   * TimeLimit is the only int field; it starts at 0 and is stored and returned with no trimming or
   * range check.
   */
  private int TimeLimit = 0;		// TimeLimit
  private String LockedStatus = "";		// LockedStatus
  private String LockedType = "";		// LockedType
  private String LockedDate = "";		// LockedDate
  private String LockedCode = "";		// LockedCode
  private String UnlockedType = "";		// UnlockedType
  private String UnlockedDate = "";		// UnlockedDate
  private String UnlockedCode = "";		// UnlockedCode
  private String Remark = "";		// Remark
  private String LimitDate = "";		// LimitDate
  public void setSerialNo(String SerialNo){
	this.SerialNo = Str.rightTrim(SerialNo);
}
public String getSerialNo(){
	return Str.rightTrim(SerialNo);
}
public void setSettleType(String SettleType){
	this.SettleType = Str.rightTrim(SettleType);
}
public String getSettleType(){
	return Str.rightTrim(SettleType);
}
public void setHandler1Code(String Handler1Code){
	this.Handler1Code = Str.rightTrim(Handler1Code);
}
public String getHandler1Code(){
	return Str.rightTrim(Handler1Code);
}
public void setAgentCode(String AgentCode){
	this.AgentCode = Str.rightTrim(AgentCode);
}
public String getAgentCode(){
	return Str.rightTrim(AgentCode);
}
/**
 * An agreement number that is empty after right-trimming is replaced by "ALL", so a value set
 * through this method is never stored as an empty string.
 */
public void setAgreementNo(String AgreementNo){
	if (Str.rightTrim(AgreementNo).equals("")){
		AgreementNo="ALL";
	}  
	this.AgreementNo = Str.rightTrim(AgreementNo);
}
public String getAgreementNo(){
	return Str.rightTrim(AgreementNo);
}
/**
 * Formats the value through ChgDate.toFormat and stores an empty string for a null or empty
 * result. Otherwise it keeps the first ten characters of the trimmed result, which must be at
 * least ten characters long or substring throws. setLockedDate and setUnlockedDate below follow
 * the same steps.
 */
public void setSettleDate(String SettleDate){
	ChgDate chgDate = new ChgDate();
	SettleDate = chgDate.toFormat(SettleDate);
	if (SettleDate == null||SettleDate.length() == 0)
		this.SettleDate = "";
	else
		this.SettleDate = SettleDate.trim().substring(0,10);
}
public String getSettleDate(){
	return Str.rightTrim(SettleDate);
}
public void setTimeLimit(int TimeLimit){
	this.TimeLimit = TimeLimit;
}
public int getTimeLimit(){
	return TimeLimit;
}
public void setLockedStatus(String LockedStatus){
	this.LockedStatus = Str.rightTrim(LockedStatus);
}
public String getLockedStatus(){
	return Str.rightTrim(LockedStatus);
}
public void setLockedType(String LockedType){
	this.LockedType = Str.rightTrim(LockedType);
}
public String getLockedType(){
	return Str.rightTrim(LockedType);
}
public void setLockedDate(String LockedDate){
	ChgDate chgDate = new ChgDate();
	LockedDate = chgDate.toFormat(LockedDate);
	if (LockedDate == null||LockedDate.length() == 0)
		this.LockedDate = "";
	else
		this.LockedDate = LockedDate.trim().substring(0,10);
}
public String getLockedDate(){
	return Str.rightTrim(LockedDate);
}
public void setLockedCode(String LockedCode){
	this.LockedCode = Str.rightTrim(LockedCode);
}
public String getLockedCode(){
	return Str.rightTrim(LockedCode);
}
public void setUnlockedType(String UnlockedType){
	this.UnlockedType = Str.rightTrim(UnlockedType);
}
public String getUnlockedType(){
	return Str.rightTrim(UnlockedType);
}
public void setUnlockedDate(String UnlockedDate){
	ChgDate chgDate = new ChgDate();
	UnlockedDate = chgDate.toFormat(UnlockedDate);
	if (UnlockedDate == null||UnlockedDate.length() == 0)
		this.UnlockedDate = "";
	else
		this.UnlockedDate = UnlockedDate.trim().substring(0,10);
}
public String getUnlockedDate(){
	return Str.rightTrim(UnlockedDate);
}
public void setUnlockedCode(String UnlockedCode){
	this.UnlockedCode = Str.rightTrim(UnlockedCode);
}
public String getUnlockedCode(){
	return Str.rightTrim(UnlockedCode);
}
public void setRemark(String Remark){
	this.Remark = Str.rightTrim(Remark);
}
public String getRemark(){
	return Str.rightTrim(Remark);
}
/**
 * LimitDate goes only through Str.rightTrim, not ChgDate, so it keeps whatever format and length
 * the caller gave.
 */
public void setLimitDate(String LimitDate){
	this.LimitDate = Str.rightTrim(LimitDate);
}
public String getLimitDate(){
	return Str.rightTrim(LimitDate);
}

/**
 * Reads each field from iSchema through its getters and writes it straight into this instance,
 * bypassing the setters, so the "ALL" substitution and date formatting do not run again. A source
 * whose AgreementNo was never set passes on its empty default. iSchema must not be null.
 */
public void setSchema(PrpJinvoiceLockedSchema iSchema){
	this.SerialNo = iSchema.getSerialNo();
	this.SettleType= iSchema.getSettleType();
	this.Handler1Code= iSchema.getHandler1Code();
	this.AgentCode = iSchema.getAgentCode();
	this.AgreementNo = iSchema.getAgreementNo();
	this.SettleDate = iSchema.getSettleDate();
	this.TimeLimit = iSchema.getTimeLimit();
	this.LockedStatus = iSchema.getLockedStatus();
	this.LockedType = iSchema.getLockedType();
	this.LockedDate = iSchema.getLockedDate();
	this.LockedCode = iSchema.getLockedCode();
	this.UnlockedType = iSchema.getUnlockedType();
	this.UnlockedDate = iSchema.getUnlockedDate();
	this.UnlockedCode = iSchema.getUnlockedCode();
	this.Remark = iSchema.getRemark();
	this.LimitDate = iSchema.getLimitDate();
}

}
