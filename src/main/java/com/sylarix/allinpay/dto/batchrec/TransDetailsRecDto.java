package com.sylarix.allinpay.dto.batchrec;

/**
 * One transaction of an Allinpay batch collection.
 */
public class TransDetailsRecDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String sN;
    private String eUserCod;
    private String bankCode;
    private String accountType;
    private String accountNo;
    private String accountName;
    private String accountProp;
    private String amount;
    private String currency;
    private String protocol;
    private String protocolUserID;
    private String iDType;
    private String iD;
    private String tEL;
    private String custUserID;
    private String province;
    private String city;
    private String bankName;

    public String getSN() {
        return sN;
    }

    public String getEUserCod() {
        return eUserCod;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountProp() {
        return accountProp;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getProtocolUserID() {
        return protocolUserID;
    }

    public String getIDType() {
        return iDType;
    }

    public String getID() {
        return iD;
    }

    public String getTEL() {
        return tEL;
    }

    public String getCustUserID() {
        return custUserID;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getBankName() {
        return bankName;
    }

}
