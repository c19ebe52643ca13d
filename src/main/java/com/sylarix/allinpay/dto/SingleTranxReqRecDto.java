package com.sylarix.allinpay.dto;

/**
 * Request of an Allinpay single real-time collection.
 */
public class SingleTranxReqRecDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String reqSN;
    private String comCode;
    private String merchantID;
    private String bussinessCode;
    private String submitTime;
    private String accountName;
    private String accountNo;
    private String acountProp;
    private String amount;
    private String bankCode;
    private String currency;
    private String custUserId;
    private String tEL;

    public String getReqSN() {
        return reqSN;
    }

    public String getComCode() {
        return comCode;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public String getBussinessCode() {
        return bussinessCode;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAcountProp() {
        return acountProp;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustUserId() {
        return custUserId;
    }

    public String getTEL() {
        return tEL;
    }

}
