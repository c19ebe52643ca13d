/*
 * A concrete subclass that adds only a public no-argument constructor.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsAgHandOverDto extends VsAgHandOverDtoBase implements Serializable {
    public VsAgHandOverDto() {
    }

}
