/*
 * Holds seventeen string fields of one record as a plain serializable bean, each initialised to an
 * empty string so an untouched instance returns "" rather than null. Setters store their argument
 * unchanged, including null, and getters return it unchanged. setSchema copies every field from
 * another instance in one call. Its field names and accessors match PrpJofflineTaskMainSchema, yet
 * the two classes are unrelated types, so values move between them only field by field.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

public class PrpJofflineTaskMainFCSchema implements Serializable{
	
	/**
	 * Every field defaults to an empty string; only an explicit setter call with null can make a
	 * getter return null.
	 */
	private String taskPackNo="";
	private String serialNo="";
	private String taskType="";
	private String taskPayWay="";
	private String taskName="";
	private String centercode="";
	private String userCode="";
	private String userName="";
	private String telphone="";
	private String workDate="";
	private String workStatus="";
	private String inputDate="";
	private String endDate="";
	private String flag="";
	private String validStatus="";
	private String remark="";  
	private String suggest="";
	public  String getTaskPackNo() {
		return taskPackNo;
	}
	public void setTaskPackNo( String taskPackNo) {
		this.taskPackNo= taskPackNo;
	}
	
	public String getTaskType() {
		return taskType;
	}
	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}
	public  String getTaskPayWay() {
		return taskPayWay;
	}
	public void setTaskPayWay(String taskPayWay) {
		this.taskPayWay = taskPayWay;
	}
	public  String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public  String getCentercode() {
		return centercode;
	}
	public void setCentercode(String centercode) {
		this.centercode = centercode;
	}
	public  String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public  String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public  String getTelphone() {
		return telphone;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	public  String getWorkDate()	{
		return workDate;
	}
	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}
	public String getWorkStatus() {
		return workStatus;
	}
	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus;
	}
	public  String getInputDate() {
		return inputDate;
	}
	public void setInputDate( String inputDate) {
		this.inputDate = inputDate;
	}
	public  String getEndDate() {
		return endDate;
	}
	/**
	 * Writes endDate exactly as setEndDate further down does; both names set the same field, so a
	 * caller may use either and the last call wins.
	 */
	public void setEnddate( String endDate) {
		this.endDate = endDate;
	}
	public  String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public  String getValidStatus() {
		return validStatus;
	}
	public void setValidStatus(String validStatus) {
		this.validStatus = validStatus;
	}
	public  String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	
	public  String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getSuggest() {
		return suggest;
	}
	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}
	/**
	 * Same effect as setEnddate; getEndDate reads whatever either of them stored last.
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	/**
	 * Overwrites all seventeen fields from iSchema via its getters, so serialNo and suggest are
	 * copied too even though their accessors are declared later. The copies are the same String
	 * references, and a null iSchema throws NullPointerException before anything changes.
	 */
	public void setSchema(PrpJofflineTaskMainFCSchema iSchema){
		taskPackNo=iSchema.getTaskPackNo();
		serialNo=iSchema.getSerialNo();
		taskType=iSchema.getTaskType();
		taskPayWay=iSchema.getTaskPayWay();
		taskName=iSchema.getTaskName();
		centercode=iSchema.getCentercode();
		userCode=iSchema.getUserCode();
		userName=iSchema.getUserName();
		telphone=iSchema.getTelphone();
		workDate=iSchema.getWorkDate();
		workStatus=iSchema.getWorkStatus();
		inputDate=iSchema.getInputDate();
		endDate=iSchema.getEndDate();
		flag=iSchema.getFlag();
		validStatus=iSchema.getValidStatus();
		remark=iSchema.getRemark();
		suggest=iSchema.getSuggest();		
	}
}
