/*
 * Carries one record of string values between callers, with trimming applied unevenly. Some fields
 * pass through Str.rightTrim in both setter and getter. packDate and approveDate are fully trimmed
 * by their setters, with null or empty mapped to "". The rest are stored and returned as given.
 * setSchema copies all twenty-four fields from another instance by calling its getters, so the
 * copy receives each field in the form that getter produces rather than the raw stored value.
 * Every field starts as an empty string, and the no-argument constructor leaves them that way.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * ClassName: PrpJpackMainSchema
 * </p>
 * <p>
 * Description: Schema类文件
 * </p>
 */
public class PrpJpackMainSchema implements Serializable {
    /** 案件号 */
    private String packNo = "";
    /** 子赔案号 */
    private String SerialNo = "";
    /** 确认的赔付总金额 */
    private String packFee = "";
    /** 核赔人工号 */
    private String packCode = "";
    /** 核赔单位 */
    private String packUnit = "";
    /** 核赔日期 */
    private String packDate = "";
    /** 审批人工号 */
    private String approveCode = "";
    /** 审批机构 */
    private String approveUnit = "";
    /** 审批日期 */
    private String approveDate = "";
    /** 案件审批标志 */
    private String approveFlag = "";
    /** 支付标志 */
    private String flag = "";
    /** 是否现金支付的标识 */
    private String payWay = "";
    /** 赔汇类型 */
    private String payType = "";
    /** 退回原因 */
    private String backReason = "";
    /** 生成赔案日期 */
    private String payDate = "";
    /** 建议赔付 */
    private String suggestion = "";
    /**
     * Stored and returned exactly as given, with no trimming, and carried over by setSchema like
     * the other fields.
     */
    private String fireCode = "";
    private String fireUnit = "";
    private String fireDate = "";
    /** 回盘批次号 */
    private String batchNo = "";
    /** 返回信息 */
    private String tradeMsg = "";
    /** 竞争的支付赔案人员 */
    private String payCode = "";
    /** 竞争的赔案单位 */
    private String payUnit = "";
    /** 竞争时间 */
    private String payTime = "";

    public PrpJpackMainSchema() {
    }

    /**
     * Trims on the way in and again on the way out, so the getter's result has been through
     * Str.rightTrim however the field was last assigned.
     */
    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo() {
        return Str.rightTrim(SerialNo);
    }

    /**
     * packNo bypasses Str.rightTrim in both directions, so it is stored and returned exactly as
     * passed.
     */
    public String getPackNo() {
        return packNo;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public String getPackFee() {
        return Str.rightTrim(packFee);
    }

    public void setPackFee(String packFee) {
        this.packFee = Str.rightTrim(packFee);
    }

    public String getPackCode() {
        return Str.rightTrim(packCode);
    }

    public void setPackCode(String packCode) {
        this.packCode = Str.rightTrim(packCode);
    }

    public String getPackUnit() {
        return Str.rightTrim(packUnit);
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = Str.rightTrim(packUnit);
    }

    public String getPackDate() {
        return Str.rightTrim(packDate);
    }

    /**
     * Null and empty input both become "". Anything else is trimmed at both ends with String.trim,
     * not just on the right, so "  20 " is stored as "20" and an all-space value becomes "".
     */
    public void setPackDate(String packDate) {
        if (packDate != null && packDate.length() != 0) {
            this.packDate = packDate.trim();
        } else
            this.packDate = "";
    }

    public String getApproveCode() {
        return Str.rightTrim(approveCode);
    }

    public void setApproveCode(String approveCode) {
        this.approveCode = Str.rightTrim(approveCode);
    }

    public String getApproveUnit() {
        return Str.rightTrim(approveUnit);
    }

    public void setApproveUnit(String approveUnit) {
        this.approveUnit = Str.rightTrim(approveUnit);
    }

    public String getApproveDate() {
        return Str.rightTrim(approveDate);
    }

    /**
     * Same rule as setPackDate: null or empty gives "", otherwise leading and trailing whitespace
     * is removed with String.trim.
     */
    public void setApproveDate(String approveDate) {
        if (approveDate != null && approveDate.length() != 0) {
            this.approveDate = approveDate.trim();
        } else
            this.approveDate = "";
    }

    public String getApproveFlag() {
        return Str.rightTrim(approveFlag);
    }

    public void setApproveFlag(String approveFlag) {
        this.approveFlag = Str.rightTrim(approveFlag);
    }

    public String getFlag() {
        return Str.rightTrim(flag);
    }

    public void setFlag(String flag) {
        this.flag = Str.rightTrim(flag);
    }

    /**
     * From here the pay and return fields have plain accessors with no trimming, so null passed to
     * a setter is stored and returned as null.
     */
    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getFireCode() {
        return fireCode;
    }

    public void setFireCode(String fireCode) {
        this.fireCode = fireCode;
    }

    public String getFireUnit() {
        return fireUnit;
    }

    public void setFireUnit(String fireUnit) {
        this.fireUnit = fireUnit;
    }

    public String getFireDate() {
        return fireDate;
    }

    public void setFireDate(String fireDate) {
        this.fireDate = fireDate;
    }

    /**
     * Reads each source field through its getter, so packFee, packCode and the other right-trimmed
     * fields arrive already trimmed, while packNo and the untrimmed fields are copied verbatim.
     * batchNo through payTime are read with getters declared after this method. A null iSchema
     * throws NullPointerException on the first call, leaving this object unchanged.
     */
    public void setSchema(PrpJpackMainSchema iSchema) {
        this.packNo = iSchema.getPackNo();
        this.SerialNo = iSchema.getSerialNo();
        this.packFee = iSchema.getPackFee();
        this.packCode = iSchema.getPackCode();
        this.packUnit = iSchema.getPackUnit();
        // Taken through getPackDate rather than setPackDate, so the copied value skips this
        // object's null and empty handling.
        this.packDate = iSchema.getPackDate();
        this.approveFlag = iSchema.getApproveFlag();
        this.flag = iSchema.getFlag();
        this.approveCode = iSchema.getApproveCode();
        this.approveUnit = iSchema.getApproveUnit();
        this.approveDate = iSchema.getApproveDate();
        this.payWay = iSchema.getPayWay();
        this.payType = iSchema.getPayType();
        this.backReason = iSchema.getBackReason();
        this.payDate = iSchema.getPayDate();
        this.suggestion = iSchema.getSuggestion();
        this.fireCode = iSchema.getFireCode();
        this.fireUnit = iSchema.getFireUnit();
        this.fireDate = iSchema.getFireDate();
        this.batchNo = iSchema.getBatchNo();
        this.tradeMsg = iSchema.getTradeMsg();
        this.payCode = iSchema.getPayCode();
        this.payUnit = iSchema.getPayUnit();
        this.payTime = iSchema.getPayTime();

    }

    /**
     * batchNo and tradeMsg, like the three pay fields after them, are stored without trimming and
     * are among the last fields setSchema copies.
     */
    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getTradeMsg() {
        return tradeMsg;
    }

    public void setTradeMsg(String tradeMsg) {
        this.tradeMsg = tradeMsg;
    }

    /**
     * @return the payCode
     */
    public String getPayCode() {
        return payCode;
    }

    /**
     * @param payCode
     *            the payCode to set
     */
    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    /**
     * @return the payUnit
     */
    public String getPayUnit() {
        return payUnit;
    }

    /**
     * @param payUnit
     *            the payUnit to set
     */
    public void setPayUnit(String payUnit) {
        this.payUnit = payUnit;
    }

    /**
     * @return the payTime
     */
    public String getPayTime() {
        return payTime;
    }

    /**
     * @param payTime
     *            the payTime to set
     */
    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
