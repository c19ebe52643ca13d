package com.sylarix.indiv.ci.blsvr;

import java.util.Vector;

/**
 * A list of CIInsureDemand rows: loaded by a WHERE condition, read by index, written back with save.
 */
public class BLCIInsureDemand {

    private Vector schemas = new Vector();

}
