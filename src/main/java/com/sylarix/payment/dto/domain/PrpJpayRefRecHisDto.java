/*
 * Serializable bean adding nothing to PrpJpayRefRecHisDtoBase; its constructor only delegates to
 * the parent's.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class PrpJpayRefRecHisDto extends PrpJpayRefRecHisDtoBase implements Serializable {
	
	private static final long serialVersionUID = 1L;

    public PrpJpayRefRecHisDto() {
        super();
	}
	
}
