/*
 * Adds serializability to the inherited base-part fields, accessors and empty defaults, changing
 * nothing.
 */
package com.sylarix.claimsy.payref.dto.domain;

import java.io.Serializable;

/**
 * 赔款缴付锁定请求	PayRefReq的BasePart的部分内容
 */
public class CISYPayRefReq_BasePartDto extends CISYPayRefReq_BasePartDtoBase
        implements Serializable {
    private static final long serialVersionUID = 1L;
}
