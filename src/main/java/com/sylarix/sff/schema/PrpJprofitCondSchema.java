/*
 * Holds one PrpJprofitCond row as twelve mutable String properties. Each property has a getter and
 * setter that only read or replace the field. All fields begin as "", so a fresh instance hands
 * back no nulls until a caller sets one. Nothing is parsed or validated, and since equals is not
 * overridden, equality is object identity.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJprofitCond: one String field a column, all starting as "".
 */
public class PrpJprofitCondSchema implements Serializable {
    /**
     * A fixed UID keeps old streams readable. A field absent from such a stream deserializes as
     * null, because field initializers do not run on deserialization.
     */
    private static final long serialVersionUID = 1L;

    private String carKindCode = "";
    /**
     * fieldEName, fieldValue, fieldEName1 and fieldValue1 are four independent fields. No code
     * here keeps a name and its value set together, so a caller changing one must set the other
     * too.
     */
    private String fieldEName = "";
    private String fieldEName1 = "";
    private String fieldValue = "";
    private String fieldValue1 = "";
    private String flag = "";
    private String internetApply = "";
    private String policyNo = "";
    private String profitReason = "";
    private String renewalFlag = "";
    /**
     * serialNo is a String, so sorting by it is lexicographic: "10" sorts before "9".
     */
    private String serialNo = "";
    private String useNatureCode = "";

    public String getCarKindCode() {
        return carKindCode;
    }

    /**
     * Setters store null or any text exactly as given, with no check or trimming.
     */
    public void setCarKindCode(String carKindCode) {
        this.carKindCode = carKindCode;
    }

    public String getFieldEName() {
        return fieldEName;
    }

    public void setFieldEName(String fieldEName) {
        this.fieldEName = fieldEName;
    }

    public String getFieldEName1() {
        return fieldEName1;
    }

    public void setFieldEName1(String fieldEName1) {
        this.fieldEName1 = fieldEName1;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getFieldValue1() {
        return fieldValue1;
    }

    public void setFieldValue1(String fieldValue1) {
        this.fieldValue1 = fieldValue1;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInternetApply() {
        return internetApply;
    }

    public void setInternetApply(String internetApply) {
        this.internetApply = internetApply;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getProfitReason() {
        return profitReason;
    }

    public void setProfitReason(String profitReason) {
        this.profitReason = profitReason;
    }

    public String getRenewalFlag() {
        return renewalFlag;
    }

    public void setRenewalFlag(String renewalFlag) {
        this.renewalFlag = renewalFlag;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getUseNatureCode() {
        return useNatureCode;
    }

    public void setUseNatureCode(String useNatureCode) {
        this.useNatureCode = useNatureCode;
    }

}
