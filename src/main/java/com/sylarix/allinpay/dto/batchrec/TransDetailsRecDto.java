/*
 * Holds, as plain text, one transaction of a batch collection: the account with its bank, owner
 * type and place, the amount and currency, and the values protocol, protocolUserID, iDType, iD,
 * tEL and custUserID. Each of its eighteen fields has a getter and a setter, and none is parsed or
 * validated. The fields match the first eighteen of TransDetailsDtoBase in name and order, so
 * values can be copied between the two field by field.
 */
package com.sylarix.allinpay.dto.batchrec;

/**
 * One transaction of an Allinpay batch collection.
 */
public class TransDetailsRecDto implements java.io.Serializable {

    /**
     * The value is fixed so that serialized instances stay readable after a rebuild. A change to
     * the fields that old serialized forms cannot follow needs a new value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Bean property names come from the accessors, and introspection keeps a name whose first two
     * letters are capitals. So setSN and getSN form the property SN, not sN, and likewise
     * EUserCod, IDType, ID and TEL. A mapper that matches by field name will miss these five.
     */
    private String sN;
    private String eUserCod;
    private String bankCode;
    private String accountType;
    private String accountNo;
    private String accountName;
    private String accountProp;
    /**
     * The amount is stored as the caller's text, with no numeric check. A blank or malformed
     * amount passes through this object unchanged.
     */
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

    public void setSN(String sN) {
        this.sN = sN;
    }

    public String getEUserCod() {
        return eUserCod;
    }

    public void setEUserCod(String eUserCod) {
        this.eUserCod = eUserCod;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountProp() {
        return accountProp;
    }

    public void setAccountProp(String accountProp) {
        this.accountProp = accountProp;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocolUserID() {
        return protocolUserID;
    }

    public void setProtocolUserID(String protocolUserID) {
        this.protocolUserID = protocolUserID;
    }

    public String getIDType() {
        return iDType;
    }

    public void setIDType(String iDType) {
        this.iDType = iDType;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getTEL() {
        return tEL;
    }

    public void setTEL(String tEL) {
        this.tEL = tEL;
    }

    public String getCustUserID() {
        return custUserID;
    }

    public void setCustUserID(String custUserID) {
        this.custUserID = custUserID;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

}
