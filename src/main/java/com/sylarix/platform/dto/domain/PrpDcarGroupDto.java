package com.sylarix.platform.dto.domain;

import java.io.Serializable;

/**
 * Car group data object. No caller reads or sets a field, so it holds none.
 */
public class PrpDcarGroupDto implements Serializable
{
}
