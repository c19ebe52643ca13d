/*
 * Holds one PrpCinsured row as eleven String fields, each defaulting to "" and passed unchanged
 * through its getter and setter.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCinsured; every column is kept as a field of the same name.
 */
public class PrpCinsuredSchema implements Serializable {

    /**
     * A setter given null stores null in place of the "" default, so a getter can return null
     * after one.
     */
    private String policyNo = "";
    private String serialNo = "";
    private String insuredType = "";
    private String insuredCode = "";
    private String insuredName = "";
    private String insuredFlag = "";
    /**
     * identifyType and identifyNumber are separate text fields, while CIDemandMainSchema has
     * identifyNumber beside a field named identifyTypeAll.
     */
    private String identifyType = "";
    /**
     * Kept as a String, the number keeps leading zeros and any letters in it.
     */
    private String identifyNumber = "";
    /**
     * insuredAddress and postAddress are distinct fields, and nothing here copies one into the
     * other when one is empty.
     */
    private String insuredAddress = "";
    /**
     * phoneNumber is text too, so separators and a leading zero survive as entered.
     */
    private String phoneNumber = "";
    private String postAddress = "";

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getInsuredType() {
        return insuredType;
    }

    public void setInsuredType(String insuredType) {
        this.insuredType = insuredType;
    }

    public String getInsuredCode() {
        return insuredCode;
    }

    public void setInsuredCode(String insuredCode) {
        this.insuredCode = insuredCode;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getInsuredFlag() {
        return insuredFlag;
    }

    public void setInsuredFlag(String insuredFlag) {
        this.insuredFlag = insuredFlag;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public String getInsuredAddress() {
        return insuredAddress;
    }

    public void setInsuredAddress(String insuredAddress) {
        this.insuredAddress = insuredAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

}
