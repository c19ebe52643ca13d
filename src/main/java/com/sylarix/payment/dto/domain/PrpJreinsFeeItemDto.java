/*
 * Extends the fee item record with fifteen more fields, each read and written through a plain
 * getter and setter. Unlike the base class, these setters store their argument unchanged, with no
 * rightTrim, so null is kept as null. The record's date exists twice, as the String accDate and
 * the DateTime accDateTime, and setting one never touches the other.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;

import java.io.Serializable;

public class PrpJreinsFeeItemDto extends PrpJreinsFeeItemDtoBase implements Serializable
{
	/**
	 * The UID is fixed as in the base class; the fields of both classes together make up the
	 * serialized form.
	 */
	private static final long serialVersionUID = 1L;
	
	private String accType = "";
	private String optType = "";
	private String treatyType = "";
	private String classCode = "";
	private String riskCode = "";
	private String reinsCode = "";
	private String comCode = "";
	private String accDate = "";
	/**
	 * The only field here without an initializer, so it stays null until setAccDateTime is called.
	 */
	private DateTime accDateTime;
	private String accItemCode = "";
	private String uwYear = "";
	private String accPeriod = "";
	private String businessType1 = "";
	private String policyType = "";
	/**
	 * Its accessors are getFReinsCode and setFReinsCode, with a capital F after get and set.
	 */
	private String fReinsCode = "";
	
	/**
	 * Runs the base constructor and leaves every field here at its default.
	 */
	public PrpJreinsFeeItemDto(){}

	public String getAccItemCode() {
		return accItemCode;
	}

	public void setAccItemCode(String accItemCode) {
		this.accItemCode = accItemCode;
	}

	public String getAccDate() {
		return accDate;
	}

	public void setAccDate(String accDate) {
		this.accDate = accDate;
	}

	public String getAccType() {
		return accType;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public String getClassCode() {
		return classCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public String getOptType() {
		return optType;
	}

	public void setOptType(String optType) {
		this.optType = optType;
	}

	public String getReinsCode() {
		return reinsCode;
	}

	public void setReinsCode(String reinsCode) {
		this.reinsCode = reinsCode;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getTreatyType() {
		return treatyType;
	}

	public void setTreatyType(String treatyType) {
		this.treatyType = treatyType;
	}

	public String getUwYear()
	{
		return uwYear;
	}

	public void setUwYear(String uwYear)
	{
		this.uwYear = uwYear;
	}

	public String getAccPeriod()
	{
		return accPeriod;
	}

	public void setAccPeriod(String accPeriod)
	{
		this.accPeriod = accPeriod;
	}

	public DateTime getAccDateTime() {
		return accDateTime;
	}

	public void setAccDateTime(DateTime accDateTime) {
		this.accDateTime = accDateTime;
	}

	public String getBusinessType1() {
		return businessType1;
	}

	public void setBusinessType1(String businessType1) {
		this.businessType1 = businessType1;
	}

	public String getPolicyType() {
		return policyType;
	}

	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}

	public String getFReinsCode()
	{
		return fReinsCode;
	}

	/**
	 * The parameter is named reinsCode, but this writes only fReinsCode; the reinsCode field keeps
	 * its value.
	 */
	public void setFReinsCode(String reinsCode)
	{
		fReinsCode = reinsCode;
	}
	
}
