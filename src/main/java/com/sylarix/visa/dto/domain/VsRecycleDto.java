/*
 * Declares no fields of its own; its state lives in VsRecycleDtoBase.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsRecycleDto extends VsRecycleDtoBase implements Serializable 
{
    //构造函数
    public VsRecycleDto()
    {
    }
}
