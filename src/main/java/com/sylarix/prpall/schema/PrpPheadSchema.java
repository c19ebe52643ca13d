/*
 * Carries one PrpPhead row as sixteen String properties, each with a plain getter and setter.
 * Fields start as empty strings rather than null, and setters store whatever they receive, null
 * included, without validation. Dates, flags and codes are all stored as text, so comparing or
 * ordering them depends on the format the caller writes; nothing in the class enforces one.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpPhead; every column is kept as a field of the same name.
 */
public class PrpPheadSchema implements Serializable {

    /**
     * The same endorseNo and policyNo pair of String fields also appears in the PrpPmain,
     * PrpPitemKind, PrpPcoins, PrpPplanCoins and PrpPolicyFeeNotice schemas, so objects of these
     * classes can be matched on it with exact string comparison.
     */
    private String endorseNo = "";
    private String policyNo = "";
    private String riskCode = "";
    private String classCode = "";
    private String comCode = "";
    private String endorType = "";
    /**
     * endorDate, validDate, inputDate, underWriteDate, startDate and underWriteEndDate are plain
     * strings. String order matches date order only when every writer uses one fixed-width format
     * such as yyyyMMdd.
     */
    private String endorDate = "";
    private String validDate = "";
    private String ownerChgType = "";
    /**
     * underWriteFlag is stored as an opaque code; the class gives its values no meaning and
     * accepts any string.
     */
    private String underWriteFlag = "";
    private String printNo = "";
    private String inputDate = "";
    private String underWriteDate = "";
    private String contractNo = "";
    private String startDate = "";
    private String underWriteEndDate = "";

    public String getEndorseNo() {
        return endorseNo;
    }

    public void setEndorseNo(String endorseNo) {
        this.endorseNo = endorseNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getEndorType() {
        return endorType;
    }

    public void setEndorType(String endorType) {
        this.endorType = endorType;
    }

    public String getEndorDate() {
        return endorDate;
    }

    public void setEndorDate(String endorDate) {
        this.endorDate = endorDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getOwnerChgType() {
        return ownerChgType;
    }

    public void setOwnerChgType(String ownerChgType) {
        this.ownerChgType = ownerChgType;
    }

    public String getUnderWriteFlag() {
        return underWriteFlag;
    }

    public void setUnderWriteFlag(String underWriteFlag) {
        this.underWriteFlag = underWriteFlag;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getUnderWriteDate() {
        return underWriteDate;
    }

    public void setUnderWriteDate(String underWriteDate) {
        this.underWriteDate = underWriteDate;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getUnderWriteEndDate() {
        return underWriteEndDate;
    }

    public void setUnderWriteEndDate(String underWriteEndDate) {
        this.underWriteEndDate = underWriteEndDate;
    }

}
