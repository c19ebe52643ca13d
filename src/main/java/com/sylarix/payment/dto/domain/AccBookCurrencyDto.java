/*
 * Carries five String values for one account-book currency row, all starting as "", so each getter
 * returns "" rather than null until its setter runs.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * One currency allowed in an account book (AccBookCurrency); String setters right-trim.
 */
public class AccBookCurrencyDto implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized copies readable after fields change; a field
     * added later comes back null, not "", from an older stream, since Java deserialization skips
     * field initializers.
     */
    private static final long serialVersionUID = 1L;

    private String centerCode = "";
    private String branchCode = "";
    private String accBookType = "";
    private String accBookCode = "";
    private String currencyCode = "";

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = StringUtils.rightTrim(branchCode);
    }

    public String getAccBookType() {
        return accBookType;
    }

    public void setAccBookType(String accBookType) {
        this.accBookType = StringUtils.rightTrim(accBookType);
    }

    public String getAccBookCode() {
        return accBookCode;
    }

    public void setAccBookCode(String accBookCode) {
        this.accBookCode = StringUtils.rightTrim(accBookCode);
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = StringUtils.rightTrim(currencyCode);
    }

}
