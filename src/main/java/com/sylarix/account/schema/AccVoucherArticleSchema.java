/*
 * Holds one AccVoucherArticle row as 15 String fields, each with a getter and setter, plus a
 * method that overwrites every field from another row of this type. No value is parsed or
 * validated. Unlike AccSubVoucherSchema, the four amount fields here default to "" rather than
 * "0", so code that reads a new row's amounts gets blank text and must handle it before parsing.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccVoucherArticle; every column is kept as a field of the same name.
 */
public class AccVoucherArticleSchema implements Serializable {

    private String centerCode = "";
    private String accBookType = "";
    private String accBookCode = "";
    private String yearMonth = "";
    private String voucherNo = "";
    private String suffixNo = "";
    private String itemCode = "";
    private String directionIdx = "";
    private String currency = "";
    /**
     * Amounts are plain text with no format check; Double.parseDouble on the default "" throws
     * NumberFormatException, where a "0" default would have given 0.
     */
    private String debitSource = "";
    private String creditSource = "";
    private String debitDest = "";
    private String creditDest = "";
    /**
     * articleCode has no counterpart among AccSubVoucherSchema's fields, so filling one type from
     * the other leaves this field for the caller to set.
     */
    private String articleCode = "";
    private String remark = "";

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getAccBookType() {
        return accBookType;
    }

    public void setAccBookType(String accBookType) {
        this.accBookType = accBookType;
    }

    public String getAccBookCode() {
        return accBookCode;
    }

    public void setAccBookCode(String accBookCode) {
        this.accBookCode = accBookCode;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getSuffixNo() {
        return suffixNo;
    }

    public void setSuffixNo(String suffixNo) {
        this.suffixNo = suffixNo;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getDirectionIdx() {
        return directionIdx;
    }

    public void setDirectionIdx(String directionIdx) {
        this.directionIdx = directionIdx;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDebitSource() {
        return debitSource;
    }

    /**
     * Stores any string as given, including null or non-numeric text; nothing here checks that it
     * is an amount.
     */
    public void setDebitSource(String debitSource) {
        this.debitSource = debitSource;
    }

    public String getCreditSource() {
        return creditSource;
    }

    public void setCreditSource(String creditSource) {
        this.creditSource = creditSource;
    }

    public String getDebitDest() {
        return debitDest;
    }

    public void setDebitDest(String debitDest) {
        this.debitDest = debitDest;
    }

    public String getCreditDest() {
        return creditDest;
    }

    public void setCreditDest(String creditDest) {
        this.creditDest = creditDest;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** Copies every field of the given row into this one. */
    public void setSchema(AccVoucherArticleSchema iSchema) {
        // Copies references in field order. A null iSchema throws NullPointerException here before
        // any field changes, and null values held by iSchema are copied as null.
        setCenterCode(iSchema.getCenterCode());
        setAccBookType(iSchema.getAccBookType());
        setAccBookCode(iSchema.getAccBookCode());
        setYearMonth(iSchema.getYearMonth());
        setVoucherNo(iSchema.getVoucherNo());
        setSuffixNo(iSchema.getSuffixNo());
        setItemCode(iSchema.getItemCode());
        setDirectionIdx(iSchema.getDirectionIdx());
        setCurrency(iSchema.getCurrency());
        setDebitSource(iSchema.getDebitSource());
        setCreditSource(iSchema.getCreditSource());
        setDebitDest(iSchema.getDebitDest());
        setCreditDest(iSchema.getCreditDest());
        setArticleCode(iSchema.getArticleCode());
        // remark is the last field copied; a column added to this class also needs a line here, or
        // setSchema leaves that column at this row's previous value.
        setRemark(iSchema.getRemark());
    }
}
