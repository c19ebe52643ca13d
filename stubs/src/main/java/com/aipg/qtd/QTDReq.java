// Stand-in for a bean of the Allinpay AIPG message library (no registry serves it): fields are the XML elements that com.allinpay.XmlTools writes; only the setters the project calls.
package com.aipg.qtd;

public class QTDReq {

    private String MERCHANT_ID;
    private String QUERY_SN;
    private String STATUS;
    private String TYPE;
    private String STARTTIME;
    private String ENDTIME;
    private String PGTAG;

    public void setMERCHANT_ID(String MERCHANT_ID) {
        this.MERCHANT_ID = MERCHANT_ID;
    }

    public void setQUERY_SN(String QUERY_SN) {
        this.QUERY_SN = QUERY_SN;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public void setSTARTTIME(String STARTTIME) {
        this.STARTTIME = STARTTIME;
    }

    public void setENDTIME(String ENDTIME) {
        this.ENDTIME = ENDTIME;
    }

    public void setPGTAG(String PGTAG) {
        this.PGTAG = PGTAG;
    }
}
