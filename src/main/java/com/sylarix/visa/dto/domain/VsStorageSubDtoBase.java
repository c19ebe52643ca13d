/*
 * Holds one sub-record of storage data as a serializable bean of getter/setter pairs with no
 * logic: code, batch, date window, price bounds, agent and flags. String setters store the result
 * of StringUtils.rightTrim, the two price setters store their doubles unchanged, and the two
 * DateTime setters keep the caller's reference. Fresh objects read as empty strings, 0.0 prices
 * and separate no-argument DateTime instances.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

@SuppressWarnings({"rawtypes", "unchecked", "serial"})
public class VsStorageSubDtoBase implements Serializable {

	private String visaCode = "";

	private String pressBatchNo = "";

	private String codePassword = "";

	// startDate and endDate each begin as their own DateTime; nothing here checks that the start
	// precedes the end.
	private DateTime startDate = new DateTime();

	private DateTime endDate = new DateTime();

	// lowPrice and upPrice are stored independently; a low of 5.0 with an up of 2.0 is kept as
	// given, since neither setter compares them.
	private double lowPrice = 0.0;

	private double upPrice = 0.0;

	private String agentCode = "";

	private String agentName = "";

	// companyName sits beside comCode but is not derived from it; each is set on its own.
	private String companyName = "";

	private String comCode = "";

	private String collateFlag = "";

	private String transFlag = "";

	private String flag = "";

	public VsStorageSubDtoBase(){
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
	 * @param codePassword
	 */
	public void setCodePassword(String codePassword){
		// Follows the same trim rule as the other String setters; the result is kept in the field
		// and returned by getCodePassword as stored.
		this.codePassword = StringUtils.rightTrim(codePassword);
	}

	/**
	 * @return String
	 */
	public String getCodePassword(){
		return this.codePassword;
	}

	/**
	 * @param startDate
	 */
	public void setStartDate(DateTime startDate){
		// Keeps the passed reference rather than a new instance; null is stored as-is and then
		// returned by getStartDate.
		this.startDate = startDate ;
	}

	/**
	 * @return DateTime
	 */
	public DateTime getStartDate(){
		return this.startDate;
	}

	/**
	 * @param endDate
	 */
	public void setEndDate(DateTime endDate){
		this.endDate = endDate ;
	}

	/**
	 * @return DateTime
	 */
	public DateTime getEndDate(){
		return this.endDate;
	}

	/**
	 * @param lowPrice
	 */
	public void setLowPrice(double lowPrice){
		this.lowPrice = lowPrice;
	}

	/**
	 * @return double
	 */
	public double getLowPrice(){
		return this.lowPrice;
	}

	/**
	 * @param upPrice
	 */
	public void setUpPrice(double upPrice){
		this.upPrice = upPrice;
	}

	/**
	 * @return double
	 */
	public double getUpPrice(){
		return this.upPrice;
	}

	/**
	 * @param agentCode
	 */
	public void setAgentCode(String agentCode){
		this.agentCode = StringUtils.rightTrim(agentCode);
	}

	/**
	 * @return String
	 */
	public String getAgentCode(){
		return this.agentCode;
	}

	/**
	 * @param agentName
	 */
	public void setAgentName(String agentName){
		this.agentName = StringUtils.rightTrim(agentName);
	}

	/**
	 * @return String
	 */
	public String getAgentName(){
		return this.agentName;
	}

	/**
	 * @param companyName
	 */
	public void setCompanyName(String companyName){
		this.companyName = StringUtils.rightTrim(companyName);
	}

	/**
	 * @return String
	 */
	public String getCompanyName(){
		return this.companyName;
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

	/**
	 * @param collateFlag
	 */
	public void setCollateFlag(String collateFlag){
		this.collateFlag = StringUtils.rightTrim(collateFlag);
	}

	/**
	 * @return String
	 */
	public String getCollateFlag(){
		return this.collateFlag;
	}

	/**
	 * @param transFlag
	 */
	public void setTransFlag(String transFlag){
		this.transFlag = StringUtils.rightTrim(transFlag);
	}

	/**
	 * @return String
	 */
	public String getTransFlag(){
		return this.transFlag;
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

}
