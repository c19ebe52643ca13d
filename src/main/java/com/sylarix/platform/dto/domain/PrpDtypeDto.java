package com.sylarix.platform.dto.domain;

/**
 * The platform view of a code type: the same row as the function one, so it extends it.
 */
public class PrpDtypeDto extends com.sylarix.function.insutil.dto.domain.PrpDtypeDto
{
}
