package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

/**
 * PrpDdeprecateRate data object. No caller reads or sets a field, so it holds none.
 */
public class PrpDdeprecateRateDto implements Serializable
{
}
