/*
 * Serializable subclass of PrpJBillConfigDtoBase whose serialVersionUID is its class name's hash
 * code.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class PrpJBillConfigDto extends PrpJBillConfigDtoBase implements Serializable
{
	private static final long serialVersionUID = PrpJBillConfigDto.class.getName().hashCode();
}
