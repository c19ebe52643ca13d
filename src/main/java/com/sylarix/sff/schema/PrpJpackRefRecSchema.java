/*
 * Holds one record of nine string fields as a serializable bean. CertiType, CertiNo, logNo,
 * SerialNo and PayRefReason are passed through Str.rightTrim on both set and get, while
 * PayRefTimes, packno, paymentNo and coinsCode are stored and returned unchanged. setSchema copies
 * every field from another instance through its getters, and all fields start as empty strings.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * ClassName: PrpJpackRefRecSchema
 * </p>
 * <p>
 * Description: Schema类文件
 * </p>
 */
public class PrpJpackRefRecSchema implements Serializable {
    /**
     * Normalised only through its accessors, like the other right-trimmed fields; the direct
     * assignment in setSchema relies on the source getter having trimmed already.
     */
    private String CertiType = "";
    /** 保单号 */
    private String CertiNo = "";
    /** 赔案号 */
    private String logNo = "";
    /** 赔付号 */
    private String SerialNo = "";
    /** 赔付原因 */
    private String PayRefReason = "";
    private String PayRefTimes = "";
    private String packno = "";
    private String paymentNo = "";
    private String coinsCode = "";

    public PrpJpackRefRecSchema() {
    }

    public void setCertiType(String CertiType) {
        this.CertiType = Str.rightTrim(CertiType);
    }

    public String getCertiType() {
        return Str.rightTrim(CertiType);
    }

    public void setCertiNo(String CertiNo) {
        this.CertiNo = Str.rightTrim(CertiNo);
    }

    public String getCertiNo() {
        return Str.rightTrim(CertiNo);
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo() {
        return Str.rightTrim(SerialNo);
    }

    public void setPayRefReason(String PayRefReason) {
        this.PayRefReason = Str.rightTrim(PayRefReason);
    }

    public String getPayRefReason() {
        return Str.rightTrim(PayRefReason);
    }

    public void setLogNo(String logNo) {
        this.logNo = Str.rightTrim(logNo);
    }

    public String getLogNo() {
        return Str.rightTrim(logNo);
    }

    public String getPayRefTimes() {
        return PayRefTimes;
    }

    /**
     * Assigns without "this." because the parameter's lowercase p keeps it distinct from the field
     * PayRefTimes; the value is not trimmed.
     */
    public void setPayRefTimes(String payRefTimes) {
        PayRefTimes = payRefTimes;
    }

    public String getPackno() {
        return packno;
    }

    public void setPackno(String packno) {
        this.packno = packno;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getCoinsCode() {
        return coinsCode;
    }

    public void setCoinsCode(String coinsCode) {
        this.coinsCode = coinsCode;
    }

    /**
     * Copies the five trimmed fields in trimmed form and the other four verbatim. A null iSchema
     * throws NullPointerException before any field is overwritten.
     */
    public void setSchema(PrpJpackRefRecSchema iSchema) {
        this.CertiType = iSchema.getCertiType();
        this.CertiNo = iSchema.getCertiNo();
        this.logNo = iSchema.getLogNo();
        this.SerialNo = iSchema.getSerialNo();
        this.PayRefReason = iSchema.getPayRefReason();
        this.PayRefTimes = iSchema.getPayRefTimes();
        this.packno = iSchema.getPackno();
        this.paymentNo = iSchema.getPaymentNo();
        this.coinsCode = iSchema.getCoinsCode();
    }
}
