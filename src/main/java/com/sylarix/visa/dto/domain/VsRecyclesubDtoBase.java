/*
 * Serializable holder for a recycle ID and a visa code plus three double amounts. String setters
 * store StringUtils.rightTrim output, and numeric setters store values as given.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so Java derives one from the class's structure, and
 * any change to its members changes that value.
 */
public class VsRecyclesubDtoBase implements Serializable {
    private String recycleID;
	private String visaCode;
	/**
	 * The amounts default to 0.0 and are never summed or cross-checked here, so visaAmount need
	 * not equal recycleAmount plus recycleFee.
	 */
	private double recycleAmount;
	private double recycleFee;
	private double visaAmount;
	private String flag;
    public VsRecyclesubDtoBase()
  {
  	this.recycleID = new String("");
  	this.visaCode = new String("");
  	this.recycleAmount = 0.0;
  	this.recycleFee = 0.0;
  	this.visaAmount = 0.0;
  	this.flag = new String("");
  }
    public void setRecycleID(String recycleID){
		this.recycleID = StringUtils.rightTrim(recycleID);
	}

    public String getRecycleID(){
		return this.recycleID;
	}    
    public void setVisaCode(String visaCode){
		this.visaCode = StringUtils.rightTrim(visaCode);
	}

    public String getVisaCode(){
		return this.visaCode;
	}    
    public void setRecycleAmount(double recycleAmount){
		this.recycleAmount = recycleAmount;
	}

    public double getRecycleAmount(){
		return this.recycleAmount;
	}    
    public void setRecycleFee(double recycleFee){
		this.recycleFee = recycleFee;
	}

    public double getRecycleFee(){
		return this.recycleFee;
	}    
    public void setVisaAmount(double visaAmount){
		this.visaAmount = visaAmount;
	}

    public double getVisaAmount(){
		return this.visaAmount;
	}    
    public void setFlag(String flag){
		this.flag = StringUtils.rightTrim(flag);
	}

    public String getFlag(){
		return this.flag;
	}    
}
