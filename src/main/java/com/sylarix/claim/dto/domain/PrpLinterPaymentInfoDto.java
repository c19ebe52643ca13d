package com.sylarix.claim.dto.domain;

import java.io.Serializable;

/**
 * One row of PrpLinterPaymentInfo; every column is kept as a field of the same name.
 */
public class PrpLinterPaymentInfoDto implements Serializable {

    private String outId = "";
    private double paidPay = 0;

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public double getPaidPay() {
        return paidPay;
    }

    public void setPaidPay(double paidPay) {
        this.paidPay = paidPay;
    }
}
