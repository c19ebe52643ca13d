/*
 * One locked-data row of the response. All fields and accessors come from
 * CIJQPayRefRes_LockedDataDtoBase, and this class adds only a serialization version.
 */
package com.sylarix.claimjq.payref.dto.domain;

import java.io.Serializable;

/**
 * <p>Title:CI交强险理赔支付账号退回接口 Response_LockedData.dto</p>
 * <p>Description:CI交强险理赔支付账号退回接口 Response_LockedData</p>
 *
 */

public class CIJQPayRefRes_LockedDataDto extends CIJQPayRefRes_LockedDataDtoBase implements
		Serializable {

	/**
	 * Fixed version, so serialized rows stay compatible only while the base class layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

}
