package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

/**
 * PrpDcarModel data object. No caller reads or sets a field, so it holds none.
 */
public class PrpDcarModelDto implements Serializable
{
}
