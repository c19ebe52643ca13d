/*
 * Holds one reserve record as nine string fields, with the money and ratio values kept as text
 * rather than numbers. Every setter stores its argument after passing it through Str.rightTrim,
 * and every getter applies Str.rightTrim again on the way out. setSchema fills one instance from
 * another through the source's getters, so the same treatment carries over to the copy.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Serializable lets instances be written to Java object streams, and every field is a String,
 * which is itself serializable.
 */
public class PrpJreserveSchema implements Serializable {
    // @Field
    private String ClassCode; // 险类
    private String RiskCode; // 险种
    private String LimitYear; // 数据所属损余年度
    private String ReserveTerm; // 计提周期
    private String Currency; // 币别
    private String ReserveMoney; // 计提准备金
    private String Profit; // 比例
    private String ComCode; // 省级机构名称
    private String Flag; // Flag


    /**
     * Sets all nine fields to empty strings so that none is null before its setter is called.
     */
    public PrpJreserveSchema() {
        ClassCode = "";
        RiskCode = "";
        LimitYear = "";
        ReserveTerm = "";
        Currency = "";
        ReserveMoney = "";
        Profit = "";
        ComCode = "";
        Flag = "";
    }

    /**
     * Each setter here follows the same pattern: it stores the Str.rightTrim result of its
     * argument, and the matching getter applies Str.rightTrim again when reading.
     */
    public void setClassCode(String ClassCode) {
        this.ClassCode = Str.rightTrim(ClassCode);
    }

    public String getClassCode() {
        return Str.rightTrim(ClassCode);

    }

    public void setRiskCode(String RiskCode) {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

    public String getRiskCode() {
        return Str.rightTrim(RiskCode);

    }

    public void setLimitYear(String LimitYear) {
        this.LimitYear = Str.rightTrim(LimitYear);
    }

    public String getLimitYear() {
        return Str.rightTrim(LimitYear);

    }

    public void setReserveTerm(String ReserveTerm) {
        this.ReserveTerm = Str.rightTrim(ReserveTerm);
    }

    public String getReserveTerm() {
        return Str.rightTrim(ReserveTerm);

    }

    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency() {
        return Str.rightTrim(Currency);

    }

    public void setReserveMoney(String ReserveMoney) {
        this.ReserveMoney = Str.rightTrim(ReserveMoney);
    }

    public String getReserveMoney() {
        return Str.rightTrim(ReserveMoney);

    }

    public void setProfit(String Profit) {
        this.Profit = Str.rightTrim(Profit);
    }

    public String getProfit() {
        return Str.rightTrim(Profit);

    }

    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

    public String getComCode() {
        return Str.rightTrim(ComCode);

    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);

    }

    /**
     * Copies the nine fields from iSchema through its getters rather than its fields, so each
     * copied value has already gone through Str.rightTrim. A null iSchema throws
     * NullPointerException at the first call. Each field is reassigned to the String the getter
     * returns, so later setter calls on either instance do not change the other.
     */
    public void setSchema(PrpJreserveSchema iSchema) {
        this.ClassCode = iSchema.getClassCode();
        this.RiskCode = iSchema.getRiskCode();
        this.LimitYear = iSchema.getLimitYear();
        this.ReserveTerm = iSchema.getReserveTerm();
        this.Currency = iSchema.getCurrency();
        this.ReserveMoney = iSchema.getReserveMoney();
        this.Profit = iSchema.getProfit();
        this.ComCode = iSchema.getComCode();
        this.Flag = iSchema.getFlag();
    }
}
