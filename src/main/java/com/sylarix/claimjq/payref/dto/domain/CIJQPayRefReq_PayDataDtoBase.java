/*
 * Holds one pay-detail row: claim id, serial number, account and payee fields, expense and
 * recovery codes, an amount and a pay time. Each field has a setter and a getter. Most string
 * setters route input through StringUtils.rightTrim, while the int, the double and the pay time
 * are stored as passed. String fields start empty, and the numbers start at 0 and 0.0. Instances
 * are appended to the request's pay-data list by CIJQPayRefRequestDto, usually as empty rows that
 * are then filled through these setters.
 */
package com.sylarix.claimjq.payref.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Title:CI交强险理赔支付账号退回接口_支付明细.dto</p>
 * <p>Description:CI交强险理赔支付账号退回接口_支付明细</p>
 *
 */

public class CIJQPayRefReq_PayDataDtoBase implements Serializable {

    private static final long serialVersionUID = 1L;

    public CIJQPayRefReq_PayDataDtoBase() {
    }

    private String claimId = "";                   // <!--理赔号-->

    /**
     * The number defaults to 0, so a row whose number was never set cannot be told apart from one
     * explicitly given 0.
     */
    private int serialNo = 0;                   // <!--序号-->

    private String accountNumber = "";             // <!--银行账号-->

    private String bankAccount = "";               // <!--支付方式-->

    private String accountName = "";               // <!--受款人-->

    private String centiCode = "";                 // <!--费用名称代码-->

    private String payeeName = "";                 // <!--费用抬头-->

    private String recoveryCode = "";              // <!--追偿代码-->

    /**
     * The amount is a double, so decimal amounts are approximate. For example, 0.1 + 0.2 gives
     * 0.30000000000000004 when rows are added together.
     */
    private double claimAmount = 0.0;              // <!--请款金额-->

    /**
     * The pay time is kept as free text. Nothing here parses or checks its format.
     */
    private String payTime = "";                    // <!--支付时间-->

    //set
	public void setClaimId(String claimId) {
        // The stored value is the StringUtils.rightTrim result, not the raw argument.
        this.claimId = StringUtils.rightTrim(claimId);
    }

	/**
	 * The value is stored as given, with no check on sign or order between rows.
	 */
	public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

	public void setAccountNumber(String accountNumber) {
        this.accountNumber = StringUtils.rightTrim(accountNumber);
    }

	public void setBankAccount(String bankAccount) {
        this.bankAccount = StringUtils.rightTrim(bankAccount);
    }

	public void setAccountName(String accountName) {
        this.accountName = StringUtils.rightTrim(accountName);
    }

	public void setCentiCode(String centiCode) {
        this.centiCode = StringUtils.rightTrim(centiCode);
    }

	public void setPayeeName(String payeeName) {
        this.payeeName = StringUtils.rightTrim(payeeName);
    }

	public void setRecoveryCode(String recoveryCode) {
        this.recoveryCode = StringUtils.rightTrim(recoveryCode);
    }

	/**
	 * There is no trim or range check. Negative, zero and NaN amounts are kept exactly as passed.
	 */
	public void setClaimAmount(double ClaimAmount) {
        this.claimAmount = ClaimAmount;
    }

	/**
	 * Unlike the other string setters in this class, this one stores the argument exactly as
	 * passed, without StringUtils.rightTrim.
	 */
	public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

	//get
	public String getClaimId() {
        // Getters return stored values directly, with no conversion.
        return claimId;
    }

	public int getSerialNo() {
        return serialNo;
    }

	public String getAccountNumber() {
        return accountNumber;
    }

	public String getBankAccount() {
        return bankAccount;
    }

	public String getAccountName() {
        return accountName;
    }

	public String getCentiCode() {
        return centiCode;
    }

	public String getPayeeName() {
        return payeeName;
    }

	public String getRecoveryCode() {
        return recoveryCode;
    }

	public double getClaimAmount() {
        return claimAmount;
    }

	public String getPayTime() {
        return payTime;
    }

}
