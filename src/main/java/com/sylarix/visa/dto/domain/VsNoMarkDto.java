/*
 * Declares no fields of its own; all state and defaults come from VsNoMarkDtoBase.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsNoMarkDto extends VsNoMarkDtoBase implements Serializable 
{
    //构造函数
    public VsNoMarkDto()
    {
    }
}
