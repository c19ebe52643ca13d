/*
 * Carries one record's fields as a serializable bean: a visa prefix and serial number, a password
 * string, start, end and confirm times, a lower and upper amount, the agent's type, code and name,
 * and several flag strings. The constructor sets every String to "", both doubles to 0 and every
 * DateTime to a new instance, so a freshly built object returns no null from any getter. Each
 * String setter stores the result of StringUtils.rightTrim on its argument, while the DateTime and
 * double setters store the argument as given.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so Java computes one from the class structure, and
 * adding or removing a field changes it. Defaults from the constructor stay in place until a
 * setter replaces them.
 */
public class VsMarkSubDtoBase implements Serializable 
{
    
	//单证类型
	private String visaPre;
	//单证号码
	private String visaSerialNo;
	//密码
	private String codepassword;
	//起始时间
	private DateTime startDate;
	//终止时间
	private DateTime endDate;
	//确认时间
	private DateTime confirmTime;
	//金额下限
	private double lowPrice;
	//金额上线
	private double upPrice;
	//业务员类型
	private String agentType;
	//业务员代码
	private String agentCode;
	//业务员姓名
	private String agentName;
	//是否清分：否0否 1是
	private String collateFlag;
	//交易是否成功 0不成功 1成功 
	private String transFlag;
	//单证编码
	private String visaCode;
	//标志
	private String flag;
    
    
    //构造函数
    public VsMarkSubDtoBase()
    {
    	  	  
	//单证类型
	this.visaPre = "";
	//单证号码
	this.visaSerialNo = "";
	//密码
	this.codepassword = "";
	//起始时间
	this.startDate = new DateTime();
	//终止时间
	this.endDate = new DateTime();
	//确认时间
	this.confirmTime = new DateTime();
	//金额下限
	this.lowPrice = 0;
	//金额上线
	this.upPrice = 0;
	//业务员类型
	this.agentType = "";
	//业务员代码
	this.agentCode = "";
	//业务员姓名
	this.agentName = "";
	//是否清分：否0否 1是
	this.collateFlag = "";
	//交易是否成功 0不成功 1成功 
	this.transFlag = "";
	//单证编码
	this.visaCode = "";
	//标志
	this.flag = "";    	
    }
    
    
    
    //单证类型
    public void setVisaPre(String visaPre) {
    	this.visaPre = StringUtils.rightTrim(visaPre);
    }

    //单证类型
    public String getVisaPre() {
    	return this.visaPre;
    }

    //单证号码
    public void setVisaSerialNo(String visaSerialNo) {
    	this.visaSerialNo = StringUtils.rightTrim(visaSerialNo);
    }

    //单证号码
    public String getVisaSerialNo() {
    	return this.visaSerialNo;
    }

    //密码
    public void setCodepassword(String codepassword) {
    	// The password is kept as a plain String after rightTrim, with no further processing in
    	// this class.
    	this.codepassword = StringUtils.rightTrim(codepassword);
    }

    //密码
    public String getCodepassword() {
    	return this.codepassword;
    }

    //起始时间
    public void setStartDate(DateTime startDate) {
    	// Stores the caller's DateTime reference itself, so null given here replaces the non-null
    	// default and getStartDate then returns null.
    	this.startDate = startDate;
    }

    //起始时间
    public DateTime getStartDate() {
    	return this.startDate;
    }

    //终止时间
    public void setEndDate(DateTime endDate) {
    	this.endDate = endDate;
    }

    //终止时间
    public DateTime getEndDate() {
    	return this.endDate;
    }

    //确认时间
    public void setConfirmTime(DateTime confirmTime) {
    	this.confirmTime = confirmTime;
    }

    //确认时间
    public DateTime getConfirmTime() {
    	return this.confirmTime;
    }

    //金额下限
    public void setLowPrice(double lowPrice) {
    	// Neither this setter nor setUpPrice compares the two bounds, so keeping lowPrice at or
    	// below upPrice is left to callers.
    	this.lowPrice = lowPrice;
    }

    //金额下限
    public double getLowPrice() {
    	return this.lowPrice;
    }

    //金额上线
    public void setUpPrice(double upPrice) {
    	this.upPrice = upPrice;
    }

    //金额上线
    public double getUpPrice() {
    	return this.upPrice;
    }

    //业务员类型
    public void setAgentType(String agentType) {
    	this.agentType = StringUtils.rightTrim(agentType);
    }

    //业务员类型
    public String getAgentType() {
    	return this.agentType;
    }

    //业务员代码
    public void setAgentCode(String agentCode) {
    	this.agentCode = StringUtils.rightTrim(agentCode);
    }

    //业务员代码
    public String getAgentCode() {
    	return this.agentCode;
    }

    //业务员姓名
    public void setAgentName(String agentName) {
    	this.agentName = StringUtils.rightTrim(agentName);
    }

    //业务员姓名
    public String getAgentName() {
    	return this.agentName;
    }

    //是否清分：否0否 1是
    public void setCollateFlag(String collateFlag) {
    	// Any string is accepted; nothing here limits the value to the 0 and 1 codes described
    	// above.
    	this.collateFlag = StringUtils.rightTrim(collateFlag);
    }

    //是否清分：否0否 1是
    public String getCollateFlag() {
    	return this.collateFlag;
    }

    //交易是否成功 0不成功 1成功 
    public void setTransFlag(String transFlag) {
    	this.transFlag = StringUtils.rightTrim(transFlag);
    }

    //交易是否成功 0不成功 1成功 
    public String getTransFlag() {
    	return this.transFlag;
    }

    //单证编码
    public void setVisaCode(String visaCode) {
    	this.visaCode = StringUtils.rightTrim(visaCode);
    }

    //单证编码
    public String getVisaCode() {
    	return this.visaCode;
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
