/*
 * Holds one reversal application for a payment request as twenty-five string fields. Most setters
 * and getters pass values through Str.rightTrim. The five date fields instead run their input
 * through ChgDate.toFormat, trim it and keep only its first ten characters. setSchema copies a
 * whole record from another instance through that instance's getters, so the copy does not repeat
 * the date formatting.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Serializable allows Java object streams to write instances, and every field is a String.
 */
public class PrpJreverseApplySchema implements Serializable {
    // @Field
    private String PayRefNo; // 支付要求书号
    private String PayRefNoType; // 支付要求书类型
    private String PayRefCode; // 该支付要求书冲销申请重复次数的记录
    private String PayRefUnit; // 该支付要求书出具单位
    private String PayRefDate; // 该支付要求书出具日期
    private String Currency2; // 币别
    private String PayRefFee; // 该支付要求书金额
    private String CenterCode; // 该支付要求书所属单证抵押中心
    private String BranchCode; // 该支付要求书所属地市的机构代码
    private String AccBookType; // 会计科目
    private String AccBookCode; // 该支付要求书所属应收审核中心的会计核算单位
    private String YearMonth; // 出账年月
    private String VoucherNo; // 出账凭证号
    private String ApplyCode; // 冲销申请人代码
    private String ApplyUnit; // 冲销申请人所属单位
    private String ApplyDate; // 该冲销申请录入日期
    private String ReverseStatus; // 冲销申请状态
    private String UnderWriteCode; // 该冲销申请批准人代码
    private String UnderWriteDate; // 该冲销申请批准日期
    private String ReverseDate; // 该冲销申请执行日期
    private String CorrectDate; // 该冲销申请重冲日期
    private String RePayRefNo; // 重冲支付要求书号
    private String CoPayRefNo; // 对应支付要求书号
    private String ApplyReason; // 冲销申请原因描述
    private String CONSTRAINT; // 主键索引名称


    /**
     * Sets all twenty-five fields to empty strings so that none is null before a setter runs,
     * including the date fields that skip ChgDate until their setters are called.
     */
    public PrpJreverseApplySchema() {
        PayRefNo = "";
        PayRefNoType = "";
        PayRefCode = "";
        PayRefUnit = "";
        PayRefDate = "";
        Currency2 = "";
        PayRefFee = "";
        CenterCode = "";
        BranchCode = "";
        AccBookType = "";
        AccBookCode = "";
        YearMonth = "";
        VoucherNo = "";
        ApplyCode = "";
        ApplyUnit = "";
        ApplyDate = "";
        ReverseStatus = "";
        UnderWriteCode = "";
        UnderWriteDate = "";
        ReverseDate = "";
        CorrectDate = "";
        RePayRefNo = "";
        CoPayRefNo = "";
        ApplyReason = "";
        CONSTRAINT = "";
    }

    /**
     * The non-date setters share this pattern: they store Str.rightTrim of the argument, and each
     * getter applies Str.rightTrim again on read.
     */
    public void setPayRefNo(String PayRefNo) {
        this.PayRefNo = Str.rightTrim(PayRefNo);
    }

    public String getPayRefNo() {
        return Str.rightTrim(PayRefNo);

    }

    public void setPayRefNoType(String PayRefNoType) {
        this.PayRefNoType = Str.rightTrim(PayRefNoType);
    }

    public String getPayRefNoType() {
        return Str.rightTrim(PayRefNoType);

    }

    public void setPayRefCode(String PayRefCode) {
        this.PayRefCode = Str.rightTrim(PayRefCode);
    }

    public String getPayRefCode() {
        return Str.rightTrim(PayRefCode);

    }

    public void setPayRefUnit(String PayRefUnit) {
        this.PayRefUnit = Str.rightTrim(PayRefUnit);
    }

    public String getPayRefUnit() {
        return Str.rightTrim(PayRefUnit);

    }

    /**
     * A new ChgDate is created on every call and used only for this one conversion, so no
     * formatter state is shared between setters or instances.
     */
    public void setPayRefDate(String PayRefDate) {
        ChgDate t = new ChgDate();

        // Reassigns the parameter to the formatted value, so the checks below test the output of
        // toFormat rather than the caller's raw input.
        PayRefDate = t.toFormat(PayRefDate);
        // A null or empty result from toFormat stores an empty string instead of failing, which
        // matches the constructor's default.
        if (PayRefDate == null || PayRefDate.length() == 0)
            this.PayRefDate = "";
        else {
            // Uses trim, which strips both ends, instead of Str.rightTrim, so leading spaces in
            // the formatted value are removed as well.
            this.PayRefDate = PayRefDate.trim();

            // Keeps the first ten characters, so a trimmed value "abcdefghijklm" is stored as
            // "abcdefghij". Once trimmed, the value must hold at least ten characters or substring
            // throws StringIndexOutOfBoundsException. A value made only of spaces passes the empty
            // check above but trims to zero length, so it also reaches this throw.
            this.PayRefDate = this.PayRefDate.substring(0, 10);

        }
    }

    /**
     * Reads the stored ten-character form through Str.rightTrim. The date setters do not call
     * Str.rightTrim, so this getter is where these values first pass through it.
     */
    public String getPayRefDate() {
        return Str.rightTrim(PayRefDate);

    }

    public void setCurrency2(String Currency2) {
        this.Currency2 = Str.rightTrim(Currency2);
    }

    public String getCurrency2() {
        return Str.rightTrim(Currency2);

    }

    public void setPayRefFee(String PayRefFee) {
        this.PayRefFee = Str.rightTrim(PayRefFee);
    }

    public String getPayRefFee() {
        return Str.rightTrim(PayRefFee);

    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(CenterCode);

    }

    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode() {
        return Str.rightTrim(BranchCode);

    }

    public void setAccBookType(String AccBookType) {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType() {
        return Str.rightTrim(AccBookType);

    }

    public void setAccBookCode(String AccBookCode) {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode() {
        return Str.rightTrim(AccBookCode);

    }

    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(YearMonth);

    }

    public void setVoucherNo(String VoucherNo) {
        this.VoucherNo = Str.rightTrim(VoucherNo);
    }

    public String getVoucherNo() {
        return Str.rightTrim(VoucherNo);

    }

    public void setApplyCode(String ApplyCode) {
        this.ApplyCode = Str.rightTrim(ApplyCode);
    }

    public String getApplyCode() {
        return Str.rightTrim(ApplyCode);

    }

    public void setApplyUnit(String ApplyUnit) {
        this.ApplyUnit = Str.rightTrim(ApplyUnit);
    }

    public String getApplyUnit() {
        return Str.rightTrim(ApplyUnit);

    }

    /**
     * ApplyDate follows the same sequence as setPayRefDate: it formats with ChgDate, falls back to
     * an empty string on null or empty output, trims, and then keeps the first ten characters.
     */
    public void setApplyDate(String ApplyDate) {
        ChgDate t = new ChgDate();

        ApplyDate = t.toFormat(ApplyDate);
        if (ApplyDate == null || ApplyDate.length() == 0)
            this.ApplyDate = "";
        else {
            this.ApplyDate = ApplyDate.trim();

            this.ApplyDate = this.ApplyDate.substring(0, 10);

        }
    }

    public String getApplyDate() {
        return Str.rightTrim(ApplyDate);

    }

    public void setReverseStatus(String ReverseStatus) {
        this.ReverseStatus = Str.rightTrim(ReverseStatus);
    }

    public String getReverseStatus() {
        return Str.rightTrim(ReverseStatus);

    }

    public void setUnderWriteCode(String UnderWriteCode) {
        this.UnderWriteCode = Str.rightTrim(UnderWriteCode);
    }

    public String getUnderWriteCode() {
        return Str.rightTrim(UnderWriteCode);

    }

    /**
     * UnderWriteDate uses the same format, trim and ten-character cut as the other date setters,
     * with the same need for at least ten characters after trimming.
     */
    public void setUnderWriteDate(String UnderWriteDate) {
        ChgDate t = new ChgDate();

        UnderWriteDate = t.toFormat(UnderWriteDate);
        if (UnderWriteDate == null || UnderWriteDate.length() == 0)
            this.UnderWriteDate = "";
        else {
            this.UnderWriteDate = UnderWriteDate.trim();

            this.UnderWriteDate = this.UnderWriteDate.substring(0, 10);

        }

    }

    public String getUnderWriteDate() {
        return Str.rightTrim(UnderWriteDate);

    }

    /**
     * ReverseDate follows the same ChgDate format, empty fallback, trim and ten-character sequence
     * as the other date setters.
     */
    public void setReverseDate(String ReverseDate) {
        ChgDate t = new ChgDate();

        ReverseDate = t.toFormat(ReverseDate);
        if (ReverseDate == null || ReverseDate.length() == 0)
            this.ReverseDate = "";
        else {
            this.ReverseDate = ReverseDate.trim();

            this.ReverseDate = this.ReverseDate.substring(0, 10);

        }

    }

    public String getReverseDate() {
        return Str.rightTrim(ReverseDate);

    }

    /**
     * CorrectDate repeats the date setter sequence, so a formatted value shorter than ten
     * characters after trimming throws here as well.
     */
    public void setCorrectDate(String CorrectDate) {
        ChgDate t = new ChgDate();

        CorrectDate = t.toFormat(CorrectDate);
        if (CorrectDate == null || CorrectDate.length() == 0)
            this.CorrectDate = "";
        else {
            this.CorrectDate = CorrectDate.trim();

            this.CorrectDate = this.CorrectDate.substring(0, 10);

        }

    }

    public String getCorrectDate() {
        return Str.rightTrim(CorrectDate);

    }

    public void setRePayRefNo(String RePayRefNo) {
        this.RePayRefNo = Str.rightTrim(RePayRefNo);
    }

    public String getRePayRefNo() {
        return Str.rightTrim(RePayRefNo);

    }

    public void setCoPayRefNo(String CoPayRefNo) {
        this.CoPayRefNo = Str.rightTrim(CoPayRefNo);
    }

    public String getCoPayRefNo() {
        return Str.rightTrim(CoPayRefNo);

    }

    public void setApplyReason(String ApplyReason) {
        this.ApplyReason = Str.rightTrim(ApplyReason);
    }

    public String getApplyReason() {
        return Str.rightTrim(ApplyReason);

    }

    /**
     * CONSTRAINT is handled like any other text field, by right-trimming it on set and again on
     * get.
     */
    public void setCONSTRAINT(String CONSTRAINT) {
        this.CONSTRAINT = Str.rightTrim(CONSTRAINT);
    }

    public String getCONSTRAINT() {
        return Str.rightTrim(CONSTRAINT);

    }

    /**
     * Copies all twenty-five fields from iSchema through its getters, so each value has passed
     * through Str.rightTrim. The date fields are assigned directly, so ChgDate and the
     * ten-character cut are not applied again; they take whatever form the source stored. A null
     * iSchema throws NullPointerException at the first getter call.
     */
    public void setSchema(PrpJreverseApplySchema iSchema) {
        this.PayRefNo = iSchema.getPayRefNo();
        this.PayRefNoType = iSchema.getPayRefNoType();
        this.PayRefCode = iSchema.getPayRefCode();
        this.PayRefUnit = iSchema.getPayRefUnit();
        this.PayRefDate = iSchema.getPayRefDate();
        this.Currency2 = iSchema.getCurrency2();
        this.PayRefFee = iSchema.getPayRefFee();
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.YearMonth = iSchema.getYearMonth();
        this.VoucherNo = iSchema.getVoucherNo();
        this.ApplyCode = iSchema.getApplyCode();
        this.ApplyUnit = iSchema.getApplyUnit();
        this.ApplyDate = iSchema.getApplyDate();
        this.ReverseStatus = iSchema.getReverseStatus();
        this.UnderWriteCode = iSchema.getUnderWriteCode();
        this.UnderWriteDate = iSchema.getUnderWriteDate();
        this.ReverseDate = iSchema.getReverseDate();
        this.CorrectDate = iSchema.getCorrectDate();
        this.RePayRefNo = iSchema.getRePayRefNo();
        this.CoPayRefNo = iSchema.getCoPayRefNo();
        this.ApplyReason = iSchema.getApplyReason();
        this.CONSTRAINT = iSchema.getCONSTRAINT();
    }
}
