/*
 * Holds the fields of one single-pay request as plain strings; each setter stores its argument
 * unchecked, so nulls and empty strings pass through, and no field is derived from another, so
 * chkValue keeps whatever was last set even if other fields change afterwards.
 */
package com.sylarix.payfor.dto;

/**
 * Request of a ChinaPay single pay; chkValue is the merchant's signature of the fields.
 */
public class SinPayReq implements java.io.Serializable {

    /**
     * Fixed at 1, so Java serialization compares this value instead of one computed from the class
     * shape; it changes only by hand.
     */
    private static final long serialVersionUID = 1L;

    private String merId;
    private String merDate;
    /**
     * BLgenMerSeqID.merSeqId builds 16-character ids of a 2-character prefix, 8 date digits and 6
     * sequence digits; prefix 32 with sequence 42 gives 32, the date, then 000042.
     */
    private String merSeqId;
    private String cardNo;
    private String usrName;
    private String openBank;
    private String prov;
    private String city;
    /**
     * Kept as text, so this class applies no numeric format, rounding or range check to the
     * amount.
     */
    private String transAmt;
    private String purpose;
    private String subBank;
    private String flag;
    private String version;
    private String signFlag;
    private String chkValue;

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMerDate() {
        return merDate;
    }

    public void setMerDate(String merDate) {
        this.merDate = merDate;
    }

    public String getMerSeqId() {
        return merSeqId;
    }

    public void setMerSeqId(String merSeqId) {
        this.merSeqId = merSeqId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getUsrName() {
        return usrName;
    }

    public void setUsrName(String usrName) {
        this.usrName = usrName;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getSubBank() {
        return subBank;
    }

    public void setSubBank(String subBank) {
        this.subBank = subBank;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    public String getChkValue() {
        return chkValue;
    }

    public void setChkValue(String chkValue) {
        this.chkValue = chkValue;
    }
}
