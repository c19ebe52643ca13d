/*
 * Holds one locked-data row of the response: claim id, serial number, recovery code and its
 * statuses, the insurer code and area, coverage type, policy and report numbers, and the claim
 * status and progress. Each field has a setter and a getter. Every string setter stores the
 * StringUtils.rightTrim result of its argument, and the serial number is stored as given. String
 * fields start empty and the number starts at 0. Rows are collected in lists held by
 * CIJQPayRefResponseDto and CIJQPayRefResponseOutData.
 */
package com.sylarix.claimjq.payref.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Title:CI交强险理赔支付账号退回接口 Response_LockedData.dto</p>
 * <p>Description:CI交强险理赔支付账号退回接口 Response_LockedData</p>
 *
 */

public class CIJQPayRefRes_LockedDataDtoBase implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The no-argument constructor leaves all fields at their declared starting values, so an
     * appended blank row has empty strings and a zero number.
     */
    public CIJQPayRefRes_LockedDataDtoBase() {
    }

    private String claimId = "";               // <!--理赔号-->

    /**
     * The number defaults to 0, so a row whose number was never set looks the same as one
     * explicitly given 0.
     */
    private int serialNo = 0;               // <!--序号-->

    private String recoveryCode = "";          // <!--追偿代码-->

    /**
     * This field and recoverStatus below are separate fields with different setters, so setting
     * one leaves the other unchanged.
     */
    private String recoveryCodeStatus = "";    // <!--追偿代码状态-->

    private String recoverStatus = "";         // <!--追偿状态-->

    private String insurerCode = "";           // <!--顺位方保险公司代码-->

    private String insurerArea = "";           // <!--顺位方保险公司分公司代码-->

    private String coverageType = "";          // <!--条款险别-->

    private String policyNo = "";              // <!--顺位方保险单号-->

    private String reportNo = "";              // <!--报案号-->

    private String claimStatus = "";           // <!--赔案状态-->

    private String claimProgress = "";         // <!--赔案进度-->

    //set
	public void setClaimId(String claimId) {
        // The stored value is the StringUtils.rightTrim result, not the raw argument. The same
        // holds for every string setter below.
        this.claimId = StringUtils.rightTrim(claimId);
    }

	/**
	 * The value is stored as passed, with no check on sign or uniqueness across rows.
	 */
	public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

	public void setRecoveryCode(String recoveryCode) {
        this.recoveryCode = StringUtils.rightTrim(recoveryCode);
    }

	public void setRecoveryCodeStatus(String recoveryCodeStatus) {
        this.recoveryCodeStatus = StringUtils.rightTrim(recoveryCodeStatus);
    }

	public void setRecoverStatus(String recoverStatus) {
        this.recoverStatus = StringUtils.rightTrim(recoverStatus);
    }

	public void setInsurerCode(String insurerCode) {
        this.insurerCode = StringUtils.rightTrim(insurerCode);
    }

	public void setInsurerArea(String insurerArea) {
        this.insurerArea = StringUtils.rightTrim(insurerArea);
    }

	public void setCoverageType(String coverageType) {
        this.coverageType = StringUtils.rightTrim(coverageType);
    }

	public void setPolicyNo(String policyNo) {
        this.policyNo = StringUtils.rightTrim(policyNo);
    }

	public void setReportNo(String reportNo) {
        this.reportNo = StringUtils.rightTrim(reportNo);
    }

	public void setClaimStatus(String claimStatus) {
        this.claimStatus = StringUtils.rightTrim(claimStatus);
    }

	public void setClaimProgress(String claimProgress) {
        this.claimProgress = StringUtils.rightTrim(claimProgress);
    }

	//get
	public String getClaimId() {
        // Getters return stored values directly, with no further processing.
        return claimId;
    }

	public int getSerialNo() {
        return serialNo;
    }

	public String getRecoveryCode() {
        return recoveryCode;
    }

	public String getRecoveryCodeStatus() {
        return recoveryCodeStatus;
    }

	public String getRecoverStatus() {
        return recoverStatus;
    }

	public String getInsurerCode() {
        return insurerCode;
    }

	public String getInsurerArea() {
        return insurerArea;
    }

	public String getCoverageType() {
        return coverageType;
    }

	public String getPolicyNo() {
        return policyNo;
    }

	public String getReportNo() {
        return reportNo;
    }

	public String getClaimStatus() {
        return claimStatus;
    }

	public String getClaimProgress() {
        return claimProgress;
    }

}
