/*
 * Serializable subclass that only adds a no-argument constructor to UtiPseleDtoBase.
 */
package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

public class UtiPseleDto extends UtiPseleDtoBase implements Serializable {

    public UtiPseleDto() {
        super();
    }

}
