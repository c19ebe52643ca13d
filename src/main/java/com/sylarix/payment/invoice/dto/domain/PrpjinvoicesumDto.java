/*
 * Adds nothing to PrpjinvoicesumDtoBase except a fixed serialVersionUID.
 */
package com.sylarix.payment.invoice.dto.domain;

import java.io.Serializable;

public class PrpjinvoicesumDto extends PrpjinvoicesumDtoBase implements
		Serializable {

	private static final long serialVersionUID = 1L;
}
