/*
 * Holds, as plain text, the fields of one pay transaction: an account with its bank, owner and
 * place, an amount with its currency, and further values such as protocol, iD and tEL. Every field
 * is a String, so nothing is parsed or checked here. The first eighteen fields match
 * TransDetailsRecDto in name and order. This class adds unionBank and summary.
 */
package com.sylarix.allinpay.dto;

/**
 * One transaction of an Allinpay batch pay.
 */
public class TransDetailsDtoBase implements java.io.Serializable {

    /**
     * The value is fixed so that serialized instances stay readable after a rebuild. A change to
     * the fields that old serialized forms cannot follow needs a new value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * JavaBeans introspection of the getters keeps a name whose first two letters are capitals. So
     * getSN gives the property SN, not sN, and getEUserCod, getIDType, getID and getTEL give
     * EUserCod, IDType, ID and TEL. A mapper that matches by field name and one that matches by
     * property name disagree on these five.
     */
    private String sN;
    private String eUserCod;
    private String bankCode;
    private String accountType;
    private String accountNo;
    private String accountName;
    private String accountProp;
    /**
     * The amount is kept as text exactly as set, with no format, scale or sign enforced. So
     * "12.50" and "12.5" are different values here.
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
    private String unionBank;
    private String summary;

    public String getSN() {
        return sN;
    }

    public void setSN(String sN) {
        this.sN = sN;
    }

    public String getEUserCod() {
        return eUserCod;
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

    public String getUnionBank() {
        return unionBank;
    }

    public void setUnionBank(String unionBank) {
        this.unionBank = unionBank;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
