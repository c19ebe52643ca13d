/*
 * Serializable bean that carries one record of a mark-cancel query: document identifiers, a start
 * and end serial number, the holder's type, code and name, status and flag strings, and several
 * numeric amounts. Every String setter passes its argument through StringUtils.rightTrim before
 * storing it, while the double and DateTime setters store the argument unchanged. Getters return
 * the stored field with no further work, and no call order is required. Until a setter runs, each
 * String reads as an empty string, each double as 0, and useDate as the DateTime built when the
 * object was created.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a member changes that value, and streams written before the change
 * then fail to deserialize.
 */
public class VsMarkCancelQueryDto implements Serializable{
    /**
     * 获得私有变量 visaPre
     * 设置私有变量 visaPre
     */
    private String visaPre ="";
    /**
     * 获得私有变量 visaSerialNo
     * 设置私有变量 visaSerialNo
     */
    private String visaSerialNo ="";
    /**
     * 获得私有变量 visaCode
     * 设置私有变量 visaCode
     */
    private String visaCode ="";
    /**
     * 获得私有变量 visaName
     * 设置私有变量 visaName
     */
    private String visaName ="";
    /**
     * 获得私有变量 pressBatchNo
     * 设置私有变量 pressBatchNo
     */
    private String pressBatchNo ="";
    /**
     * 获得私有变量 businessNo
     * 设置私有变量 businessNo
     */
    private String businessNo ="";
    /**
     * 获得私有变量 visaAmount
     * 设置私有变量 visaAmount
     */
    private double visaAmount =0;
    /**
     * 获得私有变量 useDate
     * 设置私有变量 useDate
     */
    private DateTime useDate = new DateTime();
    /**
     * 获得私有变量 userType
     * 设置私有变量 userType
     */
    private String userType ="";
    /**
     * 获得私有变量 userCode
     * 设置私有变量 userCode
     */
    private String userCode ="";
    /**
     * 获得私有变量 userName
     * 设置私有变量 userName
     */
    private String userName ="";
    /**
     * 获得私有变量 visaStatus
     * 设置私有变量 visaStatus
     */
    private String visaStatus ="";
    /**
     * 获得私有变量 provideTimes
     * 设置私有变量 provideTimes
     */
    private double provideTimes =0;
    /**
     * 获得私有变量 recycleTimes
     * 设置私有变量 recycleTimes
     */
    private double recycleTimes =0;
    /**
     * 获得私有变量 verifiedCancelFlag
     * 设置私有变量 verifiedCancelFlag
     */
    private String verifiedCancelFlag ="";
    /**
     * 获得私有变量 beforeStatus
     * 设置私有变量 beforeStatus
     */
    private String beforeStatus ="";
    /**
     * 获得私有变量 remark
     * 设置私有变量 remark
     */
    private String remark ="";
    /**
     * 获得私有变量 flag
     * 设置私有变量 flag
     */
    private String flag ="";
    /**
     * 获得私有变量 comCode
     * 设置私有变量 comCode
     */
    private String comCode ="";
    
    /**
     * 获得私有变量 visaStartSerialNo
     * 设置私有变量 visaStartSerialNo
     */
    private String visaStartSerialNo ="";
    
    /**
     * 获得私有变量 visaEndSerialNo
     * 设置私有变量 visaEndSerialNo
     */
    private String visaEndSerialNo ="";
    
    /**
     * 获得私有变量 quantity
     * 设置私有变量 quantity
     */
    private double quantity =0;
    
    /**
     * Every String setter in this class follows this pattern: it stores the result of
     * StringUtils.rightTrim on the argument, so later reads see that result rather than the raw
     * input.
     */
    public void setVisaPre(String visaPre) {
        this.visaPre = StringUtils.rightTrim(visaPre);
    }
    public String getVisaPre() {
        return visaPre;
    }
    /**
     * Serial numbers are held as String, so a value such as 000123 keeps its leading zeros. Any
     * compareTo a caller makes is textual, where 000123 sorts before 99.
     */
    public void setVisaSerialNo(String visaSerialNo) {
        this.visaSerialNo = StringUtils.rightTrim(visaSerialNo);
    }
    public String getVisaSerialNo() {
        return visaSerialNo;
    }
    public void setVisaCode(String visaCode) {
        this.visaCode = StringUtils.rightTrim(visaCode);
    }
    public String getVisaCode() {
        return visaCode;
    }
    public void setVisaName(String visaName) {
        this.visaName = StringUtils.rightTrim(visaName);
    }
    public String getVisaName() {
        return visaName;
    }
    public void setPressBatchNo(String pressBatchNo) {
        this.pressBatchNo = StringUtils.rightTrim(pressBatchNo);
    }
    public String getPressBatchNo() {
        return pressBatchNo;
    }
    public void setBusinessNo(String businessNo) {
        this.businessNo = StringUtils.rightTrim(businessNo);
    }
    public String getBusinessNo() {
        return businessNo;
    }
    /**
     * Amounts are plain doubles with no range check, so negative or fractional values are stored
     * as given. Decimal amounts such as 0.1 are held in binary floating point, not exactly.
     */
    public void setVisaAmount(double visaAmount) {
        this.visaAmount = visaAmount;
    }
    public double getVisaAmount() {
        return visaAmount;
    }
    /**
     * Stores the given DateTime object directly, with no check. Passing null replaces the default
     * created at construction, and getUseDate then returns null.
     */
    public void setUseDate(DateTime useDate) {
        this.useDate = useDate;
    }
    public DateTime getUseDate() {
        return useDate;
    }
    public void setUserType(String userType) {
        this.userType = StringUtils.rightTrim(userType);
    }
    public String getUserType() {
        return userType;
    }
    public void setUserCode(String userCode) {
        this.userCode = StringUtils.rightTrim(userCode);
    }
    public String getUserCode() {
        return userCode;
    }
    public void setUserName(String userName) {
        this.userName = StringUtils.rightTrim(userName);
    }
    public String getUserName() {
        return userName;
    }
    public void setVisaStatus(String visaStatus) {
        this.visaStatus = StringUtils.rightTrim(visaStatus);
    }
    public String getVisaStatus() {
        return visaStatus;
    }
    /**
     * Times and quantities in this class are doubles, so a whole count of 3 set here reads back
     * from getProvideTimes as 3.0 when printed.
     */
    public void setProvideTimes(double provideTimes) {
        this.provideTimes = provideTimes;
    }
    public double getProvideTimes() {
        return provideTimes;
    }
    public void setRecycleTimes(double recycleTimes) {
        this.recycleTimes = recycleTimes;
    }
    public double getRecycleTimes() {
        return recycleTimes;
    }
    public void setVerifiedCancelFlag(String verifiedCancelFlag) {
        this.verifiedCancelFlag = StringUtils.rightTrim(verifiedCancelFlag);
    }
    public String getVerifiedCancelFlag() {
        return verifiedCancelFlag;
    }
    public void setBeforeStatus(String beforeStatus) {
        this.beforeStatus = StringUtils.rightTrim(beforeStatus);
    }
    public String getBeforeStatus() {
        return beforeStatus;
    }
    public void setRemark(String remark) {
        this.remark = StringUtils.rightTrim(remark);
    }
    public String getRemark() {
        return remark;
    }
    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }
    public String getFlag() {
        return flag;
    }
    public void setComCode(String comCode) {
        this.comCode = StringUtils.rightTrim(comCode);
    }
    public String getComCode() {
        return comCode;
    }
	/**
	 * @param visaStartSerialNo 要设置的 visaStartSerialNo
	 */
	public void setVisaStartSerialNo(String visaStartSerialNo) {
		this.visaStartSerialNo = StringUtils.rightTrim(visaStartSerialNo);
	}
	/**
	 * This getter has a lowercase v after get, while its setter has a capital V.
	 * java.beans.Introspector turns both suffixes into visaStartSerialNo, so bean tools still see
	 * one read/write property. Code calling the method directly must use this exact spelling.
	 */
	public String getvisaStartSerialNo() {
		return visaStartSerialNo;
	}
	/**
	 * @param visaEndSerialNo 要设置的 visaEndSerialNo
	 */
	public void setVisaEndSerialNo(String visaEndSerialNo) {
		this.visaEndSerialNo = StringUtils.rightTrim(visaEndSerialNo);
	}
	public String getVisaEndSerialNo() {
		return visaEndSerialNo;
	}
	/**
	 * @param quantity 要设置的 quantity
	 */
	public void setQuantity(double quantity) {
		// quantity is a double with no link to the start and end serial numbers; setting the range
		// does not change it, and setting it does not change the range.
		this.quantity = quantity;
	}
	public double getQuantity() {
		return quantity;
	}
}
