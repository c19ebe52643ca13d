/*
 * Holds one inspection entry for a card: prefix, serial number, code, use date, user type and
 * code, status, operation date, operator code and organisation code. Unlike the other classes here
 * it uses Str.rightTrim, and applies it both when storing and when returning each string. The two
 * DateTime fields are stored and returned as given.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed value changes if any field here is added,
 * removed or retyped.
 */
public class VsMarkInspectionHisDtoBase implements Serializable{

	 /** 卡单前缀 *si=rightTrim */
    private String visaPre ="";

    /** 卡单号 *si=rightTrim */
    private String visaSerialNo ="";

    /** 卡单代码 *si=rightTrim */
    private String visaCode ="";

    /** 有效日期 */
    private DateTime useDate = new DateTime();

    /** 领用人类型 *si=rightTrim */
    private String userType ="";

    /** 领用人代码 *si=rightTrim */
    private String userCode ="";

    /** 卡单状态 *si=rightTrim */
    private String visaStatus ="";

    /** 操作日期 */
    private DateTime operatorDate = new DateTime();

    /** 操作员 *si=rightTrim */
    private String operatorCode ="";

    /** 管理机构 *si=rightTrim */
    private String comCode ="";

    /**
     * Trims again on read even though setVisaPre already trimmed on write. Every string getter in
     * this class follows the same double-trim pattern.
     */
    public String getVisaPre() {
    	return Str.rightTrim(visaPre);
    }

    
    public void setVisaPre(String visaPre) {
    	this.visaPre =  Str.rightTrim(visaPre);
    }

   
    public String getVisaSerialNo() {
    	return Str.rightTrim(visaSerialNo);
    }

    
    public void setVisaSerialNo(String visaSerialNo) {
    	this.visaSerialNo =  Str.rightTrim(visaSerialNo);
    }

   
    public String getVisaCode() {
    	return Str.rightTrim(visaCode);
    }

  
    public void setVisaCode(String visaCode) {
    	this.visaCode =  Str.rightTrim(visaCode);
    }


   

    /**
     * operatorDate and useDate are the only untrimmed fields. Their setters keep the reference as
     * passed, null included, so the getter can return null after such a set.
     */
    public DateTime getOperatorDate() {
    	return operatorDate;
    }

   
    public void setOperatorDate(DateTime operatorDate) {
    	this.operatorDate =  operatorDate;
    }

    public String getOperatorCode() {
    	return Str.rightTrim(operatorCode);
    }

   
    public void setOperatorCode(String operatorCode) {
    	this.operatorCode =  Str.rightTrim(operatorCode);
    }

  
    public String getComCode() {
    	return Str.rightTrim(comCode);
    }

    
    public void setComCode(String comCode) {
    	this.comCode =  Str.rightTrim(comCode);
    }

    public DateTime getUseDate() {
    	return useDate;
    }

   
    public void setUseDate(DateTime useDate) {
    	this.useDate =  useDate;
    }

   
    /**
     * userType is read back through Str.rightTrim like every other string field, so getter output
     * is consistent whichever setter last wrote it.
     */
    public String getUserType() {
    	return Str.rightTrim(userType);
    }

   
    public void setUserType(String userType) {
    	this.userType =  Str.rightTrim(userType);
    }

    
    public String getUserCode() {
    	return Str.rightTrim(userCode);
    }

  
    public void setUserCode(String userCode) {
    	this.userCode =  Str.rightTrim(userCode);
    }

    
    public String getVisaStatus() {
    	return Str.rightTrim(visaStatus);
    }

  
    public void setVisaStatus(String visaStatus) {
    	this.visaStatus =  Str.rightTrim(visaStatus);
    }

	
	
}
