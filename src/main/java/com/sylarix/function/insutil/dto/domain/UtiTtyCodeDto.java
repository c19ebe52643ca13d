/*
 * Serializable subclass that only adds a no-argument constructor to UtiTtyCodeDtoBase.
 */
package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

public class UtiTtyCodeDto extends UtiTtyCodeDtoBase implements Serializable {

    public UtiTtyCodeDto() {
        super();
    }

}
