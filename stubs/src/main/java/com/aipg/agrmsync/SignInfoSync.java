// Stand-in for a bean of the Allinpay AIPG message library (no registry serves it): fields are the XML elements that com.allinpay.XmlTools writes; only the setters the project calls.
package com.aipg.agrmsync;

import java.util.List;

public class SignInfoSync {

    private String MERCHANT_ID;
    private String CONTRACTNO;
    private String TOTAL;
    private List<SignInfoDetail> DETAILS;

    public void setMERCHANT_ID(String MERCHANT_ID) {
        this.MERCHANT_ID = MERCHANT_ID;
    }

    public void setCONTRACTNO(String CONTRACTNO) {
        this.CONTRACTNO = CONTRACTNO;
    }

    public void setTOTAL(String TOTAL) {
        this.TOTAL = TOTAL;
    }

    public void setDetails(List<SignInfoDetail> DETAILS) {
        this.DETAILS = DETAILS;
    }
}
