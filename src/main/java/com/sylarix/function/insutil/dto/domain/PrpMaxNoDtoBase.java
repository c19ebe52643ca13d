package com.sylarix.function.insutil.dto.domain;

import java.io.Serializable;

/**
 * Base of PrpMaxNoDto. No caller reads or sets a field, so it holds none.
 */
public class PrpMaxNoDtoBase implements Serializable
{
}
