/*
 * Holds eleven text fields of one notice behind getters only. There is no setter or constructor,
 * so outside code cannot assign the fields, and a new instance returns null from every getter.
 */
package com.sylarix.allinpay.dto;

/**
 * Successful transaction notice of the Allinpay gateway.
 */
public class SusTranNoticDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String accountNo;
    private String mobile;
    private String amount;
    private String settday;
    private String finTime;
    private String submittime;
    private String batchid;
    private String sN;
    private String poundage;
    private String userCode;
    private String sign;

    public String getAccountNo() {
        return accountNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }

    public String getSettday() {
        return settday;
    }

    public String getFinTime() {
        return finTime;
    }

    public String getSubmittime() {
        return submittime;
    }

    public String getBatchid() {
        return batchid;
    }

    /**
     * getSN yields bean property SN, since introspection leaves a name whose first two letters are
     * capitals as it is.
     */
    public String getSN() {
        return sN;
    }

    public String getPoundage() {
        return poundage;
    }

    public String getUserCode() {
        return userCode;
    }

    /**
     * sign is only returned; nothing here checks it against the other fields.
     */
    public String getSign() {
        return sign;
    }

}
