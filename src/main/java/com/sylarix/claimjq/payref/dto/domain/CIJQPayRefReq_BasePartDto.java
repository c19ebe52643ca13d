/*
 * The concrete business-data block of the request. It adds no fields or methods of its own, so all
 * state and accessors come from CIJQPayRefReq_BasePartDtoBase.
 */
package com.sylarix.claimjq.payref.dto.domain;

import java.io.Serializable;

/**
 * <p>Title:CI交强险理赔支付账号退回接口_业务数据.dto</p>
 * <p>Description:CI交强险理赔支付账号退回接口_业务数据</p>
 *
 */

public class CIJQPayRefReq_BasePartDto extends CIJQPayRefReq_BasePartDtoBase implements
		Serializable {

	/**
	 * This is a fixed serialization version, so serialized forms stay compatible only while the
	 * inherited field layout is unchanged.
	 */
	private static final long serialVersionUID = 1L;

}
