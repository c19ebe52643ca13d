/*
 * Serializable short-rate record whose fields and accessors all come from PrpDshortRateDtoBase.
 */
package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

public class PrpDshortRateDto extends PrpDshortRateDtoBase implements Serializable {
	

}
