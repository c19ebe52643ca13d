/*
 * Holds one PrpJpackDetail row as twenty-seven String values, read and written through plain
 * accessor pairs and copied wholesale from another instance by setSchema. The class does no
 * parsing: fee, taxFee, reconFee and payRefFee stay text, and no relation among them, such as a
 * sum, is computed or enforced. Setters accept null, which replaces the "" default, so a later
 * getter returns null.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJpackDetail: one String field a column, all starting as "".
 */
public class PrpJpackDetailSchema implements Serializable {
    /**
     * Fixed at 1L, so a stream written before fields were added or removed still deserializes.
     * Fields absent from such a stream come back null, not "", because Java deserialization does
     * not run the field initializers of a Serializable class.
     */
    private static final long serialVersionUID = 1L;

    private String accountFlag = "";
    private String accountType = "";
    private String approveFlag = "";
    private String backReason = "";
    private String bank = "";
    private String bankAccount = "";
    private String bankCity = "";
    private String bankProv = "";
    private String bankType = "";
    private String batchNo = "";
    private String centerCode = "";
    private String certiType = "";
    private String fee = "";
    private String flag = "";
    private String logNo = "";
    private String merSeqId = "";
    private String packNo = "";
    /**
     * payDate and yearMonth are separate strings, and nothing here derives one from the other, so
     * a payDate in any month can sit beside any yearMonth value.
     */
    private String payDate = "";
    private String payRefFee = "";
    private String receiverfullname = "";
    private String reconFee = "";
    private String resNo = "";
    private String routeNum = "";
    private String taxFee = "";
    private String visaSerialNo = "";
    private String voucherNo = "";
    private String yearMonth = "";

    public String getAccountFlag() {
        return accountFlag;
    }

    /**
     * Like every setter here, this stores its argument as given, including null or text of any
     * length. There is no trimming or format check, so " abc " keeps its padding.
     */
    public void setAccountFlag(String accountFlag) {
        this.accountFlag = accountFlag;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getApproveFlag() {
        return approveFlag;
    }

    public void setApproveFlag(String approveFlag) {
        this.approveFlag = approveFlag;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankProv() {
        return bankProv;
    }

    public void setBankProv(String bankProv) {
        this.bankProv = bankProv;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLogNo() {
        return logNo;
    }

    public void setLogNo(String logNo) {
        this.logNo = logNo;
    }

    public String getMerSeqId() {
        return merSeqId;
    }

    public void setMerSeqId(String merSeqId) {
        this.merSeqId = merSeqId;
    }

    public String getPackNo() {
        return packNo;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayRefFee() {
        return payRefFee;
    }

    public void setPayRefFee(String payRefFee) {
        this.payRefFee = payRefFee;
    }

    public String getReceiverfullname() {
        return receiverfullname;
    }

    public void setReceiverfullname(String receiverfullname) {
        this.receiverfullname = receiverfullname;
    }

    public String getReconFee() {
        return reconFee;
    }

    public void setReconFee(String reconFee) {
        this.reconFee = reconFee;
    }

    public String getResNo() {
        return resNo;
    }

    public void setResNo(String resNo) {
        this.resNo = resNo;
    }

    public String getRouteNum() {
        return routeNum;
    }

    public void setRouteNum(String routeNum) {
        this.routeNum = routeNum;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public String getVisaSerialNo() {
        return visaSerialNo;
    }

    public void setVisaSerialNo(String visaSerialNo) {
        this.visaSerialNo = visaSerialNo;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    /**
     * Copies all twenty-seven fields from iSchema by assignment. Because String is immutable, the
     * two instances share values without a later setter on one showing up in the other. Keep this
     * method in step with the field list: a field with no line here keeps its old value after the
     * copy.
     */
    public void setSchema(PrpJpackDetailSchema iSchema) {
        // If iSchema is null, this first call throws NullPointerException and leaves the object
        // untouched. Since the getters only return fields, the copy cannot fail partway through.
        this.accountFlag = iSchema.getAccountFlag();
        this.accountType = iSchema.getAccountType();
        this.approveFlag = iSchema.getApproveFlag();
        this.backReason = iSchema.getBackReason();
        this.bank = iSchema.getBank();
        this.bankAccount = iSchema.getBankAccount();
        this.bankCity = iSchema.getBankCity();
        this.bankProv = iSchema.getBankProv();
        this.bankType = iSchema.getBankType();
        this.batchNo = iSchema.getBatchNo();
        this.centerCode = iSchema.getCenterCode();
        this.certiType = iSchema.getCertiType();
        this.fee = iSchema.getFee();
        this.flag = iSchema.getFlag();
        this.logNo = iSchema.getLogNo();
        this.merSeqId = iSchema.getMerSeqId();
        this.packNo = iSchema.getPackNo();
        this.payDate = iSchema.getPayDate();
        this.payRefFee = iSchema.getPayRefFee();
        this.receiverfullname = iSchema.getReceiverfullname();
        this.reconFee = iSchema.getReconFee();
        this.resNo = iSchema.getResNo();
        this.routeNum = iSchema.getRouteNum();
        this.taxFee = iSchema.getTaxFee();
        this.visaSerialNo = iSchema.getVisaSerialNo();
        this.voucherNo = iSchema.getVoucherNo();
        // The order of these assignments carries no meaning, because no line reads a field that
        // was already written. For the same reason, copying an instance onto itself changes
        // nothing.
        this.yearMonth = iSchema.getYearMonth();
    }
}
