/*
 * Serializable grant record whose fields and accessors come from PrpGrantDtoBase.
 */
package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

public class PrpGrantDto extends PrpGrantDtoBase implements Serializable {
	

}
