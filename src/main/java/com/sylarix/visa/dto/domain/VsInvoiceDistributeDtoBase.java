/*
 * Collects invoice tallies per user: user and organisation codes and names, nine int counters by
 * invoice state, and a calCount total. The no-argument setCalCount adds the nine counters into
 * calCount, while setCalCount(int) overwrites it directly, so the total is only as current as the
 * last call. String setters store StringUtils.rightTrim's result, and all counters start at 0.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsInvoiceDistributeDtoBase implements Serializable {
    // Constructor
    public VsInvoiceDistributeDtoBase() {
    }

    /**
     * Taken from String.hashCode of the fully qualified class name, so it stays fixed until the
     * class is renamed or moved.
     */
    private static final long serialVersionUID = VsInvoiceDistributeDtoBase.class.getName().hashCode();

    /* 人员代码 */
    private String userCode = "";

    /* 人员名称 */
    private String userName = "";

    /* 管理机构代码 */
    private String comCode = "";

    /* 管理机构名称 */
    private String comName = "";

    /*入库票据信息*/
    private int storageCount = 0;

    /*已领保费票据信息*/
    private int premiumInvoiceCount = 0;

    /*已领借款票据信息*/
    private int debitInvoiceCount = 0;

    /*已领预付票据信息*/
    private int preInvoiceCount = 0;

    /*结算票据信息*/
    private int writeOffCount = 0;

    /*遗失票据信息*/
    private int loseCount = 0;

    /*作废票据信息*/
    private int annulCount = 0;

    /*可用票据信息*/
    private int enableCount = 0;

    /*回收票据信息*/
    private int callbackCount = 0;

    /*校验信息*/
    private int calCount = 0;

    public void setUserCode(String aUserCode) {
        userCode = StringUtils.rightTrim(aUserCode);
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserName(String aUserName) {
        userName = StringUtils.rightTrim(aUserName);
    }

    public String getUserName() {
        return userName;
    }

    public void setComCode(String aComCode) {
        comCode = StringUtils.rightTrim(aComCode);
    }

    public String getComCode() {
        return comCode;
    }

    public void setComName(String aComName) {
        comName = StringUtils.rightTrim(aComName);
    }

    public String getComName() {
        return comName;
    }

    /**
     * Counters are stored as given, with no range check. Changing one does not update calCount.
     */
    public void setStorageCount(int aStorageCount) {
        storageCount = aStorageCount;
    }

    public int getStorageCount() {
        return storageCount;
    }

    public void setPremiumInvoiceCount(int aPremiumInvoiceCount) {
        premiumInvoiceCount = aPremiumInvoiceCount;
    }

    public int getPremiumInvoiceCount() {
        return premiumInvoiceCount;
    }

    public void setDebitInvoiceCount(int aDebitInvoiceCount) {
        debitInvoiceCount = aDebitInvoiceCount;
    }

    public int getDebitInvoiceCount() {
        return debitInvoiceCount;
    }

    public void setPreInvoiceCount(int aPreInvoiceCount) {
        preInvoiceCount = aPreInvoiceCount;
    }

    public int getPreInvoiceCount() {
        return preInvoiceCount;
    }

    public void setWriteOffCount(int aWriteOffCount) {
        writeOffCount = aWriteOffCount;
    }

    public int getWriteOffCount() {
        return writeOffCount;
    }

    public void setLoseCount(int aLoseCount) {
        loseCount = aLoseCount;
    }

    public int getLoseCount() {
        return loseCount;
    }

    public void setAnnulCount(int aAnnulCount) {
        annulCount = aAnnulCount;
    }

    public int getAnnulCount() {
        return annulCount;
    }

    /**
     * Sums the nine counters into calCount. Call it after every counter is set, since later
     * changes are not reflected. Example: 10 stored, 3 premium, 2 debit, 1 pre, 4 written off, 0
     * lost, 1 annulled, 2 called back and 5 enabled gives 28. The int addition wraps silently if
     * the sum exceeds Integer.MAX_VALUE.
     */
    public void setCalCount() {
        calCount = storageCount + premiumInvoiceCount + debitInvoiceCount +
                preInvoiceCount + writeOffCount + loseCount + annulCount +
                callbackCount + enableCount;
    }

    /**
     * Returns 0 until one of the setCalCount overloads runs.
     */
    public int getCalCount() {
        return calCount;
    }

    public int getEnableCount() {
        return enableCount;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
    }

    /**
     * Overwrites the total with any value and bypasses the summation, so calCount may then
     * disagree with the counters.
     */
    public void setCalCount(int calCount) {
        this.calCount = calCount;
    }

    public int getCallbackCount() {
        return callbackCount;
    }

    public void setCallbackCount(int callbackCount) {
        this.callbackCount = callbackCount;
    }
}
