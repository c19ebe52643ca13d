/*
 * Declares no fields of its own; all state and defaults come from VsPrinteryDtoBase.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsPrinteryDto extends VsPrinteryDtoBase implements Serializable 
{
    //构造函数
    public VsPrinteryDto()
    {
    }
}
