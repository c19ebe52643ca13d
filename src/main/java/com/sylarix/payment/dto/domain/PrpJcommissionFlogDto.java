/*
 * Serializable subclass of PrpJcommissionFlogDtoBase that only fixes serialVersionUID at 1.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class PrpJcommissionFlogDto extends PrpJcommissionFlogDtoBase implements Serializable
{
	private static final long serialVersionUID = 1L;
}
