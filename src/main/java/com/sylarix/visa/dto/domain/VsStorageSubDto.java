/*
 * Concrete subclass that inherits every field and accessor of VsStorageSubDtoBase and adds none.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

@SuppressWarnings({"unchecked","rawtypes","serial"})

public class VsStorageSubDto extends VsStorageSubDtoBase implements Serializable{
	
	public VsStorageSubDto() {
	}
	
	
}
