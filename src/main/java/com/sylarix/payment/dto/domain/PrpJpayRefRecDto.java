/*
 * Serializable bean adding nothing to PrpJpayRefRecDtoBase; its no-argument constructor just calls
 * the parent's.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class PrpJpayRefRecDto extends PrpJpayRefRecDtoBase implements Serializable {
	
	private static final long serialVersionUID = 1L;
	

    public PrpJpayRefRecDto() {
        super();
    }
    
}
