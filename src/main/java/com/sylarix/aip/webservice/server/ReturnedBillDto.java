/*
 * Pairs one ReturnedBillMainInfo with an array of ReturnedBillDetailInfo; both references are null
 * until their setters are called.
 */
package com.sylarix.aip.webservice.server;

/**
 * One returned payment: main part and farmers.
 */
public class ReturnedBillDto {
    private ReturnedBillMainInfo returnedBillMainInfo;
    private ReturnedBillDetailInfo[] returnedBillDetailInfoList;

    public ReturnedBillMainInfo getReturnedBillMainInfo() {
        return returnedBillMainInfo;
    }
    public void setReturnedBillMainInfo(ReturnedBillMainInfo returnedBillMainInfo) {
        this.returnedBillMainInfo = returnedBillMainInfo;
    }
    public ReturnedBillDetailInfo[] getReturnedBillDetailInfoList() {
        return returnedBillDetailInfoList;
    }
    public void setReturnedBillDetailInfoList(ReturnedBillDetailInfo[] returnedBillDetailInfoList) {
        // Stores the caller's array itself, so later edits to its slots show through the getter.
        this.returnedBillDetailInfoList = returnedBillDetailInfoList;
    }
}
