/*
 * Carries one PrpLpaymain row as 28 string properties, each starting as the empty string, and is
 * returned by BLPrpLpaymainFacade.findByPrimaryKey. Every value, amounts and dates included, is
 * text, so arithmetic or date comparison needs parsing by the caller.
 */
package com.sylarix.claim.dto.domain;

import java.io.Serializable;

/**
 * One row of PrpLpaymain; every column is kept as a field of the same name.
 */
public class PrpLpaymainDto implements Serializable {

    /**
     * Key of the row: findByPrimaryKey and the WHERE clause of updateVflagAndThirdPayFlag both use
     * PaymentNo alone.
     */
    private String paymentNo = "";
    private String comCode = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String accountType = "";
    private String accountFlag = "";
    private String routeNum = "";
    /**
     * Vflag and ThirdPayFlag can change in the table through updateVflagAndThirdPayFlag, which
     * writes the columns directly; a DTO loaded earlier keeps the old values until it is read
     * again.
     */
    private String vflag = "";
    private String thirdPayFlag = "";
    private String registNo = "";
    private String payFlag = "";
    private String compensateNo = "";
    private String certiType = "";
    private String packNo = "";
    /**
     * The amount is text, so "100.50" and "100.5" are unequal under equals even though they are
     * the same number; convert before comparing or summing.
     */
    private String payAmount = "";
    private String payCode = "";
    /**
     * Dates here, like InputDate and BackDate, are plain strings, unlike the DateTime in
     * PrpLinterPayRequestDto, and they keep whatever format they were stored with.
     */
    private String payDate = "";
    private String payRemark = "";
    private String paymentType = "";
    private String payWay = "";
    private String visaSerialNo = "";
    private String backComCode = "";
    private String backDate = "";
    private String backOperatorCode = "";
    /**
     * Kept as a String, so it sorts as text; "2024-1-9" sorts after "2024-10-01".
     */
    private String inputDate = "";
    private String flag = "";
    private String payReason = "";
    private String operatorCode = "";

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountFlag() {
        return accountFlag;
    }

    public void setAccountFlag(String accountFlag) {
        this.accountFlag = accountFlag;
    }

    public String getRouteNum() {
        return routeNum;
    }

    public void setRouteNum(String routeNum) {
        this.routeNum = routeNum;
    }

    public String getVflag() {
        return vflag;
    }

    /**
     * Setters store the value as given, null included, so the empty-string default holds only
     * until a setter is passed null.
     */
    public void setVflag(String vflag) {
        this.vflag = vflag;
    }

    public String getThirdPayFlag() {
        return thirdPayFlag;
    }

    public void setThirdPayFlag(String thirdPayFlag) {
        this.thirdPayFlag = thirdPayFlag;
    }

    public String getRegistNo() {
        return registNo;
    }

    public void setRegistNo(String registNo) {
        this.registNo = registNo;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public String getCompensateNo() {
        return compensateNo;
    }

    public void setCompensateNo(String compensateNo) {
        this.compensateNo = compensateNo;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getPackNo() {
        return packNo;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    /**
     * Returns the stored text unchanged, with no trimming or number formatting.
     */
    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public void setPayRemark(String payRemark) {
        this.payRemark = payRemark;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getVisaSerialNo() {
        return visaSerialNo;
    }

    public void setVisaSerialNo(String visaSerialNo) {
        this.visaSerialNo = visaSerialNo;
    }

    public String getBackComCode() {
        return backComCode;
    }

    public void setBackComCode(String backComCode) {
        this.backComCode = backComCode;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public String getBackOperatorCode() {
        return backOperatorCode;
    }

    public void setBackOperatorCode(String backOperatorCode) {
        this.backOperatorCode = backOperatorCode;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPayReason() {
        return payReason;
    }

    public void setPayReason(String payReason) {
        this.payReason = payReason;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    /**
     * Last of the 28 properties; adding a column needs a field here with its getter and setter.
     */
    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }
}
