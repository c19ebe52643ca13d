package com.sylarix.claimsy.payref.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * 赔款缴付锁定请求	PayRefReq的PayData的部分内容
 */
public class CISYPayRefReq_PayDataDtoBase implements Serializable{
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
	 * 账户帐号(收款账户)
	 * 数据规则：
	 */
	private String accountNumber;
	/**
	 * 账户开户行(收款账户)
	 * 数据规则：
	 */
	private String bankName;
	/**
	 * 账户名称(收款账户)
	 * 数据规则：
	 */
	private String accountName;
	/**
	 * 机构代码
	 * 数据规则：
	 */
	private String centiCode;
	/**
	 * 追偿代码
	 * 数据规则：不是追偿赔付时上送为空
	 */
	private String recoveryCode;
	/**
	 * 本次赔付
	 * 数据规则：
	 */
	private double payAmount;
	/**
	 * 赔付日期
	 * 数据规则：为本次缴付后的处理时点，预留字段、无需填写 
	 */
	private String payDate;
	/**
	 * 生成PayRefReq_PayData的Dto
	 */
	public CISYPayRefReq_PayDataDtoBase(){
		// Defaults are "" for Strings and 0 for serialNo and payAmount. A row appended by autoAdd
		// carries these until it is filled.
		this.claimId = "";
		// serialNo is an int here, while BasePart holds its 赔付序号 as a String. Convert when copying
		// between them.
		this.serialNo = 0;
		this.accountNumber = "";
		this.bankName = "";
		this.accountName = "";
		this.centiCode = "";
		// Per the field rule, this stays "" when the payment is not a recovery payment.
		this.recoveryCode = "";
		// This is a per-row amount, separate from the BasePart total. Nothing here checks that the
		// rows add up to that total.
		this.payAmount = 0.0;
		this.payDate = "";
		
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
	 * 设置账户帐号(收款账户)
	 * 数据规则：
	 * @param newAccountNumber 账户帐号(收款账户)
	 */
	public void setAccountNumber(String newAccountNumber){
		this.accountNumber = StringUtils.rightTrim(newAccountNumber);
	}
	/**
	 * 取得账户帐号(收款账户)
	 * 数据规则：
	 */
	public String getAccountNumber(){
		return this.accountNumber;
	}
	/**
	 * 设置账户开户行(收款账户)
	 * 数据规则：
	 * @param newBankName 账户开户行(收款账户)
	 */
	public void setBankName(String newBankName){
		this.bankName = StringUtils.rightTrim(newBankName);
	}
	/**
	 * 取得账户开户行(收款账户)
	 * 数据规则：
	 */
	public String getBankName(){
		return this.bankName;
	}
	/**
	 * 设置账户名称(收款账户)
	 * 数据规则：
	 * @param newAccountName 账户名称(收款账户)
	 */
	public void setAccountName(String newAccountName){
		this.accountName = StringUtils.rightTrim(newAccountName);
	}
	/**
	 * 取得账户名称(收款账户)
	 * 数据规则：
	 */
	public String getAccountName(){
		return this.accountName;
	}
	/**
	 * 设置机构代码
	 * 数据规则：
	 * @param newCentiCode 机构代码
	 */
	public void setCentiCode(String newCentiCode){
		this.centiCode = StringUtils.rightTrim(newCentiCode);
	}
	/**
	 * 取得机构代码
	 * 数据规则：
	 */
	public String getCentiCode(){
		return this.centiCode;
	}
	/**
	 * 设置追偿代码
	 * 数据规则：不是追偿赔付时上送为空
	 * @param newRecoveryCode 追偿代码
	 */
	public void setRecoveryCode(String newRecoveryCode){
		this.recoveryCode = StringUtils.rightTrim(newRecoveryCode);
	}
	/**
	 * 取得追偿代码
	 * 数据规则：不是追偿赔付时上送为空
	 */
	public String getRecoveryCode(){
		return this.recoveryCode;
	}
	/**
	 * 设置本次赔付
	 * 数据规则：
	 * @param newPayAmount 本次赔付
	 */
	public void setPayAmount(double newPayAmount){
		this.payAmount = newPayAmount;
	}
	/**
	 * 取得本次赔付
	 * 数据规则：
	 */
	public double getPayAmount(){
		return this.payAmount;
	}
	/**
	 * 设置赔付日期
	 * 数据规则：为本次缴付后的处理时点，预留字段、无需填写 
	 * @param newPayDate 赔付日期
	 */
	public void setPayDate(String newPayDate){
		// Stored exactly as passed, without rightTrim. It is a reserved field that callers need
		// not fill.
		this.payDate = newPayDate;
	}
	/**
	 * 取得赔付日期
	 * 数据规则：为本次缴付后的处理时点，预留字段、无需填写 
	 */
	public String getPayDate(){
		return this.payDate;
	}
	
}
