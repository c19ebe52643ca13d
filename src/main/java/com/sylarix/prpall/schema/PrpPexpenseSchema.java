package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpPexpense. The price-tax separation of history data only passes it on and reads none of its columns.
 */
public class PrpPexpenseSchema implements Serializable {
}
