/*
 * Holds one registration row as DBPrpLregist.findByPrimaryKey fills it, one field per selected
 * column, with getters and setters that store and return values unchanged. Every field starts
 * non-null, so a fresh instance returns "" or a new DateTime until a setter is given null. The
 * setters do not check what they are passed.
 */
package com.sylarix.claim.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import java.io.Serializable;

/**
 * One row of PrpLregist; every column is kept as a field of the same name.
 */
public class PrpLregistDto implements Serializable {

    private String registNo = "";
    private String policyNo = "";
    private String licenseNo = "";
    private String insuredName = "";
    private String damageAddress = "";
    /**
     * Starts as a new DateTime rather than null; DBPrpLregist replaces it with the value read from
     * DamageEndDate.
     */
    private DateTime damageEndDate = new DateTime();
    private String damageEndHour = "";
    /**
     * UIClaimSynStatusFacade updates this column by registration number, and this field only shows
     * that change when the row is read again.
     */
    private String payStatus = "";

    public String getRegistNo() {
        return registNo;
    }

    public void setRegistNo(String registNo) {
        this.registNo = registNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getDamageAddress() {
        return damageAddress;
    }

    public void setDamageAddress(String damageAddress) {
        this.damageAddress = damageAddress;
    }

    public DateTime getDamageEndDate() {
        return damageEndDate;
    }

    public void setDamageEndDate(DateTime damageEndDate) {
        this.damageEndDate = damageEndDate;
    }

    public String getDamageEndHour() {
        return damageEndHour;
    }

    public void setDamageEndHour(String damageEndHour) {
        this.damageEndHour = damageEndHour;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
