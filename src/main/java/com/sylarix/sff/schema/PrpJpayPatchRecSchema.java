/*
 * Holds three string fields, PayGroupNo, CertiNo and SerialNo, each passed through Str.rightTrim
 * in both its setter and its getter. setSchema copies all three from another instance through
 * those getters. All fields start as empty strings.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * ClassName: PrpJpayPatchRecSchema
 * </p>
 * <p>
 * Description: Schema类文件
 * </p>
 */
public class PrpJpayPatchRecSchema implements Serializable {
    private String PayGroupNo = "";
    /** 单证号码 */
    private String CertiNo = "";
    /** 支付序列号 */
    private String SerialNo = "";

    public PrpJpayPatchRecSchema() {
    }

    public void setPayGroupNo(String PayGroupNo) {
        this.PayGroupNo = Str.rightTrim(PayGroupNo);
    }

    public String getPayGroupNo() {
        return Str.rightTrim(PayGroupNo);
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

    /**
     * Takes each value through the source getter, so the copies are already right-trimmed; a null
     * iSchema throws NullPointerException.
     */
    public void setSchema(PrpJpayPatchRecSchema iSchema) {
        this.PayGroupNo = iSchema.getPayGroupNo();
        this.CertiNo = iSchema.getCertiNo();
        this.SerialNo = iSchema.getSerialNo();
    }
}
