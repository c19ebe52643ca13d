// Stand-in for a bean of the Allinpay AIPG message library (no registry serves it): fields are the XML elements that com.allinpay.XmlTools writes; only the setters the project calls.
package com.aipg.payreq;

/**
 * Holds one payment line as private String fields that only the setters write. There are no
 * getters, and no setter checks or converts its value, so AMOUNT and every other field keep
 * whatever text the caller passes.
 */
public class Trans_Detail {

    private String SN;
    private String E_USER_CODE;
    private String BANK_CODE;
    private String ACCOUNT_TYPE;
    private String ACCOUNT_NO;
    private String ACCOUNT_NAME;
    private String ACCOUNT_PROP;
    private String AMOUNT;
    private String CURRENCY;
    private String PROTOCOL;
    private String PROTOCOL_USERID;
    private String ID_TYPE;
    private String ID;
    private String TEL;
    private String CUST_USERID;
    private String PROVINCE;
    private String CITY;
    private String BANK_NAME;
    private String UNION_BANK;

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setE_USER_CODE(String E_USER_CODE) {
        this.E_USER_CODE = E_USER_CODE;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    public void setACCOUNT_TYPE(String ACCOUNT_TYPE) {
        this.ACCOUNT_TYPE = ACCOUNT_TYPE;
    }

    public void setACCOUNT_NO(String ACCOUNT_NO) {
        this.ACCOUNT_NO = ACCOUNT_NO;
    }

    public void setACCOUNT_NAME(String ACCOUNT_NAME) {
        this.ACCOUNT_NAME = ACCOUNT_NAME;
    }

    public void setACCOUNT_PROP(String ACCOUNT_PROP) {
        this.ACCOUNT_PROP = ACCOUNT_PROP;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public void setPROTOCOL(String PROTOCOL) {
        this.PROTOCOL = PROTOCOL;
    }

    public void setPROTOCOL_USERID(String PROTOCOL_USERID) {
        this.PROTOCOL_USERID = PROTOCOL_USERID;
    }

    public void setID_TYPE(String ID_TYPE) {
        this.ID_TYPE = ID_TYPE;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public void setCUST_USERID(String CUST_USERID) {
        this.CUST_USERID = CUST_USERID;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public void setBANK_NAME(String BANK_NAME) {
        this.BANK_NAME = BANK_NAME;
    }

    public void setUNION_BANK(String UNION_BANK) {
        this.UNION_BANK = UNION_BANK;
    }
}
