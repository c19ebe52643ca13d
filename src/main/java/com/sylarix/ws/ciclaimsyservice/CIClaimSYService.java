/*
 * Declares the remote service contract, with a single payment-reference request that returns its
 * response DTO.
 */
package com.sylarix.ws.ciclaimsyservice;

import com.sylarix.claimsy.payref.dto.domain.CISYPayRefResponseOutData;
import com.sylarix.common_claim.dto.domain.CIPayRefRequestInDto;

public interface CIClaimSYService {

	public CISYPayRefResponseOutData payRefRequest(
			CIPayRefRequestInDto ciPayRefRequestInDto);
}
