/*
 * A serializable bill details DTO that adds nothing to its base except its own serialVersionUID.
 */
package com.sylarix.subrogation.dto.domain;

import java.io.Serializable;

public class PrpJSrgBillDetailsDto extends PrpJSrgBillDetailsDtoBase implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    public PrpJSrgBillDetailsDto()
    {
    }
    
}
