/*
 * Holds one locking record as mutable fields: an int serial number; settle-type, handler, agent
 * and agreement codes; settle, time-limit, locked and unlocked dates; the lock and unlock type,
 * status and code; a remark; and an int limit. String setters pass their values through
 * StringUtils.rightTrim, while int and DateTime setters store what they are given. No method
 * checks that the lock and unlock fields agree or that the dates are in order, so callers must
 * keep those rules.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpJinvoiceLockedDtoBase implements Serializable {
	/**
	 * Fixed at 1, so Java serialization matches streams by this value alone; an incompatible
	 * change to the field types is not caught by the ID and only shows up when an old stream is
	 * read.
	 */
	private static final long serialVersionUID = 1L;
    private int serialNo = 0;
    private String settleType = "";
    private String handler1Code = "";
    private String agentCode = "";
    private String agreementNo = "";
    /**
     * Each DateTime field starts as a new DateTime created at construction, so the defaults are
     * not null; the moment that object holds is up to the DateTime class.
     */
    private DateTime settleDate = new DateTime();
    private DateTime timeLimit = new DateTime();
    private String lockedStatus = "";
    private String lockedType = "";
    private DateTime lockedDate = new DateTime();
    private String lockedCode = "";
    private String unlockedType = "";
    private DateTime unlockedDate = new DateTime();
    private String unlockedCode = "";
    private String remark = "";
    /**
     * limitDate is a plain int, unlike the DateTime fields, and nothing converts between it and
     * timeLimit.
     */
    private int limitDate = 0;

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSettleType(String settleType) {
        this.settleType = StringUtils.rightTrim(settleType);
    }

    public String getSettleType() {
        return settleType;
    }

    public void setHandler1Code(String handler1Code) {
        this.handler1Code = StringUtils.rightTrim(handler1Code);
    }

    public String getHandler1Code() {
        return handler1Code;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = StringUtils.rightTrim(agentCode);
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = StringUtils.rightTrim(agreementNo);
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    /**
     * Stores the caller's DateTime reference without copying and accepts null, which replaces the
     * non-null default; the other date setters behave the same way.
     */
    public void setSettleDate(DateTime settleDate) {
        this.settleDate = settleDate;
    }

    public DateTime getSettleDate() {
        return settleDate;
    }

    public void setTimeLimit(DateTime timeLimit) {
        this.timeLimit = timeLimit;
    }

    public DateTime getTimeLimit() {
        return timeLimit;
    }

    public void setLockedStatus(String lockedStatus) {
        this.lockedStatus = StringUtils.rightTrim(lockedStatus);
    }

    public String getLockedStatus() {
        return lockedStatus;
    }

    public void setLockedType(String lockedType) {
        this.lockedType = StringUtils.rightTrim(lockedType);
    }

    public String getLockedType() {
        return lockedType;
    }

    public void setLockedDate(DateTime lockedDate) {
        this.lockedDate = lockedDate;
    }

    public DateTime getLockedDate() {
        return lockedDate;
    }

    public void setLockedCode(String lockedCode) {
        this.lockedCode = StringUtils.rightTrim(lockedCode);
    }

    public String getLockedCode() {
        return lockedCode;
    }

    public void setUnlockedType(String unlockedType) {
        this.unlockedType = StringUtils.rightTrim(unlockedType);
    }

    public String getUnlockedType() {
        return unlockedType;
    }

    public void setUnlockedDate(DateTime unlockedDate) {
        this.unlockedDate = unlockedDate;
    }

    public DateTime getUnlockedDate() {
        return unlockedDate;
    }

    public void setUnlockedCode(String unlockedCode) {
        this.unlockedCode = StringUtils.rightTrim(unlockedCode);
    }

    public String getUnlockedCode() {
        return unlockedCode;
    }

    public void setRemark(String remark) {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark() {
        return remark;
    }

    public void setLimitDate(int limitDate) {
        this.limitDate = limitDate;
    }

    public int getLimitDate() {
        return limitDate;
    }
}
