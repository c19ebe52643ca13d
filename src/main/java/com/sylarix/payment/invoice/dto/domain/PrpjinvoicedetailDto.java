/*
 * Extends the invoice detail base with its own billingDate field, initialised to a new DateTime.
 * The overriding getter and setter read and write this field whenever they are called on an
 * instance of this class.
 */
package com.sylarix.payment.invoice.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;

import java.io.Serializable;

/**
 * <p>Description: 电子发票chengshou表</p>
 */
public class PrpjinvoicedetailDto extends PrpjinvoicedetailDtoBase implements
		Serializable {

	private static final long serialVersionUID = 1L;
	
	private DateTime billingDate=new DateTime();
	
	@Override
	public DateTime getBillingDate() {
		return billingDate;
	}

	@Override
	public void setBillingDate(DateTime billingDate) {
		this.billingDate = billingDate;
	}
}
