/*
 * Holds a returned-trade answer: summary values plus a list of FailureTradeQueryRes rows. amount
 * and total are plain strings, and nothing here checks them against the list.
 */
package com.sylarix.payfor.dto;

import java.util.List;

/**
 * Answer of the ChinaPay returned (failed) trade query: summary and one row a trade.
 */
public class FailureTradeQuery implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String answerCode;
    private String amount;
    private String total;
    private String failureCollectMescChkValue;
    /**
     * The setter keeps the caller's list itself and the getter returns that same list, so edits
     * are shared; it is null until set.
     */
    private List<FailureTradeQueryRes> failureTradeQueryResList;

    public String getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFailureCollectMescChkValue() {
        return failureCollectMescChkValue;
    }

    public void setFailureCollectMescChkValue(String failureCollectMescChkValue) {
        this.failureCollectMescChkValue = failureCollectMescChkValue;
    }

    public List<FailureTradeQueryRes> getFailureTradeQueryResList() {
        return failureTradeQueryResList;
    }

    public void setFailureTradeQueryResList(List<FailureTradeQueryRes> failureTradeQueryResList) {
        this.failureTradeQueryResList = failureTradeQueryResList;
    }
}
