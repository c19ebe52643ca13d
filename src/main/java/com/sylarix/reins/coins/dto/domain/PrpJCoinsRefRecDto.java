/*
 * Holds one PrpJCoinsRefRec row as plain fields with getters and setters. DBPrpJCoinsRefRec.fill
 * builds instances of it from result rows, and DBPrpJCoinsRefRec.update writes an instance back to
 * its row. String fields start as empty strings, fee fields as 0 and the date as a new DateTime,
 * so a fresh instance has no null fields until a setter is given one. There is no logic or shared
 * state: each setter stores its argument and each getter returns it unchanged.
 */
package com.sylarix.reins.coins.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import java.io.Serializable;

/**
 * One row of PrpJCoinsRefRec; every column is kept as a field of the same name.
 */
public class PrpJCoinsRefRecDto implements Serializable {

    /**
     * Together with settleNo, certiNo and serialNo this is the key that DBPrpJCoinsRefRec.update
     * matches in its WHERE clause. Changing any of the four on a loaded object makes update
     * address a different row; it does not rename this one.
     */
    private String payRefNo = "";
    private String settleNo = "";
    private String certiType = "";
    private String certiNo = "";
    /**
     * When update binds this as part of the key, it trims the value first and binds null in place
     * of an empty or all-space value. The other three key fields are bound exactly as held.
     */
    private String serialNo = "";
    private String classCode = "";
    private String riskCode = "";
    private String coinsCode = "";
    private String comCode = "";
    private String currency1 = "";
    private String currency2 = "";
    /**
     * The five fee amounts are doubles, bound with setDouble and read with getDouble, so they go
     * through binary floating point: for example, 0.1 plus 0.2 gives 0.30000000000000004 when
     * amounts are summed.
     */
    private double planFee = 0;
    private double commFee = 0;
    private double taxFee = 0;
    private double manageFee = 0;
    private double vaTax = 0;
    private String centerCode = "";
    private String branchCode = "";
    private String accBookType = "";
    private String accBookCode = "";
    private String yearMonth = "";
    private String voucherNo = "";
    private String lVoucherNo = "";
    /**
     * Starts as a new DateTime rather than null. fill replaces it with the result of
     * getDateTime(rs, 13, "PayRefDate"), and update binds it with setDateTime.
     */
    private DateTime payRefDate = new DateTime();

    public String getPayRefNo() {
        return payRefNo;
    }

    public void setPayRefNo(String payRefNo) {
        this.payRefNo = payRefNo;
    }

    public String getSettleNo() {
        return settleNo;
    }

    public void setSettleNo(String settleNo) {
        this.settleNo = settleNo;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getCoinsCode() {
        return coinsCode;
    }

    public void setCoinsCode(String coinsCode) {
        this.coinsCode = coinsCode;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getCurrency1() {
        return currency1;
    }

    public void setCurrency1(String currency1) {
        this.currency1 = currency1;
    }

    public String getCurrency2() {
        return currency2;
    }

    public void setCurrency2(String currency2) {
        this.currency2 = currency2;
    }

    public double getPlanFee() {
        return planFee;
    }

    public void setPlanFee(double planFee) {
        this.planFee = planFee;
    }

    public double getCommFee() {
        return commFee;
    }

    public void setCommFee(double commFee) {
        this.commFee = commFee;
    }

    public double getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(double taxFee) {
        this.taxFee = taxFee;
    }

    public double getManageFee() {
        return manageFee;
    }

    public void setManageFee(double manageFee) {
        this.manageFee = manageFee;
    }

    public double getVaTax() {
        return vaTax;
    }

    public void setVaTax(double vaTax) {
        this.vaTax = vaTax;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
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

    /**
     * The accessor pair uses an upper-case L for the field lVoucherNo, and DBPrpJCoinsRefRec calls
     * them by these names.
     */
    public String getLVoucherNo() {
        return lVoucherNo;
    }

    public void setLVoucherNo(String lVoucherNo) {
        this.lVoucherNo = lVoucherNo;
    }

    public DateTime getPayRefDate() {
        return payRefDate;
    }

    /**
     * Stores the reference given, with no null check; update then binds whatever this holds.
     */
    public void setPayRefDate(DateTime payRefDate) {
        this.payRefDate = payRefDate;
    }
}
