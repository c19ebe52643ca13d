/*
 * Adds nothing beyond its base; all fields and accessors come from VsInvoiceLevelDtoBase.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class VsInvoiceLevelDto extends VsInvoiceLevelDtoBase implements Serializable 
{
    private static final long serialVersionUID = 1L;

    /** Default Constructor */
    public VsInvoiceLevelDto()
    {
    }

}
