package com.sylarix.prpall.blsvr.cb;

import java.util.Vector;

/**
 * A list of PrpCcoinsOrigin rows: loaded by a WHERE condition, read by index, written back with save.
 */
public class BLPrpCcoinsOrigin {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

}
