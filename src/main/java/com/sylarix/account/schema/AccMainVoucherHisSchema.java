/*
 * Represents one AccMainVoucherHis row as twenty-four String fields, each defaulting to an empty
 * string, with one getter and one setter per field and no other behaviour. Its field list matches
 * AccMainVoucherSchema name for name and in the same order. A row can therefore be carried between
 * the two types by pairing each getter of one with the matching setter of the other. All state is
 * String, so default Java serialization covers the object.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccMainVoucherHis; every column is kept as a field of the same name.
 */
public class AccMainVoucherHisSchema implements Serializable {

    /**
     * The empty-string defaults let callers compare or concatenate fields of a new row without
     * null checks, until a setter stores null.
     */
    private String centerCode = "";
    private String accBookType = "";
    private String accBookCode = "";
    /**
     * yearMonth, voucherDate, approveDate and geneDate are plain text; no date format or range is
     * checked when they are set.
     */
    private String yearMonth = "";
    private String voucherNo = "";
    private String voucherType = "";
    private String generateWay = "";
    private String branchCode = "";
    private String voucherDate = "";
    private String auxNumber = "";
    /**
     * The operator, approver and gene fields come in branch and code pairs that are set
     * independently, so one half can change without the other.
     */
    private String operatorBranch = "";
    private String operatorCode = "";
    private String approverBranch = "";
    private String approverCode = "";
    private String geneBranch = "";
    private String geneCode = "";
    private String approveDate = "";
    private String geneDate = "";
    /**
     * voucherFlag, errorReason and flag have no link to one another in this class; writing one
     * neither clears nor updates the others.
     */
    private String voucherFlag = "";
    private String errorReason = "";
    private String flag = "";
    private String thirdVoucher = "";
    private String treatyNo = "";
    private String splitFlag = "";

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
        // Setters assign without checks, so an empty string or null overwrites whatever was there
        // before.
        this.voucherNo = voucherNo;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public String getGenerateWay() {
        return generateWay;
    }

    public void setGenerateWay(String generateWay) {
        this.generateWay = generateWay;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getVoucherDate() {
        return voucherDate;
    }

    public void setVoucherDate(String voucherDate) {
        this.voucherDate = voucherDate;
    }

    public String getAuxNumber() {
        return auxNumber;
    }

    public void setAuxNumber(String auxNumber) {
        this.auxNumber = auxNumber;
    }

    public String getOperatorBranch() {
        return operatorBranch;
    }

    public void setOperatorBranch(String operatorBranch) {
        this.operatorBranch = operatorBranch;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getApproverBranch() {
        return approverBranch;
    }

    public void setApproverBranch(String approverBranch) {
        this.approverBranch = approverBranch;
    }

    public String getApproverCode() {
        return approverCode;
    }

    public void setApproverCode(String approverCode) {
        this.approverCode = approverCode;
    }

    public String getGeneBranch() {
        return geneBranch;
    }

    public void setGeneBranch(String geneBranch) {
        this.geneBranch = geneBranch;
    }

    public String getGeneCode() {
        return geneCode;
    }

    public void setGeneCode(String geneCode) {
        this.geneCode = geneCode;
    }

    public String getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public String getGeneDate() {
        return geneDate;
    }

    public void setGeneDate(String geneDate) {
        this.geneDate = geneDate;
    }

    public String getVoucherFlag() {
        return voucherFlag;
    }

    public void setVoucherFlag(String voucherFlag) {
        this.voucherFlag = voucherFlag;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        // flag and voucherFlag have separate accessors; writing one never changes the other.
        this.flag = flag;
    }

    public String getThirdVoucher() {
        return thirdVoucher;
    }

    public void setThirdVoucher(String thirdVoucher) {
        this.thirdVoucher = thirdVoucher;
    }

    public String getTreatyNo() {
        return treatyNo;
    }

    public void setTreatyNo(String treatyNo) {
        this.treatyNo = treatyNo;
    }

    public String getSplitFlag() {
        return splitFlag;
    }

    public void setSplitFlag(String splitFlag) {
        // As with every setter here the value is stored as given; nothing restricts splitFlag to a
        // fixed set of values.
        this.splitFlag = splitFlag;
    }

}
