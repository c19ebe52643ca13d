/*
 * Adds a Remark field to the payment detail bean; its setter stores the value untrimmed, and it
 * starts as null.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class PrpJpayRefDetailDto extends PrpJpayRefDetailDtoBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private String Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
