/*
 * Holds the request's business-data fields: claim identifiers, a claim amount and payee account
 * details, each in a private field with a setter and a getter. Every string setter passes its
 * argument through StringUtils.rightTrim before storing it. The amount is stored unchanged. The
 * getters hand back whatever was stored, with no further processing. All string fields start as
 * empty strings and the amount starts at 0.0, so a newly built object reads as blank rather than
 * null until it is filled in.
 */
package com.sylarix.claimjq.payref.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Title:CI交强险理赔支付账号退回接口_业务数据.dto</p>
 * <p>Description:CI交强险理赔支付账号退回接口_业务数据</p>
 *
 */

public class CIJQPayRefReq_BasePartDtoBase implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The no-argument constructor leaves every field at the initial value declared below, which
     * serializers and reflection-based mappers need in order to build the object.
     */
    public CIJQPayRefReq_BasePartDtoBase() {
    }

    private String claimId = "";                   // <!--理赔号-->

    private String confirmSequenceNo = "";         // <!--监管平台流水号-->

    private String claimCode = "";                 // <!--交强险理赔代码-->

    private String reportNo = "";                  // <!--报案号-->

    /**
     * The amount is a binary double, so decimal amounts are not exact. For example, 0.1 + 0.2
     * evaluates to 0.30000000000000004, which matters if callers add up or compare amounts
     * exactly.
     */
    private double claimAmount = 0.0;               // <!--请款金额-->

    private String bankAccount = "";               // <!--支付方式-->

    private String accountNumber = "";             // <!--银行账号-->

    private String accountName = "";               // <!--受款人-->

    //set
	public void setClaimId(String claimId) {
        // The setter stores the result of StringUtils.rightTrim, not the raw argument, so the
        // getters return that processed form. The same pattern repeats for every string setter in
        // this class.
        this.claimId = StringUtils.rightTrim(claimId);
    }

	public void setConfirmSequenceNo(String confirmSequenceNo) {
        this.confirmSequenceNo = StringUtils.rightTrim(confirmSequenceNo);
    }

	public void setClaimCode(String claimCode) {
        this.claimCode = StringUtils.rightTrim(claimCode);
    }

	public void setReportNo(String reportNo) {
        this.reportNo = StringUtils.rightTrim(reportNo);
    }

	/**
	 * There is no trimming or range check here. Negative, zero and NaN values are all stored
	 * exactly as passed.
	 */
	public void setClaimAmount(double ClaimAmount) {
        this.claimAmount = ClaimAmount;
    }

	public void setBankAccount(String bankAccount) {
        this.bankAccount = StringUtils.rightTrim(bankAccount);
    }

	public void setAccountNumber(String accountNumber) {
        this.accountNumber = StringUtils.rightTrim(accountNumber);
    }

	public void setAccountName(String accountName) {
        this.accountName = StringUtils.rightTrim(accountName);
    }

	//get
	public String getClaimId() {
        // Getters return the stored value directly. Strings are immutable, so a caller cannot
        // change the field through the returned reference.
        return claimId;
    }

	public String getConfirmSequenceNo() {
        return confirmSequenceNo;
    }

	public String getClaimCode() {
        return claimCode;
    }

	public String getReportNo() {
        return reportNo;
    }

	public double getClaimAmount() {
        return claimAmount;
    }

	public String getBankAccount() {
        return bankAccount;
    }

	public String getAccountNumber() {
        return accountNumber;
    }

	public String getAccountName() {
        return accountName;
    }

}
