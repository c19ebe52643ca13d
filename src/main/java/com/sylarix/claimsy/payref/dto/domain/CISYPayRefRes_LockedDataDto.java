/*
 * Serializable locked-data entry; every field and accessor is inherited from its base class as is.
 */
package com.sylarix.claimsy.payref.dto.domain;

import java.io.Serializable;

/**
 * 赔款缴付锁定响应	PayRefRes的LockedData的部分内容
 */
public class CISYPayRefRes_LockedDataDto extends CISYPayRefRes_LockedDataDtoBase
        implements Serializable {
    private static final long serialVersionUID = 1L;
}
