/*
 * Holds one PrpJaccountAdjust row as twelve independent String values, read and written through
 * getter and setter pairs, plus setSchema, which overwrites all twelve from another instance. No
 * method reads one field to compute another, so calls can come in any order. Nothing is checked or
 * converted, so whatever text a caller sets is exactly what later getters return.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJaccountAdjust: one String field a column, all starting as "".
 */
public class PrpJaccountAdjustSchema implements Serializable {
    private static final long serialVersionUID = 1L;

    private String centerCode = "";
    private String operatorDate = "";
    /**
     * Amounts such as payamount and qFYWFpayamount are kept as text, so comparing or sorting them
     * as strings is lexical: "9" sorts after "10.5".
     */
    private String payamount = "";
    /**
     * java.beans introspection names a property from its getter, and getQFYWFpayamount starts with
     * two capitals, so the property is QFYWFpayamount rather than the field name qFYWFpayamount.
     * The same holds for the next two fields, so bean-based mapping must use those names.
     */
    private String qFYWFpayamount = "";
    private String qFYWFreciverfullname = "";
    private String qFYWFtradeNo = "";
    private String reciverfullname = "";
    private String resno = "";
    private String serialno = "";
    private String thirdType = "";
    private String tradeNo = "";
    private String yearmonth = "";

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getOperatorDate() {
        return operatorDate;
    }

    public void setOperatorDate(String operatorDate) {
        this.operatorDate = operatorDate;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getQFYWFpayamount() {
        return qFYWFpayamount;
    }

    public void setQFYWFpayamount(String qFYWFpayamount) {
        this.qFYWFpayamount = qFYWFpayamount;
    }

    public String getQFYWFreciverfullname() {
        return qFYWFreciverfullname;
    }

    public void setQFYWFreciverfullname(String qFYWFreciverfullname) {
        this.qFYWFreciverfullname = qFYWFreciverfullname;
    }

    public String getQFYWFtradeNo() {
        return qFYWFtradeNo;
    }

    public void setQFYWFtradeNo(String qFYWFtradeNo) {
        this.qFYWFtradeNo = qFYWFtradeNo;
    }

    public String getReciverfullname() {
        return reciverfullname;
    }

    public void setReciverfullname(String reciverfullname) {
        this.reciverfullname = reciverfullname;
    }

    public String getResno() {
        return resno;
    }

    public void setResno(String resno) {
        this.resno = resno;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getYearmonth() {
        return yearmonth;
    }

    public void setYearmonth(String yearmonth) {
        this.yearmonth = yearmonth;
    }

    /**
     * Copies all twelve fields one by one from iSchema, and the two instances then share the same
     * String objects. String cannot change, so a later setter on either instance does not affect
     * the other. A field added to the class needs a line here too, or it will not be copied.
     */
    public void setSchema(PrpJaccountAdjustSchema iSchema) {
        // A null iSchema throws NullPointerException on this first getter call, before any field
        // of this object has changed.
        this.centerCode = iSchema.getCenterCode();
        this.operatorDate = iSchema.getOperatorDate();
        this.payamount = iSchema.getPayamount();
        this.qFYWFpayamount = iSchema.getQFYWFpayamount();
        this.qFYWFreciverfullname = iSchema.getQFYWFreciverfullname();
        this.qFYWFtradeNo = iSchema.getQFYWFtradeNo();
        this.reciverfullname = iSchema.getReciverfullname();
        this.resno = iSchema.getResno();
        this.serialno = iSchema.getSerialno();
        this.thirdType = iSchema.getThirdType();
        this.tradeNo = iSchema.getTradeNo();
        this.yearmonth = iSchema.getYearmonth();
    }
}
