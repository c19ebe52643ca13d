// Stand-in for a bean of the Allinpay AIPG message library (no registry serves it): fields are the XML elements that com.allinpay.XmlTools writes; only the setters the project calls.
package com.aipg.common;

public class InfoReq {

    private String TRX_CODE;
    private String SIGNED_MSG = ""; // filled by com.allinpay.XmlTools.signMsg
    private String VERSION;
    private String DATA_TYPE;
    private String LEVEL;
    private String USER_NAME;
    private String USER_PASS;
    private String REQ_SN;
    private String MERCHANT_ID;
    private String REQTIME;

    public void setTRX_CODE(String TRX_CODE) {
        this.TRX_CODE = TRX_CODE;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public void setDATA_TYPE(String DATA_TYPE) {
        this.DATA_TYPE = DATA_TYPE;
    }

    public void setLEVEL(String LEVEL) {
        this.LEVEL = LEVEL;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public void setUSER_PASS(String USER_PASS) {
        this.USER_PASS = USER_PASS;
    }

    public void setREQ_SN(String REQ_SN) {
        this.REQ_SN = REQ_SN;
    }

    public void setMERCHANT_ID(String MERCHANT_ID) {
        this.MERCHANT_ID = MERCHANT_ID;
    }

    public void setREQTIME(String REQTIME) {
        this.REQTIME = REQTIME;
    }
}
