package com.sylarix.allinpay.dto.batchrec;

/**
 * Summary of an Allinpay batch collection.
 */
public class TransSumRecDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String businessCode;
    private String totalItem;
    private String totalSum;
    private String submitTime;

    public String getBusinessCode() {
        return businessCode;
    }

    public String getTotalItem() {
        return totalItem;
    }

    public String getTotalSum() {
        return totalSum;
    }

    public String getSubmitTime() {
        return submitTime;
    }

}
