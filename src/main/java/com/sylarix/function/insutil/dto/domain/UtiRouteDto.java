/*
 * Serializable subclass that only adds a no-argument constructor to UtiRouteDtoBase.
 */
package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

public class UtiRouteDto extends UtiRouteDtoBase implements Serializable {

    public UtiRouteDto() {
        super();
    }

}
