/*
 * Extends the invoice header record with display details that PrpjinvoicemainDtoBase does not
 * hold: applicant and insured names, their addresses and phones, and the invoice type's name. Each
 * field is a plain get/set pair with no link to the inherited fields.
 */
package com.sylarix.payment.invoice.dto.domain;

import java.io.Serializable;

public class PrpjinvoicemainDto extends PrpjinvoicemainDtoBase implements
		Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the inherited fields, which start as empty strings and are right-trimmed on set,
	 * these start as null and the setters store values exactly as passed, so readers must handle
	 * null.
	 */
	private String appliName;
	private String insuredName;

	private String appliNameAddress;
	private String appliNamePhone;
	private String insuredNameAddress;
	private String insuredNamePhone;

	private String invoiceTypeName;

	public String getAppliName() {
		return appliName;
	}

	public void setAppliName(String appliName) {
		this.appliName = appliName;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getAppliNameAddress() {
		return appliNameAddress;
	}

	public void setAppliNameAddress(String appliNameAddress) {
		this.appliNameAddress = appliNameAddress;
	}

	public String getAppliNamePhone() {
		return appliNamePhone;
	}

	public void setAppliNamePhone(String appliNamePhone) {
		this.appliNamePhone = appliNamePhone;
	}

	public String getInsuredNameAddress() {
		return insuredNameAddress;
	}

	public void setInsuredNameAddress(String insuredNameAddress) {
		this.insuredNameAddress = insuredNameAddress;
	}

	public String getInsuredNamePhone() {
		return insuredNamePhone;
	}

	public void setInsuredNamePhone(String insuredNamePhone) {
		this.insuredNamePhone = insuredNamePhone;
	}

	public String getInvoiceTypeName() {
		return invoiceTypeName;
	}

	public void setInvoiceTypeName(String invoiceTypeName) {
		this.invoiceTypeName = invoiceTypeName;
	}
}
