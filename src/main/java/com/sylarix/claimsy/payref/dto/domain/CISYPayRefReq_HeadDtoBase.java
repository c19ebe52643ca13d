package com.sylarix.claimsy.payref.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * 赔款缴付锁定请求	PayRefReq的Head的部分内容
 */
public class CISYPayRefReq_HeadDtoBase implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * 案件编号
	 * 数据规则：
	 */
	private String claimId;
	/**
	 * 请求分类
	 * 数据规则：ZG(支公司锁定请求) 
	 */
	private String requestType;
	/**
	 * 用户代码
	 * 数据规则：分公司清分岗用户代码
	 */
	private String userCode;
	/**
	 * 密码
	 * 数据规则：用户密码
	 */
	private String passWord;
	/**
	 * 生成PayRefReq_Head的Dto
	 */
	public CISYPayRefReq_HeadDtoBase(){
		// Fields start as "" rather than null, so an unfilled head carries empty strings.
		this.claimId = "";
		this.requestType = "";
		this.userCode = "";
		this.passWord = "";
		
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
	 * 数据规则：ZG(支公司锁定请求) 
	 * @param newRequestType 请求分类
	 */
	public void setRequestType(String newRequestType){
		// The rule expects ZG for a branch lock request. Nothing here checks the value.
		this.requestType = StringUtils.rightTrim(newRequestType);
	}
	/**
	 * 取得请求分类
	 * 数据规则：ZG(支公司锁定请求) 
	 */
	public String getRequestType(){
		return this.requestType;
	}
	/**
	 * 设置用户代码
	 * 数据规则：分公司清分岗用户代码
	 * @param newUserCode 用户代码
	 */
	public void setUserCode(String newUserCode){
		this.userCode = StringUtils.rightTrim(newUserCode);
	}
	/**
	 * 取得用户代码
	 * 数据规则：分公司清分岗用户代码
	 */
	public String getUserCode(){
		return this.userCode;
	}
	/**
	 * 设置密码
	 * 数据规则：用户密码
	 * @param newPassWord 密码
	 */
	public void setPassWord(String newPassWord){
		// Stored through rightTrim like the other fields, so the kept value may not match the
		// input exactly.
		this.passWord = StringUtils.rightTrim(newPassWord);
	}
	/**
	 * 取得密码
	 * 数据规则：用户密码
	 */
	public String getPassWord(){
		return this.passWord;
	}
	
}
