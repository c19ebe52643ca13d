/*
 * Serializable subclass that only adds a no-argument constructor to UtiTtyRecordDtoBase.
 */
package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

public class UtiTtyRecordDto extends UtiTtyRecordDtoBase implements Serializable {

    public UtiTtyRecordDto() {
        super();
    }

}
