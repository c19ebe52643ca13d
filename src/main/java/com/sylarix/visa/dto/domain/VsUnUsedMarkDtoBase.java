/*
 * Holds one marked-item record as a serializable bean of getter/setter pairs with no logic:
 * prefix, serial number, code, batch, business number, amount, usage details, status fields and
 * counters. String setters pass values through StringUtils.rightTrim, double setters store values
 * unchanged, and setUseDate keeps the caller's DateTime reference. The class holds no transition
 * logic, so status changes and counter updates are entirely up to the caller, and no setter
 * triggers another.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

@SuppressWarnings({"rawtypes", "unchecked", "serial"})
public class VsUnUsedMarkDtoBase implements Serializable {

	// visaPre and visaSerialNo are separate fields, and this class never joins them into one
	// identifier.
	private String visaPre = "";

	private String visaSerialNo = "";

	private String visaCode = "";

	private String visaName = "";

	private String pressBatchNo = "";

	private String businessNo = "";

	// Stored as a double with no rounding, so an amount such as 0.1 carries binary floating-point
	// error.
	private double visaAmount = 0.0;

	private DateTime useDate = new DateTime();

	private String userType = "";

	private String userCode = "";

	private String userName = "";

	// visaStatus and beforeStatus are independent: setVisaStatus does not save the old value into
	// beforeStatus, so the prior status must be set explicitly.
	private String visaStatus = "";

	// provideTimes and recycleTimes are counters held as doubles; the setters store whatever is
	// passed, so a count of 3 is read back as 3.0.
	private double provideTimes = 0.0;

	private double recycleTimes = 0.0;

	private String verifiedCancelFlag = "";

	private String beforeStatus = "";

	private String remark = "";

	private String flag = "";

	// Declared last, but it behaves like every other String field: empty until set, trimmed on
	// set.
	private String comCode = "";

	// Leaves every field at its declared default: empty strings, 0.0 numbers and a fresh useDate.
	public VsUnUsedMarkDtoBase(){
	}

	/**
	 * @param visaPre
	 */
	public void setVisaPre(String visaPre){
		this.visaPre = StringUtils.rightTrim(visaPre);
	}

	/**
	 * @return String
	 */
	public String getVisaPre(){
		return this.visaPre;
	}

	/**
	 * @param visaSerialNo
	 */
	public void setVisaSerialNo(String visaSerialNo){
		this.visaSerialNo = StringUtils.rightTrim(visaSerialNo);
	}

	/**
	 * @return String
	 */
	public String getVisaSerialNo(){
		return this.visaSerialNo;
	}

	/**
	 * @param visaCode
	 */
	public void setVisaCode(String visaCode){
		this.visaCode = StringUtils.rightTrim(visaCode);
	}

	/**
	 * @return String
	 */
	public String getVisaCode(){
		return this.visaCode;
	}

	/**
	 * @param visaName
	 */
	public void setVisaName(String visaName){
		this.visaName = StringUtils.rightTrim(visaName);
	}

	/**
	 * @return String
	 */
	public String getVisaName(){
		return this.visaName;
	}

	/**
	 * @param pressBatchNo
	 */
	public void setPressBatchNo(String pressBatchNo){
		this.pressBatchNo = StringUtils.rightTrim(pressBatchNo);
	}

	/**
	 * @return String
	 */
	public String getPressBatchNo(){
		return this.pressBatchNo;
	}

	/**
	 * @param businessNo
	 */
	public void setBusinessNo(String businessNo){
		this.businessNo = StringUtils.rightTrim(businessNo);
	}

	/**
	 * @return String
	 */
	public String getBusinessNo(){
		return this.businessNo;
	}

	/**
	 * @param visaAmount
	 */
	public void setVisaAmount(double visaAmount){
		this.visaAmount = visaAmount;
	}

	/**
	 * @return double
	 */
	public double getVisaAmount(){
		return this.visaAmount;
	}

	/**
	 * @param useDate
	 */
	public void setUseDate(DateTime useDate){
		// Stores the given reference directly; null replaces the default instance and is returned
		// unchanged by getUseDate.
		this.useDate = useDate ;
	}

	/**
	 * @return DateTime
	 */
	public DateTime getUseDate(){
		return this.useDate;
	}

	/**
	 * @param userType
	 */
	public void setUserType(String userType){
		this.userType = StringUtils.rightTrim(userType);
	}

	/**
	 * @return String
	 */
	public String getUserType(){
		return this.userType;
	}

	/**
	 * @param userCode
	 */
	public void setUserCode(String userCode){
		this.userCode = StringUtils.rightTrim(userCode);
	}

	/**
	 * @return String
	 */
	public String getUserCode(){
		return this.userCode;
	}

	/**
	 * @param userName
	 */
	public void setUserName(String userName){
		this.userName = StringUtils.rightTrim(userName);
	}

	/**
	 * @return String
	 */
	public String getUserName(){
		return this.userName;
	}

	/**
	 * @param visaStatus
	 */
	public void setVisaStatus(String visaStatus){
		// Trims and stores only; no allowed set of status values is enforced here.
		this.visaStatus = StringUtils.rightTrim(visaStatus);
	}

	/**
	 * @return String
	 */
	public String getVisaStatus(){
		return this.visaStatus;
	}

	/**
	 * @param provideTimes
	 */
	public void setProvideTimes(double provideTimes){
		// No check for negatives or fractions; incrementing and decrementing happen outside this
		// setter.
		this.provideTimes = provideTimes;
	}

	/**
	 * @return double
	 */
	public double getProvideTimes(){
		return this.provideTimes;
	}

	/**
	 * @param recycleTimes
	 */
	public void setRecycleTimes(double recycleTimes){
		this.recycleTimes = recycleTimes;
	}

	/**
	 * @return double
	 */
	public double getRecycleTimes(){
		return this.recycleTimes;
	}

	/**
	 * @param verifiedCancelFlag
	 */
	public void setVerifiedCancelFlag(String verifiedCancelFlag){
		this.verifiedCancelFlag = StringUtils.rightTrim(verifiedCancelFlag);
	}

	/**
	 * @return String
	 */
	public String getVerifiedCancelFlag(){
		return this.verifiedCancelFlag;
	}

	/**
	 * @param beforeStatus
	 */
	public void setBeforeStatus(String beforeStatus){
		this.beforeStatus = StringUtils.rightTrim(beforeStatus);
	}

	/**
	 * @return String
	 */
	public String getBeforeStatus(){
		return this.beforeStatus;
	}

	/**
	 * @param remark
	 */
	public void setRemark(String remark){
		this.remark = StringUtils.rightTrim(remark);
	}

	/**
	 * @return String
	 */
	public String getRemark(){
		return this.remark;
	}

	/**
	 * @param flag
	 */
	public void setFlag(String flag){
		this.flag = StringUtils.rightTrim(flag);
	}

	/**
	 * @return String
	 */
	public String getFlag(){
		return this.flag;
	}

	/**
	 * @param comCode
	 */
	public void setComCode(String comCode){
		this.comCode = StringUtils.rightTrim(comCode);
	}

	/**
	 * @return String
	 */
	public String getComCode(){
		return this.comCode;
	}

}
