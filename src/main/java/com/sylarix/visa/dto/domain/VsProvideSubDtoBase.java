/*
 * Holds a provideID, an agent type, code and name, a double visaAmount and a flag. The constructor
 * sets every String to "" and visaAmount to 0. The String setters store the result of
 * StringUtils.rightTrim, while setVisaAmount stores the value as given.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsProvideSubDtoBase implements Serializable 
{
    
	//发放流水号
	private String provideID;
	//代理人类型
	private String agentType;
	//代理人代码
	private String agentCode;
	//代理人名称
	private String agentName;
	//金额
	private double visaAmount;
	//标志
	private String flag;
    
    
    //构造函数
    public VsProvideSubDtoBase()
    {
    	  	  
	//发放流水号
	this.provideID = "";
	//代理人类型
	this.agentType = "";
	//代理人代码
	this.agentCode = "";
	//代理人名称
	this.agentName = "";
	//金额
	this.visaAmount = 0;
	//标志
	this.flag = "";    	
    }
    
    
    
    //发放流水号
    public void setProvideID(String provideID) {
    	// Shares its name and its rightTrim handling with provideID in VsProvideDtoBase.
    	this.provideID = StringUtils.rightTrim(provideID);
    }

    //发放流水号
    public String getProvideID() {
    	return this.provideID;
    }

    //代理人类型
    public void setAgentType(String agentType) {
    	this.agentType = StringUtils.rightTrim(agentType);
    }

    //代理人类型
    public String getAgentType() {
    	return this.agentType;
    }

    //代理人代码
    public void setAgentCode(String agentCode) {
    	this.agentCode = StringUtils.rightTrim(agentCode);
    }

    //代理人代码
    public String getAgentCode() {
    	return this.agentCode;
    }

    //代理人名称
    public void setAgentName(String agentName) {
    	this.agentName = StringUtils.rightTrim(agentName);
    }

    //代理人名称
    public String getAgentName() {
    	return this.agentName;
    }

    //金额
    public void setVisaAmount(double visaAmount) {
    	// Any double is accepted, including negatives, with no rounding applied.
    	this.visaAmount = visaAmount;
    }

    //金额
    public double getVisaAmount() {
    	return this.visaAmount;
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
