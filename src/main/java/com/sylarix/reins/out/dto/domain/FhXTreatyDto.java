/*
 * Holds one FhXTreaty row as fields with getters and setters, built by DBFhXTreaty.fill. The four
 * dates start as new DateTime objects and are replaced by whatever getDateTime returns when a row
 * is read. Strings start as empty strings.
 */
package com.sylarix.reins.out.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import java.io.Serializable;

/**
 * One row of FhXTreaty; every column is kept as a field of the same name.
 */
public class FhXTreatyDto implements Serializable {

    /**
     * This is the key that DBFhXTreaty.findByPrimaryKey looks up.
     */
    private String treatyNo = "";
    private String treatyCode = "";
    private String treatyType = "";
    private String ttyDesc = "";
    private DateTime startDate = new DateTime();
    private DateTime endDate = new DateTime();
    /**
     * The preStartDate/preEndDate pair is read from its own columns; none of the four dates is
     * derived from another.
     */
    private DateTime preStartDate = new DateTime();
    private DateTime preEndDate = new DateTime();

    public String getTreatyNo() {
        return treatyNo;
    }

    public void setTreatyNo(String treatyNo) {
        this.treatyNo = treatyNo;
    }

    public String getTreatyCode() {
        return treatyCode;
    }

    public void setTreatyCode(String treatyCode) {
        this.treatyCode = treatyCode;
    }

    public String getTreatyType() {
        return treatyType;
    }

    public void setTreatyType(String treatyType) {
        this.treatyType = treatyType;
    }

    public String getTtyDesc() {
        return ttyDesc;
    }

    public void setTtyDesc(String ttyDesc) {
        this.ttyDesc = ttyDesc;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    /**
     * Stores the given reference with no null check; the same holds for the other date setters.
     */
    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public DateTime getPreStartDate() {
        return preStartDate;
    }

    public void setPreStartDate(DateTime preStartDate) {
        this.preStartDate = preStartDate;
    }

    public DateTime getPreEndDate() {
        return preEndDate;
    }

    public void setPreEndDate(DateTime preEndDate) {
        this.preEndDate = preEndDate;
    }
}
