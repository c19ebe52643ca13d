/*
 * Adds no fields or methods of its own; it only declares its own serialVersionUID.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

/**
 * <p>Description: 赔款/费用给付结算表 </p>
 */
public class PrpJpayRefMainDCDto extends PrpJpayRefMainDCDtoBase implements Serializable {

  private static final long serialVersionUID = 1L;

  public PrpJpayRefMainDCDto() {
  }

}
