/*
 * Carries one printery's details: its code and name, postal address and code, a contact name and
 * phone number, a validity status, a remark, the operator code and operate date, and a flag. The
 * constructor sets each String to "" and operateDate to a new DateTime. All String setters store
 * the result of StringUtils.rightTrim; setOperateDate stores its argument as is.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * Every field except operateDate is a String, so postCode and phoneNumber keep leading zeros and
 * whatever formatting the caller supplies.
 */
public class VsPrinteryDtoBase implements Serializable 
{
    
	//印刷厂编号
	private String printeryCode;
	//印刷厂名称
	private String printeryName;
	//邮寄地址
	private String postAddress;
	//邮政编码
	private String postCode;
	//联系人姓名
	private String linkerName;
	//联系人电话
	private String phoneNumber;
	//是否有效
	private String validStatus;
	//备注
	private String remark;
	//操作员
	private String operatorCode;
	//操作日期
	private DateTime operateDate;
	//标志
	private String flag;
    
    
    //构造函数
    public VsPrinteryDtoBase()
    {
    	  	  
	//印刷厂编号
	this.printeryCode = "";
	//印刷厂名称
	this.printeryName = "";
	//邮寄地址
	this.postAddress = "";
	//邮政编码
	this.postCode = "";
	//联系人姓名
	this.linkerName = "";
	//联系人电话
	this.phoneNumber = "";
	//是否有效
	this.validStatus = "";
	//备注
	this.remark = "";
	//操作员
	this.operatorCode = "";
	//操作日期
	this.operateDate = new DateTime();
	//标志
	this.flag = "";    	
    }
    
    
    
    //印刷厂编号
    public void setPrinteryCode(String printeryCode) {
    	this.printeryCode = StringUtils.rightTrim(printeryCode);
    }

    //印刷厂编号
    public String getPrinteryCode() {
    	return this.printeryCode;
    }

    //印刷厂名称
    public void setPrinteryName(String printeryName) {
    	this.printeryName = StringUtils.rightTrim(printeryName);
    }

    //印刷厂名称
    public String getPrinteryName() {
    	return this.printeryName;
    }

    //邮寄地址
    public void setPostAddress(String postAddress) {
    	this.postAddress = StringUtils.rightTrim(postAddress);
    }

    //邮寄地址
    public String getPostAddress() {
    	return this.postAddress;
    }

    //邮政编码
    public void setPostCode(String postCode) {
    	this.postCode = StringUtils.rightTrim(postCode);
    }

    //邮政编码
    public String getPostCode() {
    	return this.postCode;
    }

    //联系人姓名
    public void setLinkerName(String linkerName) {
    	this.linkerName = StringUtils.rightTrim(linkerName);
    }

    //联系人姓名
    public String getLinkerName() {
    	return this.linkerName;
    }

    //联系人电话
    public void setPhoneNumber(String phoneNumber) {
    	this.phoneNumber = StringUtils.rightTrim(phoneNumber);
    }

    //联系人电话
    public String getPhoneNumber() {
    	return this.phoneNumber;
    }

    //是否有效
    public void setValidStatus(String validStatus) {
    	// validStatus is an unchecked String; this class does not restrict it to any fixed set of
    	// codes.
    	this.validStatus = StringUtils.rightTrim(validStatus);
    }

    //是否有效
    public String getValidStatus() {
    	return this.validStatus;
    }

    //备注
    public void setRemark(String remark) {
    	this.remark = StringUtils.rightTrim(remark);
    }

    //备注
    public String getRemark() {
    	return this.remark;
    }

    //操作员
    public void setOperatorCode(String operatorCode) {
    	// Only the operator's code is held here; there is no operator name field, unlike
    	// VsProvideDto.
    	this.operatorCode = StringUtils.rightTrim(operatorCode);
    }

    //操作员
    public String getOperatorCode() {
    	return this.operatorCode;
    }

    //操作日期
    public void setOperateDate(DateTime operateDate) {
    	// Keeps the given DateTime reference; null overwrites the non-null default.
    	this.operateDate = operateDate;
    }

    //操作日期
    public DateTime getOperateDate() {
    	return this.operateDate;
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
