/*
 * Adds no members; its constructor only applies the VsStatusTransDtoBase defaults.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsStatusTransDto extends VsStatusTransDtoBase implements Serializable {
  public VsStatusTransDto() {
    super();
  }
}
