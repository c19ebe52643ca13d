/*
 * Holds the summary of one batch collection with the same four text fields as TransSumDtoBase.
 */
package com.sylarix.allinpay.dto.batchrec;

/**
 * Summary of an Allinpay batch collection.
 */
public class TransSumRecDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String businessCode;
    /**
     * totalItem and totalSum are kept as set. Nothing here ties them to the details list held by
     * BatchRecRepDto.
     */
    private String totalItem;
    private String totalSum;
    private String submitTime;

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(String totalItem) {
        this.totalItem = totalItem;
    }

    public String getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(String totalSum) {
        this.totalSum = totalSum;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

}
