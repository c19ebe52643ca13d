/*
 * Holds one serializable record that pairs an old and a new status string for a visa serial range.
 * It also holds the visa, the range and its quantity, a user type, code and name, a use date, and
 * a remark. oldStatus and visaStatus are set independently, and nothing here compares them or
 * restricts which values may follow each other. String setters store StringUtils.rightTrim output,
 * while the int and DateTime setters store their arguments unchanged.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsStatusTransDtoBase implements Serializable {
    private String transID;
	private String visaCode;
	private String visaName;
	private String visaKind;
	private String startSerialNo;
	private String endSerialNo;
	/**
	 * The quantity is not computed from startSerialNo and endSerialNo. A caller may set a range
	 * and a count that disagree, and both are kept.
	 */
	private int quantity;
	private String userType;
	private String userCode;
	private String userName;
	private DateTime useDate;
	private String oldStatus;
	private String visaStatus;
	private String remark;
	private String flag;
    /**
     * Starts every String as a new empty string, quantity at 0 and useDate at a new DateTime, so a
     * record nobody has filled in still returns non-null values.
     */
    public VsStatusTransDtoBase()
  {
  	this.transID = new String("");
  	this.visaCode = new String("");
  	this.visaName = new String("");
  	this.visaKind = new String("");
  	this.startSerialNo = new String("");
  	this.endSerialNo = new String("");
  	this.quantity = 0;
  	this.userType = new String("");
  	this.userCode = new String("");
  	this.userName = new String("");
  	this.useDate = new DateTime();
  	this.oldStatus = new String("");
  	this.visaStatus = new String("");
  	this.remark = new String("");
  	this.flag = new String("");
  }
    public void setTransID(String transID){
		this.transID = StringUtils.rightTrim(transID);
	}

    public String getTransID(){
		return this.transID;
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
    public void setVisaKind(String visaKind){
		this.visaKind = StringUtils.rightTrim(visaKind);
	}

    public String getVisaKind(){
		return this.visaKind;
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
    public void setUserType(String userType){
		this.userType = StringUtils.rightTrim(userType);
	}

    public String getUserType(){
		return this.userType;
	}    
    public void setUserCode(String userCode){
		this.userCode = StringUtils.rightTrim(userCode);
	}

    public String getUserCode(){
		return this.userCode;
	}    
    public void setUserName(String userName){
		this.userName = StringUtils.rightTrim(userName);
	}

    public String getUserName(){
		return this.userName;
	}    
    /**
     * Stores the caller's DateTime reference directly, so passing null replaces the default set in
     * the constructor.
     */
    public void setUseDate(DateTime useDate){
		this.useDate = useDate;
	}

    public DateTime getUseDate(){
		return this.useDate;
	}    
    /**
     * oldStatus may hold the same value as visaStatus, because no setter rejects an unchanged
     * status.
     */
    public void setOldStatus(String oldStatus){
		this.oldStatus = StringUtils.rightTrim(oldStatus);
	}

    public String getOldStatus(){
		return this.oldStatus;
	}    
    public void setVisaStatus(String visaStatus){
		this.visaStatus = StringUtils.rightTrim(visaStatus);
	}

    public String getVisaStatus(){
		return this.visaStatus;
	}    
    public void setRemark(String remark){
		this.remark = StringUtils.rightTrim(remark);
	}

    public String getRemark(){
		return this.remark;
	}    
    public void setFlag(String flag){
		this.flag = StringUtils.rightTrim(flag);
	}

    public String getFlag(){
		return this.flag;
	}    
}
