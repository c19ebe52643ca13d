/*
 * Carries a business number, a visa code and name, a use date, the user's type, code and name, a
 * usage explanation, a remark and a flag for one record. The constructor sets every String to ""
 * and useDate to a new DateTime, so getters return no null until a setter is given one. Every
 * String setter passes its argument through StringUtils.rightTrim, while setUseDate stores the
 * reference unchanged.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * Unlike VsNoMarkDtoBase this bean has no quantity or press batch field, and each instance holds
 * exactly one businessNo.
 */
public class VsNoPressDtoBase implements Serializable 
{
    
	//业务号码(批单号，理赔号）
	private String businessNo;
	//单证编码
	private String visaCode;
	//单证名称
	private String visaName;
	//用单日期（核销日期、作废日期，废失日期）
	private DateTime useDate;
	//用单人类型（单人编码类型）
	private String userType;
	//用单人编码（核销人、废失单人）
	private String userCode;
	//用单人姓名
	private String userName;
	//使用说明
	private String useExplain;
	//备注
	private String remark;
	//标志
	private String flag;
    
    
    //构造函数
    public VsNoPressDtoBase()
    {
    	  	  
	//业务号码(批单号，理赔号）
	this.businessNo = "";
	//单证编码
	this.visaCode = "";
	//单证名称
	this.visaName = "";
	//用单日期（核销日期、作废日期，废失日期）
	this.useDate = new DateTime();
	//用单人类型（单人编码类型）
	this.userType = "";
	//用单人编码（核销人、废失单人）
	this.userCode = "";
	//用单人姓名
	this.userName = "";
	//使用说明
	this.useExplain = "";
	//备注
	this.remark = "";
	//标志
	this.flag = "";    	
    }
    
    
    
    //业务号码(批单号，理赔号）
    public void setBusinessNo(String businessNo) {
    	this.businessNo = StringUtils.rightTrim(businessNo);
    }

    //业务号码(批单号，理赔号）
    public String getBusinessNo() {
    	return this.businessNo;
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

    //用单日期（核销日期、作废日期，废失日期）
    public void setUseDate(DateTime useDate) {
    	// The DateTime is kept by reference, not copied, so changing that object after the call
    	// changes what getUseDate returns.
    	this.useDate = useDate;
    }

    //用单日期（核销日期、作废日期，废失日期）
    public DateTime getUseDate() {
    	return this.useDate;
    }

    //用单人类型（单人编码类型）
    public void setUserType(String userType) {
    	this.userType = StringUtils.rightTrim(userType);
    }

    //用单人类型（单人编码类型）
    public String getUserType() {
    	return this.userType;
    }

    //用单人编码（核销人、废失单人）
    public void setUserCode(String userCode) {
    	this.userCode = StringUtils.rightTrim(userCode);
    }

    //用单人编码（核销人、废失单人）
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

    //使用说明
    public void setUseExplain(String useExplain) {
    	// useExplain and remark are separate free-text fields, each stored through the same
    	// rightTrim call.
    	this.useExplain = StringUtils.rightTrim(useExplain);
    }

    //使用说明
    public String getUseExplain() {
    	return this.useExplain;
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
    	this.flag = StringUtils.rightTrim(flag);
    }

    //标志
    public String getFlag() {
    	return this.flag;
    }

    
}
