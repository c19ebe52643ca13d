// Stand-in for a bean of the Allinpay AIPG message library (no registry serves it): fields are the XML elements that com.allinpay.XmlTools writes; only the setters the project calls.
package com.aipg.transquery;

public class TransQueryReq {

    private String MERCHANT_ID;
    private String QUERY_SN;
    private Integer STATUS;
    private Integer TYPE;
    private String START_DAY;
    private String END_DAY;
    private String CONTFEE;

    public void setMERCHANT_ID(String MERCHANT_ID) {
        this.MERCHANT_ID = MERCHANT_ID;
    }

    public void setQUERY_SN(String QUERY_SN) {
        this.QUERY_SN = QUERY_SN;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = Integer.valueOf(STATUS);
    }

    public void setTYPE(int TYPE) {
        this.TYPE = Integer.valueOf(TYPE);
    }

    public void setSTART_DAY(String START_DAY) {
        this.START_DAY = START_DAY;
    }

    public void setEND_DAY(String END_DAY) {
        this.END_DAY = END_DAY;
    }

    public void setCONTFEE(String CONTFEE) {
        this.CONTFEE = CONTFEE;
    }
}
