/*
 * Carries one result row as plain mutable state: text fields that identify a visa item, a user, a
 * company and a serial-number range, plus a set of long counters. Nothing here computes or checks
 * anything. Each counter is whatever the caller last set, and no method relates one count to
 * another, so any totals or balances must be worked out before they are stored. String setters
 * send their argument through StringUtils.rightTrim, while numeric setters store the value
 * unchanged.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsReturnQueryDto implements Serializable{
    /**
     * String fields start as empty strings and the counters start at zero, so a new instance
     * returns "" and 0 from its getters until it is set.
     */
    private String visaCode = "";
    private String visaName = "";

    private String userType = "";
    private String userCode = "";
    private String visaKind = "";
    private String userName = "";
    private String comCode = "";
    /**
     * Counters are long and no setter checks its argument, so values beyond the int range, and
     * negative values, are stored as given.
     */
    private long bNoReturnQuantity = 0;
    private long inBetweenQuantity = 0;
    private long outBetweenQuantity = 0;
    private long returnBetweenQuantity = 0;// ---日期之间回销合计 
    
    private long eNoReturnQuantity = 0;
    private long bAcceptQuantity = 0;
    private long bUsedQuantity = 0;
    private long eUsedQuantity = 0;
    private long bCancelQuantity = 0;
    private long eCancelQuantity = 0;
    private long bLostQuantity = 0;
    private long eLostQuantity = 0;
    private String startSerialNo = "";
    private String endSerialNo = "";
    private long quantity = 0;
    private String comName = "";

   
	/**
	 * The public no-argument constructor leaves every field at its declared default, which
	 * JavaBeans-style population through reflection followed by setter calls needs.
	 */
	public VsReturnQueryDto() {
    }

    public void setVisaCode(String visaCode) {
        // The stored value is whatever StringUtils.rightTrim returns for the argument, not the
        // argument itself, so getVisaCode can return a different string from the one passed in;
        // the other String setters follow the same pattern.
        this.visaCode = StringUtils.rightTrim(visaCode);
    }

    public String getVisaCode() {
        return visaCode;
    }

    public void setVisaName(String visaName) {
        this.visaName = StringUtils.rightTrim(visaName);
    }

    public String getVisaName() {
        return visaName;
    }

   
	public void setUserType(String userType) {
		this.userType = StringUtils.rightTrim(userType);
	}

	public String getUserType() {
		return userType;
	}

	public void setUserCode(String userCode) {
		this.userCode = StringUtils.rightTrim(userCode);
	}

	public String getVisaKind() {
		return visaKind;
	}

	public void setVisaKind(String visaKind) {
		this.visaKind = StringUtils.rightTrim(visaKind);
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserName(String userName) {
		this.userName = StringUtils.rightTrim(userName);
	}

	public String getUserName() {
		return userName;
	}

	public void setComCode(String comCode) {
		this.comCode = StringUtils.rightTrim(comCode);
	}

	public String getComCode() {
		return comCode;
	}

	public long getInBetweenQuantity() {
		return inBetweenQuantity;
	}

	public void setInBetweenQuantity(long inBetweenQuantity) {
		this.inBetweenQuantity = inBetweenQuantity;
	}

	public long getOutBetweenQuantity() {
		return outBetweenQuantity;
	}

	public void setOutBetweenQuantity(long outBetweenQuantity) {
		this.outBetweenQuantity = outBetweenQuantity;
	}

	public long getReturnBetweenQuantity() {
		return returnBetweenQuantity;
	}

	public void setReturnBetweenQuantity(long returnBetweenQuantity) {
		this.returnBetweenQuantity = returnBetweenQuantity;
	}

	/**
	 * JavaBeans introspection keeps a name as it is when its first two letters are capitals, so
	 * these accessors expose a property called BNoReturnQuantity rather than bNoReturnQuantity.
	 * Reflective mappers that match on property names must use the capitalised spelling, and the
	 * same holds for every b and e counter below.
	 */
	public void setBNoReturnQuantity(long bNoReturnQuantity) {
		this.bNoReturnQuantity = bNoReturnQuantity;
	}

	public long getBNoReturnQuantity() {
		return bNoReturnQuantity;
	}

	public void setENoReturnQuantity(long eNoReturnQuantity) {
		this.eNoReturnQuantity = eNoReturnQuantity;
	}

	public long getENoReturnQuantity() {
		return eNoReturnQuantity;
	}

	public void setBAcceptQuantity(long bAcceptQuantity) {
		this.bAcceptQuantity = bAcceptQuantity;
	}

	public long getBAcceptQuantity() {
		return bAcceptQuantity;
	}

	public void setBUsedQuantity(long bUsedQuantity) {
		this.bUsedQuantity = bUsedQuantity;
	}

	public long getBUsedQuantity() {
		return bUsedQuantity;
	}

	public void setEUsedQuantity(long eUsedQuantity) {
		this.eUsedQuantity = eUsedQuantity;
	}

	public long getEUsedQuantity() {
		return eUsedQuantity;
	}

	public void setBCancelQuantity(long bCancelQuantity) {
		this.bCancelQuantity = bCancelQuantity;
	}

	public long getBCancelQuantity() {
		return bCancelQuantity;
	}

	public void setECancelQuantity(long eCancelQuantity) {
		this.eCancelQuantity = eCancelQuantity;
	}

	public long getECancelQuantity() {
		return eCancelQuantity;
	}

	public void setBLostQuantity(long bLostQuantity) {
		this.bLostQuantity = bLostQuantity;
	}

	public long getBLostQuantity() {
		return bLostQuantity;
	}

	public void setELostQuantity(long eLostQuantity) {
		this.eLostQuantity = eLostQuantity;
	}

	public long getELostQuantity() {
		return eLostQuantity;
	}

	/**
	 * Start and end serial numbers are kept as strings, so any ordering or range check on them is
	 * textual unless a caller parses them; this class does neither.
	 */
	public void setStartSerialNo(String startSerialNo) {
		this.startSerialNo = StringUtils.rightTrim(startSerialNo);
	}

	public String getStartSerialNo() {
		return startSerialNo;
	}

	public void setEndSerialNo(String endSerialNo) {
		this.endSerialNo = StringUtils.rightTrim(endSerialNo);
	}

	public String getEndSerialNo() {
		return endSerialNo;
	}

	/**
	 * quantity is independent of startSerialNo and endSerialNo here, and nothing recomputes it
	 * when the range changes.
	 */
	public void setQuantity(long quantity) {
		this.quantity = quantity;
	}

	public long getQuantity() {
		return quantity;
	}

	/**
	 * comName and comCode are set separately, and nothing keeps a name in step with its code.
	 */
	public void setComName(String comName) {
		this.comName = StringUtils.rightTrim(comName);
	}

	public String getComName() {
		return comName;
	}

	

}
