/*
 * Adds nothing to VsRecyclesubDtoBase; its constructor only applies the base defaults.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsRecyclesubDto extends VsRecyclesubDtoBase implements Serializable{
  
  public VsRecyclesubDto() {
    super();
  }
}
