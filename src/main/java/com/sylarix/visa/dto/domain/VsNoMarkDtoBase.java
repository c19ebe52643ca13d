/*
 * Carries a visa code and name, a press batch number, an int quantity, the user's type, code and
 * name, a use date, current and previous status strings, a remark and a flag. The constructor sets
 * every String to "", quantity to 0 and useDate to a new DateTime, so a fresh object returns no
 * null. String setters store the result of StringUtils.rightTrim, while setQuantity and setUseDate
 * store their argument as given.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * visaStatus and beforeStatus are independent fields, and no setter copies one into the other, so
 * a caller recording a status change must set both itself.
 */
public class VsNoMarkDtoBase implements Serializable 
{
    
	//单证编码
	private String visaCode;
	//单证名称
	private String visaName;
	//印刷批次号码
	private String pressBatchNo;
	//数量
	private int quantity;
	//用单人类型（单人编码类型）
	private String userType;
	//用单人编码（领取人姓名或核销人、废失单人）
	private String userCode;
	//用单人姓名
	private String userName;
	//用单日期（领取日期、核销日期）
	private DateTime useDate;
	//单证状态
	private String visaStatus;
	//单证状态之前
	private String beforeStatus;
	//备注
	private String remark;
	//标志
	private String flag;
    
    
    //构造函数
    public VsNoMarkDtoBase()
    {
    	  	  
	//单证编码
	this.visaCode = "";
	//单证名称
	this.visaName = "";
	//印刷批次号码
	this.pressBatchNo = "";
	//数量
	this.quantity = 0;
	//用单人类型（单人编码类型）
	this.userType = "";
	//用单人编码（领取人姓名或核销人、废失单人）
	this.userCode = "";
	//用单人姓名
	this.userName = "";
	//用单日期（领取日期、核销日期）
	this.useDate = new DateTime();
	//单证状态
	this.visaStatus = "";
	//单证状态之前
	this.beforeStatus = "";
	//备注
	this.remark = "";
	//标志
	this.flag = "";    	
    }
    
    
    
    //单证编码
    public void setVisaCode(String visaCode) {
    	this.visaCode = StringUtils.rightTrim(visaCode);
    }

    //单证编码
    public String getVisaCode() {
    	return this.visaCode;
    }

    //单证名称
    public void setVisaName(String visaName) {
    	this.visaName = StringUtils.rightTrim(visaName);
    }

    //单证名称
    public String getVisaName() {
    	return this.visaName;
    }

    //印刷批次号码
    public void setPressBatchNo(String pressBatchNo) {
    	this.pressBatchNo = StringUtils.rightTrim(pressBatchNo);
    }

    //印刷批次号码
    public String getPressBatchNo() {
    	return this.pressBatchNo;
    }

    //数量
    public void setQuantity(int quantity) {
    	// quantity is an int with no range check, so negative values are kept as given, unlike the
    	// long quantity used in VsProvideDtoBase.
    	this.quantity = quantity;
    }

    //数量
    public int getQuantity() {
    	return this.quantity;
    }

    //用单人类型（单人编码类型）
    public void setUserType(String userType) {
    	this.userType = StringUtils.rightTrim(userType);
    }

    //用单人类型（单人编码类型）
    public String getUserType() {
    	return this.userType;
    }

    //用单人编码（领取人姓名或核销人、废失单人）
    public void setUserCode(String userCode) {
    	this.userCode = StringUtils.rightTrim(userCode);
    }

    //用单人编码（领取人姓名或核销人、废失单人）
    public String getUserCode() {
    	return this.userCode;
    }

    //用单人姓名
    public void setUserName(String userName) {
    	this.userName = StringUtils.rightTrim(userName);
    }

    //用单人姓名
    public String getUserName() {
    	return this.userName;
    }

    //用单日期（领取日期、核销日期）
    public void setUseDate(DateTime useDate) {
    	// Keeps the caller's DateTime reference directly; passing null replaces the non-null
    	// default with null.
    	this.useDate = useDate;
    }

    //用单日期（领取日期、核销日期）
    public DateTime getUseDate() {
    	return this.useDate;
    }

    //单证状态
    public void setVisaStatus(String visaStatus) {
    	this.visaStatus = StringUtils.rightTrim(visaStatus);
    }

    //单证状态
    public String getVisaStatus() {
    	return this.visaStatus;
    }

    //单证状态之前
    public void setBeforeStatus(String beforeStatus) {
    	this.beforeStatus = StringUtils.rightTrim(beforeStatus);
    }

    //单证状态之前
    public String getBeforeStatus() {
    	return this.beforeStatus;
    }

    //备注
    public void setRemark(String remark) {
    	this.remark = StringUtils.rightTrim(remark);
    }

    //备注
    public String getRemark() {
    	return this.remark;
    }

    //标志
    public void setFlag(String flag) {
    	// flag is free text; no fixed set of values is enforced here.
    	this.flag = StringUtils.rightTrim(flag);
    }

    //标志
    public String getFlag() {
    	return this.flag;
    }

    
}
