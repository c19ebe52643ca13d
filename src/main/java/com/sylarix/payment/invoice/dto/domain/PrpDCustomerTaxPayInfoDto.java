/*
 * Concrete customer tax-info DTO that inherits every field and right-trimming setter from its
 * base.
 */
package com.sylarix.payment.invoice.dto.domain;

import java.io.Serializable;

/**
 * PRPDCUSTOMERTAXPAYINFO(PrpDCustomerTaxPayInfo)
 * <p>Description: 客户纳税信息</p>
 */
public class PrpDCustomerTaxPayInfoDto extends PrpDCustomerTaxPayInfoDtoBase
		implements Serializable {


	private static final long serialVersionUID = 1L;


}
