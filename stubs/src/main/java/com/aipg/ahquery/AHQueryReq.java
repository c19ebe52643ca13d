// Stand-in for a bean of the Allinpay AIPG message library (no registry serves it): fields are the XML elements that com.allinpay.XmlTools writes; only the setters the project calls.
package com.aipg.ahquery;

public class AHQueryReq {

    private String ACCTNO;
    private String STARTDAY;
    private String ENDDAY;

    public void setACCTNO(String ACCTNO) {
        this.ACCTNO = ACCTNO;
    }

    public void setSTARTDAY(String STARTDAY) {
        this.STARTDAY = STARTDAY;
    }

    public void setENDDAY(String ENDDAY) {
        this.ENDDAY = ENDDAY;
    }
}
