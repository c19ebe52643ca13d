/*
 * Extends VsAccountDtoBase with a tracking record's own fields. It redeclares flag and remark, so
 * their accessors here read and write this class's fields instead of the inherited ones. Unlike
 * the base beans, these setters store arguments untrimmed, and most fields start as null.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;

import java.io.Serializable;

public class VsVisaTrackDto extends VsAccountDtoBase implements Serializable{

	/**
	 * @return the providertime
	 */
	public DateTime getProvidertime() {
		// Returns the stored reference; the field starts as a fresh DateTime, unlike the other
		// fields here.
		return providertime;
	}
	/**
	 * @param providertime the providertime to set
	 */
	public void setProvidertime(DateTime providertime) {
		this.providertime = providertime;
	}
	/**
	 * No String field here has an initializer, so each getter returns null until set; only
	 * providertime starts with a DateTime instance.
	 */
	private String centercode; 
	private String flag;  
	private String visacode;
	private String visaname;
	private String providercode;
	private String providername;
	private DateTime providertime = new DateTime();
	private String acceptercomcode;
	private String acceptername; 
	private String statno; 
	private String endno; 
	private String remark; 
	
	public String getCentercode() {
		return centercode;
	}
	public void setCentercode(String centercode) {
		this.centercode = centercode;
	}
	/**
	 * @return the flag
	 */
	@Override
	public String getFlag() {
		// Reads the flag field of this class, not any state VsAccountDtoBase keeps; setFlag below
		// writes the same field.
		return flag;
	}
	/**
	 * @param flag the flag to set
	 */
	@Override
	public void setFlag(String flag) {
		// Plain assignment with no rightTrim and no call to the superclass setter, so null and
		// trailing spaces are stored as given.
		this.flag = flag;
	}
	public String getVisacode() {
		return visacode;
	}
	public void setVisacode(String visacode) {
		this.visacode = visacode;
	}
	public String getVisaname() {
		return visaname;
	}
	public void setVisaname(String visaname) {
		this.visaname = visaname;
	}
	public String getProvidercode() {
		return providercode;
	}
	public void setProvidercode(String providercode) {
		this.providercode = providercode;
	}
	public String getProvidername() {
		return providername;
	}
	public void setProvidername(String providername) {
		this.providername = providername;
	}
	
	public String getAcceptercomcode() {
		return acceptercomcode;
	}
	public void setAcceptercomcode(String acceptercomcode) {
		this.acceptercomcode = acceptercomcode;
	}
	public String getAcceptername() {
		return acceptername;
	}
	public void setAcceptername(String acceptername) {
		this.acceptername = acceptername;
	}
	public String getStatno() {
		return statno;
	}
	public void setStatno(String statno) {
		this.statno = statno;
	}
	public String getEndno() {
		return endno;
	}
	public void setEndno(String endno) {
		this.endno = endno;
	}
	/**
	 * @return the remark
	 */
	@Override
	public String getRemark() {
		// Same pattern as flag: the remark returned is the one set through this class's setRemark.
		return remark;
	}
	/**
	 * @param remark the remark to set
	 */
	@Override
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
	
}
