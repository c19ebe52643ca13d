package com.sylarix.claim.dto.domain;

import java.io.Serializable;

/**
 * One row of PrpLinterPayDetail; every column is kept as a field of the same name.
 */
public class PrpLinterPayDetailDto implements Serializable {

    private String id = "";
    private String outId = "";
    private String paymentNo = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }
}
