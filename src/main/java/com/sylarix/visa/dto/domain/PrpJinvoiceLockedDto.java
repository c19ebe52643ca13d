/*
 * A concrete subclass that adds only its own serialVersionUID and a no-argument constructor.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class PrpJinvoiceLockedDto extends PrpJinvoiceLockedDtoBase implements Serializable {
	private static final long serialVersionUID = 1L;

	public PrpJinvoiceLockedDto() {
    }

}
