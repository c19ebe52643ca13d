/*
 * Adds no members; construction only applies the VsSettleDtoBase defaults.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsSettleDto extends VsSettleDtoBase implements Serializable{
  public VsSettleDto() {
    super();
  }
}
