/*
 * Holds seven string fields for a visa record (its code, serial number and status, plus a company
 * code, a user code, a user name and a date), each with a plain getter and setter, and a setSchema
 * that copies another instance. Values are stored and returned exactly as given, with no trimming
 * or formatting.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;


public class VsMarkOverSchema  implements Serializable{
	
	   /**
	    * A fixed serialVersionUID keeps earlier serialized instances readable only while this
	    * value stays the same and the fields remain compatible.
	    */
	   private static final long serialVersionUID = 1L;
	private String visaCode;
	private String visaSerialno;
	private String visaStatus;
	private String comCode;
	private String userCode;
	private String userName;
	private String userDate;
	
	/**
	 * Every field starts as an empty string instead of null. The setters do not check their
	 * argument, so null can still be stored later.
	 */
	public VsMarkOverSchema() {
		super();
		this.visaCode = "";
		this.visaSerialno = "";
		this.visaStatus = "";
		this.comCode = "";
		this.userCode = "";
		this.userName = "";
		this.userDate = "";
	}
	
	public String getVisaCode() {
		return visaCode;
	}
	public void setVisaCode(String visaCode) {
		this.visaCode = visaCode;
	}
	public String getVisaSerialno() {
		return visaSerialno;
	}
	public void setVisaSerialno(String visaSerialno) {
		this.visaSerialno = visaSerialno;
	}
	public String getVisaStatus() {
		return visaStatus;
	}
	
	/**
	 * Copies all seven fields from iSchema one by one through its getters, with no trimming or
	 * other change. A null iSchema throws NullPointerException before any field is assigned.
	 */
	public void setSchema(VsMarkOverSchema iSchema)
	   {
		this.visaCode                =iSchema.getVisaCode();
		this.visaSerialno                =iSchema.getVisaSerialno();
		this.visaStatus                =iSchema.getVisaStatus();
		this.comCode               = iSchema.getComCode();
		this.userCode           =iSchema.getUserCode();
		this.userName              =iSchema.getUserName();
		this.userDate                =iSchema.getUserDate();
	   }
	
	
	public void setVisaStatus(String visaStatus) {
		this.visaStatus = visaStatus;
	}
	public String getComCode() {
		return comCode;
	}
	public void setComCode(String comCode) {
		this.comCode = comCode;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserDate() {
		return userDate;
	}
	public void setUserDate(String userDate) {
		this.userDate = userDate;
	}
}
