/*
 * Stores four strings and trims three of them through Str.rightTrim on set and get. setRenewalDate
 * instead reformats the date through ChgDate.toFormat and keeps only its first ten characters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpDrenewalTraceSchema implements Serializable {
	private String PolicyNo = "";//保单号
	private String Flag = "";//标志
	private String OldPolicyNo = "";//原保单号
	private String RenewalDate = "";//续保日期
	public String getPolicyNo() {
		return Str.rightTrim(PolicyNo);
	}
	public void setPolicyNo(String policyNo) {
		PolicyNo = Str.rightTrim(policyNo);
	}
	public String getFlag() {
		return Str.rightTrim(Flag);
	}
	public void setFlag(String flag) {
		Flag = Str.rightTrim(flag);
	}
	public String getOldPolicyNo() {
		return Str.rightTrim(OldPolicyNo);
	}
	public void setOldPolicyNo(String oldPolicyNo) {
		OldPolicyNo = Str.rightTrim(oldPolicyNo);
	}
	public String getRenewalDate() {
		return Str.rightTrim(RenewalDate);
	}
	/**
	 * The parameter shadows the field, so the bare RenewalDate below is the parameter and only
	 * this.RenewalDate writes the field.
	 */
	public void setRenewalDate(String RenewalDate) {
		ChgDate chgDate = new ChgDate();
		RenewalDate = chgDate.toFormat(RenewalDate);
		  if(RenewalDate == null || RenewalDate.length() == 0)
		  {
		  	this.RenewalDate = "";
		  }else
		  {
	    // A non-empty result must have at least ten characters after trim(); otherwise substring
	    // throws StringIndexOutOfBoundsException and the field keeps its old value. A 19-character
	    // result keeps its first 10.
	    this.RenewalDate = RenewalDate.trim().substring(0,10);
		  }
	}
	/**
	 * 使用另外一个PrpDrenewalTrace对象给Schema赋值
	 * @param iSchema PrpDrenewalTraceSchema对象
	 */
	public void setSchema(PrpDrenewalTraceSchema iSchema) {
			this.PolicyNo = iSchema.getPolicyNo();
			this.Flag = iSchema.getFlag();
			this.OldPolicyNo = iSchema.getOldPolicyNo();
			// Copies through the getter and skips setRenewalDate, so the date is not reformatted
			// or cut a second time.
			this.RenewalDate = iSchema.getRenewalDate();
	}

	

}
