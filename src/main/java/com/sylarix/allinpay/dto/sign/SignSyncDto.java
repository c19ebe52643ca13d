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
    private List details;

    public String getTOTAL() {
        return tOTAL;
    }

    public String getCONTRACTNO() {
        return cONTRACTNO;
    }

    public String getMERCHANT_ID() {
        return mERCHANT_ID;
    }

    public List getDetails() {
        return details;
    }

}
