package com.sylarix.platform.dto.domain;

/**
 * The platform view of a company: the same row as the function one, so it extends it.
 */
public class PrpDcompanyDto extends com.sylarix.function.insutil.dto.domain.PrpDcompanyDto
{
}
