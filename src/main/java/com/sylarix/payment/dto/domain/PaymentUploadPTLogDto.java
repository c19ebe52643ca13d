/*
 * Serializable subclass of PaymentUploadPTLogDtoBase that only fixes serialVersionUID at 1.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class PaymentUploadPTLogDto extends PaymentUploadPTLogDtoBase implements Serializable
{
	private static final long serialVersionUID = 1L;
}
