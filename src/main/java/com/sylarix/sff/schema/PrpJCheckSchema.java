/*
 * Carries one cheque record as a serializable set of string fields, each with a setter and a
 * getter. Every setter passes its argument through Str.rightTrim before storing it, and every
 * getter applies Str.rightTrim again on the way out. Reads therefore see the same normalized form
 * whether a field was written by a setter, copied by setSchema or left at its empty-string
 * default. setSchema copies all twenty-one fields from another instance through that instance's
 * getters, so later changes to the source do not reach the copy. Amounts and dates stay as text,
 * so no arithmetic or date check happens here.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 支票数据表
 */

public class PrpJCheckSchema implements Serializable {

    /** 支票类型 1 支票 2 收入支票 */
    private String CheckType = "";
    /** 支票号 */
    private String CheckNo = "";
    /** 支票开户银行代码 */
    private String CheckBankCode = "";
    /** 支票开户银行名称 */
    private String CheckBankName = "";
    /** 收款银行代码 */
    private String AccBankCode = "";
    /** 收款银行名称 */
    private String AccBankName = "";
    /** 缴款人名称 */
    private String PayerName = "";
    /** 出票日期 */
    private String CheckDate = "";
    /** 原始金额 */
    private String CheckSumFee = "";
    /** 余额 */
    private String CheckBalanceSumFee = "";
    /** 入账日期 */
    private String InputDate = "";
    /** 操作员代码 */
    private String OperateCode = "";
    /** 操作员名称 */
    private String OperateName = "";
    /** 支票登记者代码，登记核销员或登记认领员 */
    private String RegistCode = "";
    /** 支票登记日期，核销登记或认领登记日期 */
    private String RegistDate = "";
    /** 支票核销确认者代码 */
    private String ConfirmCode = "";
    /** 支票核销确认日期 */
    private String ConfirmDate = "";
    /** 支票撤销者代码 */
    private String CancelCode = "";
    /** 支票撤销日期 */
    private String CancelDate = "";
    /** 支票状态 1 入账2 核销登记 3 核销确认 4 认领登记 5 认领确认 8 部分核销确认 */
    private String CheckStatus = "";
    /**
     * Flag
     * Y 有效数据
     * N 删除数据
     */
    private String Flag = "";

    /**
     * Leaves every field at its empty-string default; no trimming happens until a setter runs.
     */
    public PrpJCheckSchema() {
    }

    public void setCheckType(String aCheckType) {
        // Trimming at write time means the field already holds the normalized value. The getter's
        // second pass keeps reads consistent for values assigned directly, as setSchema does.
        CheckType = Str.rightTrim(aCheckType);
    }

    public String getCheckType() {
        return Str.rightTrim(CheckType);
    }

    public void setCheckNo(String aCheckNo) {
        CheckNo = Str.rightTrim(aCheckNo);
    }

    public String getCheckNo() {
        return Str.rightTrim(CheckNo);
    }

    public void setCheckBankCode(String aCheckBankCode) {
        CheckBankCode = Str.rightTrim(aCheckBankCode);
    }

    public String getCheckBankCode() {
        return Str.rightTrim(CheckBankCode);
    }

    public void setCheckBankName(String aCheckBankName) {
        CheckBankName = Str.rightTrim(aCheckBankName);
    }

    public String getCheckBankName() {
        return Str.rightTrim(CheckBankName);
    }

    public void setAccBankCode(String aAccBankCode) {
        AccBankCode = Str.rightTrim(aAccBankCode);
    }

    public String getAccBankCode() {
        return Str.rightTrim(AccBankCode);
    }

    public void setAccBankName(String aAccBankName) {
        AccBankName = Str.rightTrim(aAccBankName);
    }

    public String getAccBankName() {
        return Str.rightTrim(AccBankName);
    }

    public void setPayerName(String aPayerName) {
        PayerName = Str.rightTrim(aPayerName);
    }

    public String getPayerName() {
        return Str.rightTrim(PayerName);
    }

    public void setCheckDate(String aCheckDate) {
        CheckDate = Str.rightTrim(aCheckDate);
    }

    public String getCheckDate() {
        return Str.rightTrim(CheckDate);
    }

    public void setCheckSumFee(String aCheckSumFee) {
        // The amount stays text, so summing it or comparing it with CheckBalanceSumFee requires
        // the caller to parse both. Nothing here keeps the balance at or below the original
        // amount.
        CheckSumFee = Str.rightTrim(aCheckSumFee);
    }

    public String getCheckSumFee() {
        return Str.rightTrim(CheckSumFee);
    }

    public void setCheckBalanceSumFee(String aCheckBalanceSumFee) {
        CheckBalanceSumFee = Str.rightTrim(aCheckBalanceSumFee);
    }

    public String getCheckBalanceSumFee() {
        return Str.rightTrim(CheckBalanceSumFee);
    }

    public void setInputDate(String aInputDate) {
        InputDate = Str.rightTrim(aInputDate);
    }

    public String getInputDate() {
        return Str.rightTrim(InputDate);
    }

    public void setOperateCode(String aOperateCode) {
        OperateCode = Str.rightTrim(aOperateCode);
    }

    public String getOperateCode() {
        return Str.rightTrim(OperateCode);
    }

    public void setOperateName(String aOperateName) {
        OperateName = Str.rightTrim(aOperateName);
    }

    public String getOperateName() {
        return Str.rightTrim(OperateName);
    }

    public void setRegistCode(String aRegistCode) {
        RegistCode = Str.rightTrim(aRegistCode);
    }

    public String getRegistCode() {
        return Str.rightTrim(RegistCode);
    }

    public void setRegistDate(String aRegistDate) {
        RegistDate = Str.rightTrim(aRegistDate);
    }

    public String getRegistDate() {
        return Str.rightTrim(RegistDate);
    }

    public void setConfirmCode(String aConfirmCode) {
        ConfirmCode = Str.rightTrim(aConfirmCode);
    }

    public String getConfirmCode() {
        return Str.rightTrim(ConfirmCode);
    }

    public void setConfirmDate(String aConfirmDate) {
        ConfirmDate = Str.rightTrim(aConfirmDate);
    }

    public String getConfirmDate() {
        return Str.rightTrim(ConfirmDate);
    }

    public void setCancelCode(String aCancelCode) {
        CancelCode = Str.rightTrim(aCancelCode);
    }

    public String getCancelCode() {
        return Str.rightTrim(CancelCode);
    }

    public void setCancelDate(String aCancelDate) {
        CancelDate = Str.rightTrim(aCancelDate);
    }

    public String getCancelDate() {
        return Str.rightTrim(CancelDate);
    }

    public void setCheckStatus(String aCheckStatus) {
        // Accepts any string. The status codes listed on the field are not checked, and no order
        // between them is enforced.
        CheckStatus = Str.rightTrim(aCheckStatus);
    }

    public String getCheckStatus() {
        return Str.rightTrim(CheckStatus);
    }

    public void setFlag(String aFlag) {
        // Marks the row as valid or deleted only through this value; setting it does not clear or
        // alter any other field.
        Flag = Str.rightTrim(aFlag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    // Copies every field from the given schema
    public void setSchema(PrpJCheckSchema ischema) {
        // Assigns the fields directly instead of calling the setters, because each getter on
        // ischema has already applied Str.rightTrim. A null ischema makes this first line throw
        // NullPointerException before any field changes.
        this.CheckType = ischema.getCheckType();
        this.CheckNo = ischema.getCheckNo();
        this.CheckBankCode = ischema.getCheckBankCode();
        this.CheckBankName = ischema.getCheckBankName();
        this.AccBankCode = ischema.getAccBankCode();
        this.AccBankName = ischema.getAccBankName();
        this.PayerName = ischema.getPayerName();
        this.CheckDate = ischema.getCheckDate();
        this.CheckSumFee = ischema.getCheckSumFee();
        this.CheckBalanceSumFee = ischema.getCheckBalanceSumFee();
        this.InputDate = ischema.getInputDate();
        this.OperateCode = ischema.getOperateCode();
        this.OperateName = ischema.getOperateName();
        this.RegistCode = ischema.getRegistCode();
        this.RegistDate = ischema.getRegistDate();
        this.ConfirmCode = ischema.getConfirmCode();
        this.ConfirmDate = ischema.getConfirmDate();
        this.CancelCode = ischema.getCancelCode();
        this.CancelDate = ischema.getCancelDate();
        this.CheckStatus = ischema.getCheckStatus();
        // When ischema is this same object, each field is reassigned its own trimmed value, so
        // nothing else changes.
        this.Flag = ischema.getFlag();
    }

}
