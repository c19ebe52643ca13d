/*
 * Keeps one accounting voucher header as a bean of private fields, each with a getter that returns
 * it and a setter that replaces it. No method reads another field, so setters can be called in any
 * order and there is no shared state. Fields start as empty strings, zero or fresh DateTime
 * objects, so a new instance can be read at once, and Serializable lets Java serialization write
 * it out and read it back.
 */
package com.sylarix.payment.interf.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * One accounting voucher header (AccMainVoucher); String setters right-trim.
 */
public class AccMainVoucherDto implements Serializable {
    /**
     * Deserialization checks this fixed number instead of one computed from the members, so adding
     * or removing fields alone does not break reading earlier serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Text fields begin as the empty string, so a getter called before its setter gives an empty
     * string, not null.
     */
    private String accBookCode = "";
    private String accBookType = "";
    /**
     * Each instance builds its own DateTime objects for approveDate, geneDate and voucherDate, so
     * two freshly created beans do not share a date object.
     */
    private DateTime approveDate = new DateTime();
    private String approverBranch = "";
    private String approverCode = "";
    /**
     * An int starting at 0. Its setter stores any value, negatives included, with no range check.
     */
    private int auxNumber = 0;
    private String branchCode = "";
    private String centerCode = "";
    private String errorReason = "";
    private String flag = "";
    private String geneBranch = "";
    private String geneCode = "";
    private DateTime geneDate = new DateTime();
    private String generateWay = "";
    private String operatorBranch = "";
    private String operatorCode = "";
    private String treatyNo = "";
    private DateTime voucherDate = new DateTime();
    private String voucherFlag = "";
    private String voucherNo = "";
    private String voucherType = "";
    private String yearMonth = "";
    private String thirdVoucher = "";

    public String getAccBookCode() {
        return accBookCode;
    }

    public void setAccBookCode(String accBookCode) {
        this.accBookCode = StringUtils.rightTrim(accBookCode);
    }

    public String getAccBookType() {
        return accBookType;
    }

    public void setAccBookType(String accBookType) {
        this.accBookType = StringUtils.rightTrim(accBookType);
    }

    public DateTime getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(DateTime approveDate) {
        // Keeps the given DateTime reference with no copy and no null check, and getApproveDate
        // returns that same object. The other two date setters act alike.
        this.approveDate = approveDate;
    }

    public String getApproverBranch() {
        return approverBranch;
    }

    public void setApproverBranch(String approverBranch) {
        this.approverBranch = StringUtils.rightTrim(approverBranch);
    }

    public String getApproverCode() {
        return approverCode;
    }

    public void setApproverCode(String approverCode) {
        this.approverCode = StringUtils.rightTrim(approverCode);
    }

    public int getAuxNumber() {
        return auxNumber;
    }

    public void setAuxNumber(int auxNumber) {
        this.auxNumber = auxNumber;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = StringUtils.rightTrim(branchCode);
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        // Keeps the result of StringUtils.rightTrim of the argument. As in all String setters
        // here, a null argument reaches that call unchecked.
        this.errorReason = StringUtils.rightTrim(errorReason);
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getGeneBranch() {
        return geneBranch;
    }

    public void setGeneBranch(String geneBranch) {
        this.geneBranch = StringUtils.rightTrim(geneBranch);
    }

    public String getGeneCode() {
        return geneCode;
    }

    public void setGeneCode(String geneCode) {
        this.geneCode = StringUtils.rightTrim(geneCode);
    }

    public DateTime getGeneDate() {
        return geneDate;
    }

    public void setGeneDate(DateTime geneDate) {
        this.geneDate = geneDate;
    }

    public String getGenerateWay() {
        return generateWay;
    }

    public void setGenerateWay(String generateWay) {
        this.generateWay = StringUtils.rightTrim(generateWay);
    }

    public String getOperatorBranch() {
        return operatorBranch;
    }

    public void setOperatorBranch(String operatorBranch) {
        this.operatorBranch = StringUtils.rightTrim(operatorBranch);
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = StringUtils.rightTrim(operatorCode);
    }

    public String getTreatyNo() {
        return treatyNo;
    }

    public void setTreatyNo(String treatyNo) {
        this.treatyNo = StringUtils.rightTrim(treatyNo);
    }

    public DateTime getVoucherDate() {
        return voucherDate;
    }

    public void setVoucherDate(DateTime voucherDate) {
        this.voucherDate = voucherDate;
    }

    public String getVoucherFlag() {
        return voucherFlag;
    }

    public void setVoucherFlag(String voucherFlag) {
        // voucherFlag and flag are separate fields, so setting one leaves the other unchanged.
        this.voucherFlag = StringUtils.rightTrim(voucherFlag);
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        // Stored as trimmed text. Nothing here checks that voucherNo, yearMonth and voucherDate
        // fit together.
        this.voucherNo = StringUtils.rightTrim(voucherNo);
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = StringUtils.rightTrim(voucherType);
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = StringUtils.rightTrim(yearMonth);
    }

    public String getThirdVoucher() {
        return thirdVoucher;
    }

    public void setThirdVoucher(String thirdVoucher) {
        // The last setter. Like the rest, it replaces the field with the trimmed value and reads
        // no other field.
        this.thirdVoucher = StringUtils.rightTrim(thirdVoucher);
    }

}
