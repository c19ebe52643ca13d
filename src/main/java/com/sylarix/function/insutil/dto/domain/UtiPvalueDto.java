/*
 * Serializable subclass that only adds a no-argument constructor to UtiPvalueDtoBase.
 */
package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

public class UtiPvalueDto extends UtiPvalueDtoBase implements Serializable {

    public UtiPvalueDto() {
        super();
    }

}
