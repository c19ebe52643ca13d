package com.sylarix.prpall.blsvr.cb;

import java.util.Vector;

/**
 * A list of PrpCcoinsDetailOrigin rows: loaded by a WHERE condition and read by index.
 */
public class BLPrpCcoinsDetailOrigin {

    private Vector schemas = new Vector();
}
