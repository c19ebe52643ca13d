/*
 * Serializable user-group record that adds nothing to the fields and accessors of PrpGroupDtoBase.
 */
package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

public class PrpGroupDto extends PrpGroupDtoBase implements Serializable {
	
}
