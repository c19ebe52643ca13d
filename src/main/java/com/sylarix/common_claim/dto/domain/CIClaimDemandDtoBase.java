/*
 * Holds one claim-demand record as eighteen string fields with paired getters and setters, and can
 * be serialized. The constructor starts every field as an empty string, so a new object returns no
 * nulls from its getters until a setter is called. Every setter passes its argument through
 * StringUtils.rightTrim before storing it, while getters return the stored value unchanged, so a
 * value read back may differ from the one passed in. The fields are independent of one another, so
 * the accessors can be called in any order.
 */
package com.sylarix.common_claim.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class CIClaimDemandDtoBase  implements Serializable {
	/**
	 * Fixed version stamp for Java serialization; changing it makes streams written with the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * None of these fields is checked for format, length or uniqueness in this class.
	 */
	private String claimID;
	private String businessProvince;
	private String ciType;
	private String validNo;
	private String claimCode;
	private String registNo;
	private String claimNo;
	/**
	 * The flag fields are plain strings with no check on allowed values, so whatever a setter
	 * receives is kept after the rightTrim call.
	 */
	private String registUpLoadFlag;
	private String claimUpLoadFlag;
	private String endCaseUpLoadFlag;
	private String cancelUpLoadFlag;
	private String endCaseAppEndFlag;
	private String caseCheckNo;
	private String   riskCode;
	private String policyNo;
	private String checkUpLoadFlag;
	private String certaVerifUpLoadFlag;
	private String certiUpLoadFlag;

	/**
	 * Sets each of the eighteen fields to an empty string rather than leaving it null, so code
	 * that calls methods on getter results of a fresh instance does not hit a
	 * NullPointerException.
	 */
	public  CIClaimDemandDtoBase(){
		this.claimID = "";
		this.businessProvince = "";
		this.ciType = "";
		this.validNo = "";
		this.claimCode = "";
		this.registNo = "";
		this.claimNo = "";
		this.registUpLoadFlag = "";
		this.claimUpLoadFlag = "";
		this.endCaseUpLoadFlag = "";
		this.cancelUpLoadFlag = "";
		this.endCaseAppEndFlag = "";
		this.caseCheckNo="";
		this.riskCode="";
		this.policyNo="";
		this.checkUpLoadFlag="";
		this.certaVerifUpLoadFlag="";
		this.certiUpLoadFlag="";
	}

	/**
	 * Every setter below follows this pattern: the argument goes through StringUtils.rightTrim
	 * before it is stored, so all eighteen properties are handled the same way and getters return
	 * the result of that call.
	 */
	public void setClaimID(String  claimID) {
		this.claimID = StringUtils.rightTrim(claimID);
	}
	public String getClaimID()
	{
		return  claimID;
	}
	public void setBusinessProvince(String  businessProvince) {
		this.businessProvince = StringUtils.rightTrim(businessProvince);
	}
	public String getBusinessProvince()
	{
		return  businessProvince;
	}
	public void setCiType(String  ciType) {
		this.ciType = StringUtils.rightTrim(ciType);
	}
	public String getCiType()
	{
		return  ciType;
	}
	public void setValidNo(String  validNo) {
		this.validNo = StringUtils.rightTrim(validNo);
	}
	public String getValidNo()
	{
		return  validNo;
	}
	public void setClaimCode(String  claimCode) {
		this.claimCode = StringUtils.rightTrim(claimCode);
	}
	public String getClaimCode()
	{
		return  claimCode;
	}
	public void setRegistNo(String  registNo) {
		this.registNo = StringUtils.rightTrim(registNo);
	}
	public String getRegistNo()
	{
		return  registNo;
	}
	public void setClaimNo(String  claimNo) {
		this.claimNo = StringUtils.rightTrim(claimNo);
	}
	public String getClaimNo()
	{
		return  claimNo;
	}
	public void setRegistUpLoadFlag(String  registUpLoadFlag) {
		this.registUpLoadFlag = StringUtils.rightTrim(registUpLoadFlag);
	}
	public String getRegistUpLoadFlag()
	{
		return  registUpLoadFlag;
	}
	public void setClaimUpLoadFlag(String  claimUpLoadFlag) {
		this.claimUpLoadFlag = StringUtils.rightTrim(claimUpLoadFlag);
	}
	public String getClaimUpLoadFlag()
	{
		return  claimUpLoadFlag;
	}
	public void setEndCaseUpLoadFlag(String  endCaseUpLoadFlag) {
		this.endCaseUpLoadFlag = StringUtils.rightTrim(endCaseUpLoadFlag);
	}
	public String getEndCaseUpLoadFlag()
	{
		return  endCaseUpLoadFlag;
	}
	public void setCancelUpLoadFlag(String  cancelUpLoadFlag) {
		this.cancelUpLoadFlag = StringUtils.rightTrim(cancelUpLoadFlag);
	}
	public String getCancelUpLoadFlag()
	{
		return  cancelUpLoadFlag;
	}
	public void setEndCaseAppEndFlag(String  endCaseAppEndFlag) {
		this.endCaseAppEndFlag = StringUtils.rightTrim(endCaseAppEndFlag);
	}
	public String getEndCaseAppEndFlag()
	{
		return  endCaseAppEndFlag;
	}
	public void setCaseCheckNo(String  caseCheckNo) {
		this.caseCheckNo = StringUtils.rightTrim(caseCheckNo);
	}
	public String getCaseCheckNo()
	{
		return  caseCheckNo;
	}
	/**
	 * riskCode also appears on CIPayRefRequestInDto, whose setter stores the raw value without
	 * calling rightTrim, so the two types can hold different text for the same input.
	 */
	public void setRiskCode(String  riskCode) {
		this.riskCode = StringUtils.rightTrim(riskCode);
	}
	public String getRiskCode()
	{
		return  riskCode;
	}
	public void setPolicyNo(String  policyNo) {
		this.policyNo = StringUtils.rightTrim(policyNo);
	}
	public String getPolicyNo()
	{
		return  policyNo;
	}
	public void setCheckUpLoadFlag(String  checkUpLoadFlag) {
		this.checkUpLoadFlag = StringUtils.rightTrim(checkUpLoadFlag);
	}
	public String getCheckUpLoadFlag()
	{
		return  checkUpLoadFlag;
	}
	public void setCertaVerifUpLoadFlag(String  certaVerifUpLoadFlag) {
		this.certaVerifUpLoadFlag = StringUtils.rightTrim(certaVerifUpLoadFlag);
	}
	public String getCertaVerifUpLoadFlag()
	{
		return  certaVerifUpLoadFlag;
	}
	/**
	 * Last accessor pair; like the others, it reads or writes only its own field and has no other
	 * side effects.
	 */
	public void setCertiUpLoadFlag(String  certiUpLoadFlag) {
		this.certiUpLoadFlag = StringUtils.rightTrim(certiUpLoadFlag);
	}
	public String getCertiUpLoadFlag()
	{
		return  certiUpLoadFlag;
	}
}
