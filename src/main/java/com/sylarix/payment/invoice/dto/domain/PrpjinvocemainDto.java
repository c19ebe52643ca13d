/*
 * Extends the electronic-invoice main record with a display name for the invoice type.
 */
package com.sylarix.payment.invoice.dto.domain;

import java.io.Serializable;

/**
 * PRPJINVOICEMAIN(Prpjinvocemain)
 * <p>Description: 电子发票主表</p>
 */
public class PrpjinvocemainDto extends PrpjinvocemainDtoBase implements
		Serializable {

	private static final long serialVersionUID = 1L;
	private String invoiceTypeName = "";	// 增值税专用发票类型
	
	public String getInvoiceTypeName(){
		return invoiceTypeName;
	}
	
	/**
	 * Stored as given, without the rightTrim that the base-class setters apply.
	 */
	public void setInvoiceTypeName(String invoiceTypeName){
		this.invoiceTypeName = invoiceTypeName;
	}

}
