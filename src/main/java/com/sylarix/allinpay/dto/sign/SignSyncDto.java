/*
 * Holds the agreements of a signing request: tOTAL, cONTRACTNO and mERCHANT_ID as text, and a list
 * of details.
 */
package com.sylarix.allinpay.dto.sign;

import java.util.List;

/**
 * The agreements of an Allinpay signing request.
 */
public class SignSyncDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String tOTAL;
    private String cONTRACTNO;
    private String mERCHANT_ID;
    /**
     * This is a raw List: it accepts elements of any type, and callers must cast what they read.
     * Nothing ties its size to tOTAL.
     */
    private List details;

    public String getTOTAL() {
        return tOTAL;
    }

    public void setTOTAL(String tOTAL) {
        this.tOTAL = tOTAL;
    }

    public String getCONTRACTNO() {
        return cONTRACTNO;
    }

    public void setCONTRACTNO(String cONTRACTNO) {
        this.cONTRACTNO = cONTRACTNO;
    }

    public String getMERCHANT_ID() {
        return mERCHANT_ID;
    }

    public void setMERCHANT_ID(String mERCHANT_ID) {
        this.mERCHANT_ID = mERCHANT_ID;
    }

    public List getDetails() {
        return details;
    }

    public void setDetails(List details) {
        this.details = details;
    }

}
