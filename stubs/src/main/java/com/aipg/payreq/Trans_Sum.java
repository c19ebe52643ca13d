// Stand-in for a bean of the Allinpay AIPG message library (no registry serves it): fields are the XML elements that com.allinpay.XmlTools writes; only the setters the project calls.
package com.aipg.payreq;

public class Trans_Sum {

    private String BUSINESS_CODE;
    private String MERCHANT_ID;
    private String SUBMIT_TIME;
    private String TOTAL_ITEM;
    private String TOTAL_SUM;

    public void setBUSINESS_CODE(String BUSINESS_CODE) {
        this.BUSINESS_CODE = BUSINESS_CODE;
    }

    public void setMERCHANT_ID(String MERCHANT_ID) {
        this.MERCHANT_ID = MERCHANT_ID;
    }

    public void setSUBMIT_TIME(String SUBMIT_TIME) {
        this.SUBMIT_TIME = SUBMIT_TIME;
    }

    public void setTOTAL_ITEM(String TOTAL_ITEM) {
        this.TOTAL_ITEM = TOTAL_ITEM;
    }

    public void setTOTAL_SUM(String TOTAL_SUM) {
        this.TOTAL_SUM = TOTAL_SUM;
    }
}
