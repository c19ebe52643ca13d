/*
 * Serializable bean of twelve String fields, each starting as an empty string and each with a
 * getter and a setter. The accessors store and return values exactly as passed, with no trimming
 * or validation. Any null or padded value therefore reaches callers unchanged.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class PrpDCollectionDtoBase implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Field names start with a capital letter, while accessor names follow the usual get and set
	 * pattern on the same words.
	 */
	private String CenterCode = "";

	private String CertiType = "";

	private String ClassCode = "";

	private String RiskCode = "";

	private String CollectionCenterCode = "";

	private String CollectionCenterName = "";

	private String WLItemCode = "";

	private String CollectionBankaccount = "";

	private String LastOperatorCode = "";

	private String LastOperatorName = "";

	/**
	 * Held as text like every other field here; no date format is parsed or enforced.
	 */
	private String LastOperatorTime = "";

	private String ValidStatus = "";

	public String getCenterCode() {
		return CenterCode;
	}

	/**
	 * Parameter and field differ only in the case of their first letter, so this bare assignment
	 * writes the field. Giving the parameter the field's exact name would turn it into a
	 * self-assignment.
	 */
	public void setCenterCode(String centerCode) {
		CenterCode = centerCode;
	}

	public String getCertiType() {
		return CertiType;
	}

	public void setCertiType(String certiType) {
		CertiType = certiType;
	}

	public String getClassCode() {
		return ClassCode;
	}

	public void setClassCode(String classCode) {
		ClassCode = classCode;
	}

	public String getRiskCode() {
		return RiskCode;
	}

	public void setRiskCode(String riskCode) {
		RiskCode = riskCode;
	}

	public String getCollectionCenterCode() {
		return CollectionCenterCode;
	}

	public void setCollectionCenterCode(String collectionCenterCode) {
		CollectionCenterCode = collectionCenterCode;
	}

	public String getWLItemCode() {
		return WLItemCode;
	}

	public void setWLItemCode(String wLItemCode) {
		WLItemCode = wLItemCode;
	}

	public String getCollectionBankaccount() {
		return CollectionBankaccount;
	}

	public void setCollectionBankaccount(String collectionBankaccount) {
		CollectionBankaccount = collectionBankaccount;
	}

	public String getLastOperatorCode() {
		return LastOperatorCode;
	}

	public void setLastOperatorCode(String lastOperatorCode) {
		LastOperatorCode = lastOperatorCode;
	}

	public String getLastOperatorName() {
		return LastOperatorName;
	}

	public void setLastOperatorName(String lastOperatorName) {
		LastOperatorName = lastOperatorName;
	}

	public String getLastOperatorTime() {
		return LastOperatorTime;
	}

	public void setLastOperatorTime(String lastOperatorTime) {
		LastOperatorTime = lastOperatorTime;
	}

	public String getValidStatus() {
		return ValidStatus;
	}

	public void setValidStatus(String validStatus) {
		ValidStatus = validStatus;
	}

	public String getCollectionCenterName() {
		return CollectionCenterName;
	}

	public void setCollectionCenterName(String collectionCenterName) {
		CollectionCenterName = collectionCenterName;
	}

	
}
