package com.sylarix.visa.dto.custom;

import java.io.Serializable;
import java.util.List;

/**
 * Groups one visa code and name with a list of company codes. The list is stored and returned by
 * reference, so later changes made by a caller show up here.
 */
public class ComConfigDto implements Serializable {

	private List comCodeList;
	private String visacode;
	private String visaname;
	/**
	 * @return the comCodeList
	 */
	public List getComCodeList() {
		return comCodeList;
	}
	/**
	 * @param comCodeList the comCodeList to set
	 */
	public void setComCodeList(List comCodeList) {
		this.comCodeList = comCodeList;
	}
	
	
	/**
	 * @return the visacode
	 */
	public String getVisacode() {
		return visacode;
	}
	/**
	 * @param visacode the visacode to set
	 */
	public void setVisacode(String visacode) {
		this.visacode = visacode;
	}
	/**
	 * @return the visaname
	 */
	public String getVisaname() {
		return visaname;
	}
	/**
	 * @param visaname the visaname to set
	 */
	public void setVisaname(String visaname) {
		this.visaname = visaname;
	}
}
