/*
 * Extends VsProvideDtoBase with a provide style and an operator name, both defaulting to "".
 * Unlike the base setters, these two store the argument without StringUtils.rightTrim, so the
 * value, including null, is kept exactly as passed.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsProvideDto extends VsProvideDtoBase implements Serializable 
{
    
	//发放方式
	private String provideStyle;

	//操作员姓名
	private String operatorName;
    
    
    //构造函数
    public VsProvideDto()
    {
    	  	  
	//发放方式
	this.provideStyle = "";

	//操作员姓名
	this.operatorName = "";
  	
    }
    
    


    //发放方式
    public void setProvideStyle(String provideStyle) {
    	this.provideStyle = provideStyle;
    }

    //发放方式
    public String getProvideStyle() {
    	return this.provideStyle;
    }

    //操作员姓名
    public void setOperatorName(String operatorName) {
    	this.operatorName = operatorName;
    }

    //操作员姓名
    public String getOperatorName() {
    	return this.operatorName;
    }
    
}
