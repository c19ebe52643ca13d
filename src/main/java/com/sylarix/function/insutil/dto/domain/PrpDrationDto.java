package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

/**
 * PrpDration data object. No caller reads or sets a field, so it holds none.
 */
public class PrpDrationDto implements Serializable
{
}
