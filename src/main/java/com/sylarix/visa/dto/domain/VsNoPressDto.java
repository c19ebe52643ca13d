/*
 * Declares no fields of its own; all state and defaults come from VsNoPressDtoBase.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsNoPressDto extends VsNoPressDtoBase implements Serializable 
{
    //构造函数
    public VsNoPressDto()
    {
    }
}
