/*
 * Carries one serializable settlement record. It holds a settlement ID and a linked provide ID,
 * the visa, a serial range with a quantity, the settling unit, an amount and a date. Callers fill
 * it through setters: String input passes through StringUtils.rightTrim, and int, double and
 * DateTime values are stored unchanged. A fresh instance holds empty strings, zeros and a new
 * DateTime, so getters return non-null values until a setter stores null.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsSettleDtoBase implements Serializable {
    private String settleID;
	/**
	 * This is only a string holding another record's ID. Nothing here looks that record up or
	 * checks that it exists.
	 */
	private String provideID;
	private String visaCode;
	private String visaName;
	private String startSerialNo;
	private String endSerialNo;
	private int quantity;
	private String settleUnitType;
	private String settleUnitCode;
	private String settleUnitName;
	/**
	 * Stored as a double with no rounding or scale applied, and not derived from quantity.
	 */
	private double settleAmount;
	private DateTime settleDate;
	private String flag;
    /**
     * Each String default is a new empty String, and settleDate gets a newly constructed DateTime,
     * so no two instances share a default object.
     */
    public VsSettleDtoBase()
  {
  	this.settleID = new String("");
  	this.provideID = new String("");
  	this.visaCode = new String("");
  	this.visaName = new String("");
  	this.startSerialNo = new String("");
  	this.endSerialNo = new String("");
  	this.quantity = 0;
  	this.settleUnitType = new String("");
  	this.settleUnitCode = new String("");
  	this.settleUnitName = new String("");
  	this.settleAmount = 0.0;
  	this.settleDate = new DateTime();
  	this.flag = new String("");
  }
    public void setSettleID(String settleID){
		this.settleID = StringUtils.rightTrim(settleID);
	}

    public String getSettleID(){
		return this.settleID;
	}    
    public void setProvideID(String provideID){
		this.provideID = StringUtils.rightTrim(provideID);
	}

    public String getProvideID(){
		return this.provideID;
	}    
    public void setVisaCode(String visaCode){
		this.visaCode = StringUtils.rightTrim(visaCode);
	}

    public String getVisaCode(){
		return this.visaCode;
	}    
    public void setVisaName(String visaName){
		this.visaName = StringUtils.rightTrim(visaName);
	}

    public String getVisaName(){
		return this.visaName;
	}    
    public void setStartSerialNo(String startSerialNo){
		this.startSerialNo = StringUtils.rightTrim(startSerialNo);
	}

    public String getStartSerialNo(){
		return this.startSerialNo;
	}    
    public void setEndSerialNo(String endSerialNo){
		this.endSerialNo = StringUtils.rightTrim(endSerialNo);
	}

    public String getEndSerialNo(){
		return this.endSerialNo;
	}    
    public void setQuantity(int quantity){
		this.quantity = quantity;
	}

    public int getQuantity(){
		return this.quantity;
	}    
    public void setSettleUnitType(String settleUnitType){
		this.settleUnitType = StringUtils.rightTrim(settleUnitType);
	}

    public String getSettleUnitType(){
		return this.settleUnitType;
	}    
    public void setSettleUnitCode(String settleUnitCode){
		this.settleUnitCode = StringUtils.rightTrim(settleUnitCode);
	}

    public String getSettleUnitCode(){
		return this.settleUnitCode;
	}    
    public void setSettleUnitName(String settleUnitName){
		this.settleUnitName = StringUtils.rightTrim(settleUnitName);
	}

    public String getSettleUnitName(){
		return this.settleUnitName;
	}    
    public void setSettleAmount(double settleAmount){
		this.settleAmount = settleAmount;
	}

    public double getSettleAmount(){
		return this.settleAmount;
	}    
    /**
     * Stores the given DateTime reference as is, including null. getSettleDate returns that same
     * object, not a copy.
     */
    public void setSettleDate(DateTime settleDate){
		this.settleDate = settleDate;
	}

    public DateTime getSettleDate(){
		return this.settleDate;
	}    
    public void setFlag(String flag){
		this.flag = StringUtils.rightTrim(flag);
	}

    public String getFlag(){
		return this.flag;
	}    
}
