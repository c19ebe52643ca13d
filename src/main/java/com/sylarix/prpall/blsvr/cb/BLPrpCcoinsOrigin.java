package com.sylarix.prpall.blsvr.cb;

import java.util.Vector;

/**
 * A list of PrpCcoinsOrigin rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCcoinsOrigin {

    private Vector schemas = new Vector();
}
