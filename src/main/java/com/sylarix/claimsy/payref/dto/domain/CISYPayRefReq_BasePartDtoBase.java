package com.sylarix.claimsy.payref.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * 赔款缴付锁定请求	PayRefReq的BasePart的部分内容
 */
public class CISYPayRefReq_BasePartDtoBase implements Serializable{
	/**
	 * Changing this UID stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 案件编号
	 * 数据规则：非空
	 */
	private String claimId;
	/**
	 * 赔付序号
	 * 数据规则：非空
	 */
	private String claimSequenceNo;
	/**
	 * 立案号
	 * 数据规则：非空
	 */
	private String claimNotificationNo;
	/**
	 * 领款人序号
	 * 数据规则：非空
	 */
	private String confirmSequenceNo;
	/**
	 * 赔付总额
	 * 数据规则：非空
	 */
	private double payAmount;
	/**
	 * 账户开户行
	 * 数据规则：非空
	 */
	private String bankName;
	/**
	 * 账户帐号
	 * 数据规则：非空
	 */
	private String accountNumber;
	/**
	 * 账户名称
	 * 数据规则：非空
	 */
	private String accountName;
	/**
	 * 生成PayRefReq_BasePart的Dto
	 */
	public CISYPayRefReq_BasePartDtoBase(){
		// Every field starts non-null, so getters return "" or 0.0 until a setter runs. The 非空
		// rule is not enforced anywhere in this class.
		this.claimId = "";
		this.claimSequenceNo = "";
		this.claimNotificationNo = "";
		this.confirmSequenceNo = "";
		// A primitive cannot be null, so an unset total reads as 0.0. It cannot be told apart from
		// a real zero payment.
		this.payAmount = 0.0;
		this.bankName = "";
		this.accountNumber = "";
		this.accountName = "";
		
	}
	/**
	 * 设置案件编号
	 * 数据规则：非空
	 * @param newClaimId 案件编号
	 */
	public void setClaimId(String newClaimId){
		// Each String setter stores the value after StringUtils.rightTrim, so the getter can
		// return text that differs from what was passed in.
		this.claimId = StringUtils.rightTrim(newClaimId);
	}
	/**
	 * 取得案件编号
	 * 数据规则：非空
	 */
	public String getClaimId(){
		return this.claimId;
	}
	/**
	 * 设置赔付序号
	 * 数据规则：非空
	 * @param newClaimSequenceNo 赔付序号
	 */
	public void setClaimSequenceNo(String newClaimSequenceNo){
		this.claimSequenceNo = StringUtils.rightTrim(newClaimSequenceNo);
	}
	/**
	 * 取得赔付序号
	 * 数据规则：非空
	 */
	public String getClaimSequenceNo(){
		return this.claimSequenceNo;
	}
	/**
	 * 设置立案号
	 * 数据规则：非空
	 * @param newClaimNotificationNo 立案号
	 */
	public void setClaimNotificationNo(String newClaimNotificationNo){
		this.claimNotificationNo = StringUtils.rightTrim(newClaimNotificationNo);
	}
	/**
	 * 取得立案号
	 * 数据规则：非空
	 */
	public String getClaimNotificationNo(){
		return this.claimNotificationNo;
	}
	/**
	 * 设置领款人序号
	 * 数据规则：非空
	 * @param newConfirmSequenceNo 领款人序号
	 */
	public void setConfirmSequenceNo(String newConfirmSequenceNo){
		this.confirmSequenceNo = StringUtils.rightTrim(newConfirmSequenceNo);
	}
	/**
	 * 取得领款人序号
	 * 数据规则：非空
	 */
	public String getConfirmSequenceNo(){
		return this.confirmSequenceNo;
	}
	/**
	 * 设置赔付总额
	 * 数据规则：非空
	 * @param newPayAmount 赔付总额
	 */
	public void setPayAmount(double newPayAmount){
		// Stored as given, with no rounding. Because it is a double, amounts such as 0.1 are not
		// held exactly.
		this.payAmount = newPayAmount;
	}
	/**
	 * 取得赔付总额
	 * 数据规则：非空
	 */
	public double getPayAmount(){
		return this.payAmount;
	}
	/**
	 * 设置账户开户行
	 * 数据规则：非空
	 * @param newBankName 账户开户行
	 */
	public void setBankName(String newBankName){
		this.bankName = StringUtils.rightTrim(newBankName);
	}
	/**
	 * 取得账户开户行
	 * 数据规则：非空
	 */
	public String getBankName(){
		return this.bankName;
	}
	/**
	 * 设置账户帐号
	 * 数据规则：非空
	 * @param newAccountNumber 账户帐号
	 */
	public void setAccountNumber(String newAccountNumber){
		this.accountNumber = StringUtils.rightTrim(newAccountNumber);
	}
	/**
	 * 取得账户帐号
	 * 数据规则：非空
	 */
	public String getAccountNumber(){
		return this.accountNumber;
	}
	/**
	 * 设置账户名称
	 * 数据规则：非空
	 * @param newAccountName 账户名称
	 */
	public void setAccountName(String newAccountName){
		this.accountName = StringUtils.rightTrim(newAccountName);
	}
	/**
	 * 取得账户名称
	 * 数据规则：非空
	 */
	public String getAccountName(){
		return this.accountName;
	}
	
}
