/*
 * Holds one AccMonthTrace row as five String fields, each defaulting to an empty string and
 * accessed through plain getter and setter pairs with no further logic.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccMonthTrace; every column is kept as a field of the same name.
 */
public class AccMonthTraceSchema implements Serializable {

    private String centerCode = "";
    private String accBookType = "";
    private String accBookCode = "";
    /**
     * yearMonth is kept as text with no format check. accMonthStat is likewise free text, so any
     * value, including null, can be stored.
     */
    private String yearMonth = "";
    private String accMonthStat = "";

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

    public String getAccMonthStat() {
        return accMonthStat;
    }

    public void setAccMonthStat(String accMonthStat) {
        this.accMonthStat = accMonthStat;
    }

}
