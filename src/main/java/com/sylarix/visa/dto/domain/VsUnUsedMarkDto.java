/*
 * Concrete subclass that inherits every field and accessor of VsUnUsedMarkDtoBase and adds none.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

@SuppressWarnings({"unchecked","rawtypes","serial"})

public class VsUnUsedMarkDto extends VsUnUsedMarkDtoBase implements Serializable{
	
	public VsUnUsedMarkDto() {
	}
	
	
}
