package com.sylarix.platform.dto.domain;

/**
 * The platform view of a risk: the same row as the function one, so it extends it.
 */
public class PrpDriskDto extends com.sylarix.function.insutil.dto.domain.PrpDriskDto
{
}
