// Stand-in for a bean of the Allinpay AIPG message library (no registry serves it): fields are the XML elements that com.allinpay.XmlTools writes; only the setters the project calls.
package com.aipg.payreq;

import java.util.List;

public class Body {

    private Trans_Sum TRANS_SUM;
    private List<Trans_Detail> TRANS_DETAILS;

    public void setTRANS_SUM(Trans_Sum TRANS_SUM) {
        this.TRANS_SUM = TRANS_SUM;
    }

    public void setDetails(List<Trans_Detail> TRANS_DETAILS) {
        this.TRANS_DETAILS = TRANS_DETAILS;
    }
}
