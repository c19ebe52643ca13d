/*
 * Declares the remote claim service contract: a payment-reference request taking a request DTO,
 * and a lookup of claim demand records by branch code, agent code and ins.
 */
package com.sylarix.ws.ciclaimjqservice;

import com.sylarix.claimjq.payref.dto.domain.CIJQPayRefResponseOutData;
import com.sylarix.common_claim.dto.domain.CIClaimDemandDto;
import com.sylarix.common_claim.dto.domain.CIPayRefRequestInDto;

import java.util.ArrayList;

public interface CIClaimJQService {
	
	public CIJQPayRefResponseOutData payRefRequest(
			CIPayRefRequestInDto ciPayRefRequestInDto);
	
	public ArrayList<CIClaimDemandDto> findCIClaimDemandDtoList(String branchcode, String agentcode, String ins);
}
