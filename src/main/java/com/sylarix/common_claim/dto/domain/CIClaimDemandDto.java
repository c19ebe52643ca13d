/*
 * Serializable concrete claim-demand type; its fields and accessors all come from the base class.
 */
package com.sylarix.common_claim.dto.domain;

import java.io.Serializable;

public class CIClaimDemandDto extends CIClaimDemandDtoBase implements Serializable {
	private static final long serialVersionUID = 1L;

}
