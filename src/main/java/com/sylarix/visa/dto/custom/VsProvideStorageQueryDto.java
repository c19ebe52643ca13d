/*
 * Plain bean for one row of a provide/storage query: document name, unit code and name, balances,
 * in, out and re-in quantities with their serial numbers, an input date and an accepter name,
 * every one held as a String. Setters store their argument unchanged with no trimming or checking,
 * so a null argument is stored and read back as null. Unset fields read as empty strings.
 */
package com.sylarix.visa.dto.custom;

/**
 * Unlike the other query beans here, this class does not implement Serializable. Java
 * serialization of an instance, or of an object holding one in a non-transient field, throws
 * NotSerializableException.
 */
public class VsProvideStorageQueryDto {
    private String visaName = "";
    private String comCode = "";
    private String comName = "";
    /**
     * Balances and quantities are Strings, so a value such as 1,200 or 1200 is kept exactly as the
     * caller formats it, and any arithmetic needs the caller to parse it first.
     */
    private String earlyBalance = "";
    private String inQuantity = "";
    private String outQuantity = "";
    private String laterBalance = "";
    /**
     * inputDate is a String, so its format is set by whoever fills it and is not checked here.
     */
    private String inputDate = "";
    private String inSerialNo = "";
    private String outSerialNo = "";
    private String laterBalanceSerialNo = "";
    private String accepterName = "";
    private String reinQuantity = "";
    private String reinSerialNo = "" ;

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getEarlyBalance() {
        return earlyBalance;
    }

    public void setEarlyBalance(String earlyBalance) {
        this.earlyBalance = earlyBalance;
    }

    public String getInQuantity() {
        return inQuantity;
    }

    public void setInQuantity(String inQuantity) {
        this.inQuantity = inQuantity;
    }

    public String getLaterBalance() {
        return laterBalance;
    }

    public void setLaterBalance(String laterBalance) {
        this.laterBalance = laterBalance;
    }

    public String getOutQuantity() {
        return outQuantity;
    }

    public void setOutQuantity(String outQuantity) {
        this.outQuantity = outQuantity;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getAccepterName() {
        return accepterName;
    }

    public void setAccepterName(String accepterName) {
        this.accepterName = accepterName;
    }

    public String getInSerialNo() {
        return inSerialNo;
    }

    public void setInSerialNo(String inSerialNo) {
        this.inSerialNo = inSerialNo;
    }

    public String getLaterBalanceSerialNo() {
        return laterBalanceSerialNo;
    }

    public void setLaterBalanceSerialNo(String laterBalanceSerialNo) {
        this.laterBalanceSerialNo = laterBalanceSerialNo;
    }

    public String getOutSerialNo() {
        return outSerialNo;
    }

    public void setOutSerialNo(String outSerialNo) {
        this.outSerialNo = outSerialNo;
    }

    public String getReinQuantity() {
        return reinQuantity;
    }

    public void setReinQuantity(String reinQuantity) {
        this.reinQuantity = reinQuantity;
    }

    public String getReinSerialNo() {
        return reinSerialNo;
    }

    public void setReinSerialNo(String reinSerialNo) {
        this.reinSerialNo = reinSerialNo;
    }
}
