/*
 * Declares no fields of its own; all state and defaults come from VsProvideSubDtoBase.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsProvideSubDto extends VsProvideSubDtoBase implements Serializable 
{
    //构造函数
    public VsProvideSubDto()
    {
    }
}
