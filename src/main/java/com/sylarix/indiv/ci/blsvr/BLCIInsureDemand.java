package com.sylarix.indiv.ci.blsvr;

import java.util.Vector;

/**
 * A list of CIInsureDemand rows: built row by row and written with save.
 */
public class BLCIInsureDemand {

    private Vector schemas = new Vector();
}
