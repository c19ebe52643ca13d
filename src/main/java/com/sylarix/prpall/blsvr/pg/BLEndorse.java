package com.sylarix.prpall.blsvr.pg;

import com.sylarix.utility.database.DbPool;

/**
 * One endorsement as the CI platform calls need it: its head rows.
 */
public class BLEndorse {

    private BLPrpPhead blPrpPhead = new BLPrpPhead();

    /** Loads the endorsement's head. */
    public void getData(DbPool dbpool, String iEndorseNo) throws Exception {
        blPrpPhead.getData(dbpool, iEndorseNo);
    }

    public BLPrpPhead getBLPrpPhead() {
        return blPrpPhead;
    }
}
