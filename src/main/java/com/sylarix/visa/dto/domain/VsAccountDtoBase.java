/*
 * Holds one account or settlement record as mutable fields: identifiers and company codes, three
 * double amounts, settle and operator dates, pay mode, status, operator code, remark and flag.
 * String setters pass their values through StringUtils.rightTrim, while double and DateTime
 * setters store their argument unchanged.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsAccountDtoBase implements Serializable {
    private String accountID = "";
    private String accountType = "";
    private String receiptComCode = "";
    private String paidComCode = "";
    /**
     * The three amounts are independent doubles, and nothing here makes settleAmount equal any
     * combination of settlePrintAmount and settleCarryAmount. Binary floating point cannot hold
     * most decimal fractions exactly, so a caller that adds 0.1 and 0.2 gets 0.30000000000000004.
     */
    private double settlePrintAmount = 0;
    private double settleCarryAmount = 0;
    private double settleAmount = 0;
    /**
     * Both DateTime fields default to a new DateTime built with the object, and they stay non-null
     * until a setter stores null.
     */
    private DateTime settleDate = new DateTime();
    private String payMode = "";
    private String settleStatus = "";
    private String operatorCode = "";
    private DateTime operatorDate = new DateTime();
    private String remark = "";
    private String flag = "";

    public void setAccountID(String accountID) {
        this.accountID = StringUtils.rightTrim(accountID);
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountType(String accountType) {
        this.accountType = StringUtils.rightTrim(accountType);
    }

    public String getAccountType() {
        return accountType;
    }

    public void setReceiptComCode(String receiptComCode) {
        this.receiptComCode = StringUtils.rightTrim(receiptComCode);
    }

    public String getReceiptComCode() {
        return receiptComCode;
    }

    public void setPaidComCode(String paidComCode) {
        this.paidComCode = StringUtils.rightTrim(paidComCode);
    }

    public String getPaidComCode() {
        return paidComCode;
    }

    /**
     * No rounding or sign check is applied, so a negative or NaN amount is stored as given.
     */
    public void setSettlePrintAmount(double settlePrintAmount) {
        this.settlePrintAmount = settlePrintAmount;
    }

    public double getSettlePrintAmount() {
        return settlePrintAmount;
    }

    public void setSettleCarryAmount(double settleCarryAmount) {
        this.settleCarryAmount = settleCarryAmount;
    }

    public double getSettleCarryAmount() {
        return settleCarryAmount;
    }

    public void setSettleAmount(double settleAmount) {
        this.settleAmount = settleAmount;
    }

    public double getSettleAmount() {
        return settleAmount;
    }

    /**
     * Stores the given reference as it is, with no copy and no null check.
     */
    public void setSettleDate(DateTime settleDate) {
        this.settleDate = settleDate;
    }

    public DateTime getSettleDate() {
        return settleDate;
    }

    public void setPayMode(String payMode) {
        this.payMode = StringUtils.rightTrim(payMode);
    }

    public String getPayMode() {
        return payMode;
    }

    public void setSettleStatus(String settleStatus) {
        this.settleStatus = StringUtils.rightTrim(settleStatus);
    }

    public String getSettleStatus() {
        return settleStatus;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = StringUtils.rightTrim(operatorCode);
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorDate(DateTime operatorDate) {
        this.operatorDate = operatorDate;
    }

    public DateTime getOperatorDate() {
        return operatorDate;
    }

    public void setRemark(String remark) {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark() {
        return remark;
    }

    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }
}
