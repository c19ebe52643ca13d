/*
 * One pay-detail row of the request. All fields and accessors are inherited from
 * CIJQPayRefReq_PayDataDtoBase, and this class adds only a serialization version.
 */
package com.sylarix.claimjq.payref.dto.domain;

import java.io.Serializable;

/**
 * <p>Title:CI交强险理赔支付账号退回接口_支付明细.dto</p>
 * <p>Description:CI交强险理赔支付账号退回接口_支付明细</p>
 *
 */

public class CIJQPayRefReq_PayDataDto extends CIJQPayRefReq_PayDataDtoBase implements
		Serializable {

	/**
	 * Fixed version, so serialized rows stay compatible only while the base class layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

}
