/*
 * Holds five string values for one record, each starting as an empty string so a fresh instance
 * never returns null. Getters and setters store and return values as given, with no trimming or
 * checks, and setSchema overwrites all five from another instance of the same class.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

public class PrpJofflineTaskInfoSchema implements Serializable{
	private String centercode="";
	private String userCode=""; 
	private String remindType=""; 
	private String remindInfo=""; 
	private String remark=""; 
	public  String getCentercode() {
		return centercode;
	}
	public void setCentercode(String centercode ) {
		this.centercode=centercode;
	}
	public  String getUserCode() {
		return userCode;
	}
	public void setUserCode( String userCode) {
		this.userCode= userCode;
	}
	public  String getRemindType() {
		return remindType;
	}
	public void setRemindType(String remindType) {
		this.remindType=remindType;
	}
	public String getRemindInfo() {
		return remindInfo;
	}
	public void setRemindInfo(String remindInfo) {
		this.remindInfo=remindInfo;
	}
	public  String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark=remark;
	}
	/**
	 * Copies each field from iSchema through its getters and replaces every current value. A null
	 * iSchema throws NullPointerException on the first getter call, before any field changes.
	 */
	public void setSchema(PrpJofflineTaskInfoSchema iSchema){
		centercode=iSchema.getCentercode();
		userCode=iSchema.getUserCode();
		remindType=iSchema.getRemindType();
		remindInfo=iSchema.getRemindInfo();
		remark=iSchema.getRemark();
	}
}
