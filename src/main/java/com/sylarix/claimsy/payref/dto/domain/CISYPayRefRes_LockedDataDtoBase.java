package com.sylarix.claimsy.payref.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * 赔款缴付锁定响应	PayRefRes的LockedData的部分内容
 */
public class CISYPayRefRes_LockedDataDtoBase implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * 案件编号
	 * 数据规则：
	 */
	private String claimId;
	/**
	 * 赔付序号
	 * 数据规则：
	 */
	private int serialNo;
	/**
	 * 追偿代码
	 * 数据规则：
	 */
	private String recoveryCode;
	/**
	 * 追偿状态
	 * 数据规则：
	 */
	private String recoverStatus;
	/**
	 * 核心保单险种代码
	 * 数据规则：
	 */
	private String insurerCode;
	/**
	 * 核心保单险种区分编码
	 * 数据规则：
	 */
	private String insurerArea;
	/**
	 * 核心保障项目编号
	 * 数据规则：
	 */
	private String coverageType;
	/**
	 * 核心系统保单号
	 * 数据规则：
	 */
	private String policyNo;
	/**
	 * 立案号
	 * 数据规则：
	 */
	private String claimNotificationNo;
	/**
	 * 赔案状态
	 * 数据规则：B（暂存），C（确认），V（一枪确认的待审核），S（审批通过），F（手撤），P（核赔通过），R（审核通过），E（冲销），X（已经结案）
	 */
	private String claimStatus;
	/**
	 * 追偿代码状态
	 * 数据规则：
	 */
	private String recoveryCodeStatus;
	/**
	 * 赔付进度
	 * 数据规则：B（暂存），P（理算通过），R（审核通过），Z（作废），G（不予赔付），Q（审批中），S（审批通过），X（注销赔案），
	 */
	private String claimProgress;
	/**
	 * 生成PayRefRes_LockedData的Dto
	 */
	public CISYPayRefRes_LockedDataDtoBase(){
		// Strings start as "" and serialNo as 0, so a row appended by autoAdd holds no null
		// values.
		this.claimId = "";
		// serialNo is an int, so 0 stands for unset.
		this.serialNo = 0;
		this.recoveryCode = "";
		this.recoverStatus = "";
		this.insurerCode = "";
		this.insurerArea = "";
		this.coverageType = "";
		this.policyNo = "";
		this.claimNotificationNo = "";
		// claimStatus and claimProgress share letters with different meanings. X is 已经结案 here but
		// 注销赔案 in claimProgress, and P is 核赔通过 here but 理算通过 there. Do not decode both fields with
		// one table.
		this.claimStatus = "";
		this.recoveryCodeStatus = "";
		this.claimProgress = "";
		
	}
	/**
	 * 设置案件编号
	 * 数据规则：
	 * @param newClaimId 案件编号
	 */
	public void setClaimId(String newClaimId){
		this.claimId = StringUtils.rightTrim(newClaimId);
	}
	/**
	 * 取得案件编号
	 * 数据规则：
	 */
	public String getClaimId(){
		return this.claimId;
	}
	/**
	 * 设置赔付序号
	 * 数据规则：
	 * @param newSerialNo 赔付序号
	 */
	public void setSerialNo(int newSerialNo){
		this.serialNo = newSerialNo;
	}
	/**
	 * 取得赔付序号
	 * 数据规则：
	 */
	public int getSerialNo(){
		return this.serialNo;
	}
	/**
	 * 设置追偿代码
	 * 数据规则：
	 * @param newRecoveryCode 追偿代码
	 */
	public void setRecoveryCode(String newRecoveryCode){
		this.recoveryCode = StringUtils.rightTrim(newRecoveryCode);
	}
	/**
	 * 取得追偿代码
	 * 数据规则：
	 */
	public String getRecoveryCode(){
		return this.recoveryCode;
	}
	/**
	 * 设置追偿状态
	 * 数据规则：
	 * @param newRecoverStatus 追偿状态
	 */
	public void setRecoverStatus(String newRecoverStatus){
		this.recoverStatus = StringUtils.rightTrim(newRecoverStatus);
	}
	/**
	 * 取得追偿状态
	 * 数据规则：
	 */
	public String getRecoverStatus(){
		return this.recoverStatus;
	}
	/**
	 * 设置核心保单险种代码
	 * 数据规则：
	 * @param newInsurerCode 核心保单险种代码
	 */
	public void setInsurerCode(String newInsurerCode){
		this.insurerCode = StringUtils.rightTrim(newInsurerCode);
	}
	/**
	 * 取得核心保单险种代码
	 * 数据规则：
	 */
	public String getInsurerCode(){
		return this.insurerCode;
	}
	/**
	 * 设置核心保单险种区分编码
	 * 数据规则：
	 * @param newInsurerArea 核心保单险种区分编码
	 */
	public void setInsurerArea(String newInsurerArea){
		this.insurerArea = StringUtils.rightTrim(newInsurerArea);
	}
	/**
	 * 取得核心保单险种区分编码
	 * 数据规则：
	 */
	public String getInsurerArea(){
		return this.insurerArea;
	}
	/**
	 * 设置核心保障项目编号
	 * 数据规则：
	 * @param newCoverageType 核心保障项目编号
	 */
	public void setCoverageType(String newCoverageType){
		this.coverageType = StringUtils.rightTrim(newCoverageType);
	}
	/**
	 * 取得核心保障项目编号
	 * 数据规则：
	 */
	public String getCoverageType(){
		return this.coverageType;
	}
	/**
	 * 设置核心系统保单号
	 * 数据规则：
	 * @param newPolicyNo 核心系统保单号
	 */
	public void setPolicyNo(String newPolicyNo){
		this.policyNo = StringUtils.rightTrim(newPolicyNo);
	}
	/**
	 * 取得核心系统保单号
	 * 数据规则：
	 */
	public String getPolicyNo(){
		return this.policyNo;
	}
	/**
	 * 设置立案号
	 * 数据规则：
	 * @param newClaimNotificationNo 立案号
	 */
	public void setClaimNotificationNo(String newClaimNotificationNo){
		this.claimNotificationNo = StringUtils.rightTrim(newClaimNotificationNo);
	}
	/**
	 * 取得立案号
	 * 数据规则：
	 */
	public String getClaimNotificationNo(){
		return this.claimNotificationNo;
	}
	/**
	 * 设置赔案状态
	 * 数据规则：B（暂存），C（确认），V（一枪确认的待审核），S（审批通过），F（手撤），P（核赔通过），R（审核通过），E（冲销），X（已经结案）
	 * @param newClaimStatus 赔案状态
	 */
	public void setClaimStatus(String newClaimStatus){
		// Codes are stored as received after rightTrim. Nothing checks them against the listed
		// values.
		this.claimStatus = StringUtils.rightTrim(newClaimStatus);
	}
	/**
	 * 取得赔案状态
	 * 数据规则：B（暂存），C（确认），V（一枪确认的待审核），S（审批通过），F（手撤），P（核赔通过），R（审核通过），E（冲销），X（已经结案）
	 */
	public String getClaimStatus(){
		return this.claimStatus;
	}
	/**
	 * 设置追偿代码状态
	 * 数据规则：
	 * @param newRecoveryCodeStatus 追偿代码状态
	 */
	public void setRecoveryCodeStatus(String newRecoveryCodeStatus){
		this.recoveryCodeStatus = StringUtils.rightTrim(newRecoveryCodeStatus);
	}
	/**
	 * 取得追偿代码状态
	 * 数据规则：
	 */
	public String getRecoveryCodeStatus(){
		return this.recoveryCodeStatus;
	}
	/**
	 * 设置赔付进度
	 * 数据规则：B（暂存），P（理算通过），R（审核通过），Z（作废），G（不予赔付），Q（审批中），S（审批通过），X（注销赔案），
	 * @param newClaimProgress 赔付进度
	 */
	public void setClaimProgress(String newClaimProgress){
		// Letters B, R and S read the same as in claimStatus, but X and P do not.
		this.claimProgress = StringUtils.rightTrim(newClaimProgress);
	}
	/**
	 * 取得赔付进度
	 * 数据规则：B（暂存），P（理算通过），R（审核通过），Z（作废），G（不予赔付），Q（审批中），S（审批通过），X（注销赔案），
	 */
	public String getClaimProgress(){
		return this.claimProgress;
	}
	
}
