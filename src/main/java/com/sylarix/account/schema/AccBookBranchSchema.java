/*
 * Carries one AccBookBranch row as six text fields with plain accessors; it is Serializable and
 * does no validation.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccBookBranch; every column is kept as a field of the same name.
 */
public class AccBookBranchSchema implements Serializable {

    /**
     * Fields start as "", so unset values read back empty rather than null. A setter can still
     * store null, and the getter then returns it unchanged.
     */
    private String accBookType = "";
    private String accBookCode = "";
    private String centerCode = "";
    private String branchCode = "";
    private String flag = "";
    private String validStatus = "";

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

}
