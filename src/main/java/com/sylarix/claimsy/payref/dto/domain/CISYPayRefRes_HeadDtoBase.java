package com.sylarix.claimsy.payref.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * 赔款缴付锁定响应	PayRefRes的Head的部分内容
 */
public class CISYPayRefRes_HeadDtoBase implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * 案件编号
	 * 数据规则：
	 */
	private String claimId;
	/**
	 * 请求分类
	 * 数据规则：同申请锁定请求
	 */
	private String requestType;
	/**
	 * 返回结果
	 * 数据规则：
	 */
	private String responseCode;
	/**
	 * 错误类型
	 * 数据规则：
	 */
	private String errorCode;
	/**
	 * 错误信息
	 * 数据规则：
	 */
	private String errorMessage;
	/**
	 * 生成PayRefRes_Head的Dto
	 */
	public CISYPayRefRes_HeadDtoBase(){
		// All fields start as "", so a head nobody filled reads as an empty responseCode rather
		// than null.
		this.claimId = "";
		this.requestType = "";
		this.responseCode = "";
		this.errorCode = "";
		this.errorMessage = "";
		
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
	 * 设置请求分类
	 * 数据规则：同申请锁定请求
	 * @param newRequestType 请求分类
	 */
	public void setRequestType(String newRequestType){
		// Expected to echo the requestType sent in the request head.
		this.requestType = StringUtils.rightTrim(newRequestType);
	}
	/**
	 * 取得请求分类
	 * 数据规则：同申请锁定请求
	 */
	public String getRequestType(){
		return this.requestType;
	}
	/**
	 * 设置返回结果
	 * 数据规则：
	 * @param newResponseCode 返回结果
	 */
	public void setResponseCode(String newResponseCode){
		this.responseCode = StringUtils.rightTrim(newResponseCode);
	}
	/**
	 * 取得返回结果
	 * 数据规则：
	 */
	public String getResponseCode(){
		return this.responseCode;
	}
	/**
	 * 设置错误类型
	 * 数据规则：
	 * @param newErrorCode 错误类型
	 */
	public void setErrorCode(String newErrorCode){
		// errorCode and errorMessage are stored independently. Nothing here ties them to
		// responseCode.
		this.errorCode = StringUtils.rightTrim(newErrorCode);
	}
	/**
	 * 取得错误类型
	 * 数据规则：
	 */
	public String getErrorCode(){
		return this.errorCode;
	}
	/**
	 * 设置错误信息
	 * 数据规则：
	 * @param newErrorMessage 错误信息
	 */
	public void setErrorMessage(String newErrorMessage){
		this.errorMessage = StringUtils.rightTrim(newErrorMessage);
	}
	/**
	 * 取得错误信息
	 * 数据规则：
	 */
	public String getErrorMessage(){
		return this.errorMessage;
	}
	
}
