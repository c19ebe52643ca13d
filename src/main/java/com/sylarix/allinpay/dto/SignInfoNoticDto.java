/*
 * Holds fourteen text fields in the same order as RelInfoNoticDto, as a serializable bean filled
 * through setters with no validation or derived values.
 */
package com.sylarix.allinpay.dto;

/**
 * Agreement signing notice of the Allinpay gateway.
 */
public class SignInfoNoticDto implements java.io.Serializable {

    /**
     * Kept at 1L so serialized notices remain readable when fields are added; the missing ones
     * come back null.
     */
    private static final long serialVersionUID = 1L;

    private String cusID;
    /**
     * acctNO gives the bean property acctNO, whereas RelInfoNoticDto exposes acctNo; name-based
     * copying treats them as different properties.
     */
    private String acctNO;
    private String acctName;
    private String bankCode;
    private String status;
    private String errMsg;
    private String mobile;
    private String iDType;
    private String iDNO;
    /**
     * accType here sits in the same position as acctType in RelInfoNoticDto, and meramtNo in the
     * same position as meramtNO there.
     */
    private String accType;
    private String acctProp;
    private String meramtNo;
    private String signTime;
    /**
     * sign is plain text; this class neither computes nor checks it, and signTime (the field
     * before it) is kept unparsed.
     */
    private String sign;

    public String getCusID() {
        return cusID;
    }

    public void setCusID(String cusID) {
        this.cusID = cusID;
    }

    public String getAcctNO() {
        return acctNO;
    }

    public void setAcctNO(String acctNO) {
        this.acctNO = acctNO;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIDType() {
        return iDType;
    }

    public void setIDType(String iDType) {
        this.iDType = iDType;
    }

    /**
     * Introspection turns getIDNO into property IDNO and getIDType into IDType, because
     * decapitalize leaves a name alone when its first two letters are capitals.
     */
    public String getIDNO() {
        return iDNO;
    }

    public void setIDNO(String iDNO) {
        this.iDNO = iDNO;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getAcctProp() {
        return acctProp;
    }

    public void setAcctProp(String acctProp) {
        this.acctProp = acctProp;
    }

    public String getMeramtNo() {
        return meramtNo;
    }

    public void setMeramtNo(String meramtNo) {
        this.meramtNo = meramtNo;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
