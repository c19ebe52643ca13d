/*
 * Holds one PrpJrefRecDetail row as nine mutable String properties. Each property has a getter and
 * setter that only read or replace the field, and each starts as "". Nothing is parsed or
 * validated, and equals is not overridden, so equality is object identity.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJrefRecDetail: one String field a column, all starting as "".
 */
public class PrpJrefRecDetailSchema implements Serializable {
    /**
     * A fixed UID keeps serialized forms readable. Fields missing from an older stream come back
     * as null, not "".
     */
    private static final long serialVersionUID = 1L;

    private String certiNo = "";
    private String certiType = "";
    /**
     * This class has only currency1, while PrpJrefRec also carries currency2 and exchangeRate. No
     * conversion happens here.
     */
    private String currency1 = "";
    private String itemCode = "";
    private String itemKindNo = "";
    private String kindCode = "";
    private String policyNo = "";
    /**
     * refundFee is text. Arithmetic needs the caller to parse it, and parsing the "" default fails
     * with NumberFormatException.
     */
    private String refundFee = "";
    private String serialNo = "";

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }

    public String getCertiType() {
        return certiType;
    }

    public void setCertiType(String certiType) {
        this.certiType = certiType;
    }

    public String getCurrency1() {
        return currency1;
    }

    public void setCurrency1(String currency1) {
        this.currency1 = currency1;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemKindNo() {
        return itemKindNo;
    }

    public void setItemKindNo(String itemKindNo) {
        this.itemKindNo = itemKindNo;
    }

    public String getKindCode() {
        return kindCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Setters store any value, null included, with no check.
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

}
