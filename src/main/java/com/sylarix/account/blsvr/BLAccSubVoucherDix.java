/*
 * Holds AccSubVoucherDix schemas in the order setArr added them, and writes each one as a new row
 * through a single DBAccSubVoucherDix that is reused for every element.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVoucherDix;
import com.sylarix.account.schema.AccSubVoucherDixSchema;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of AccSubVoucherDix rows: loaded by a WHERE condition, read by index, written back with save.
 */
public class BLAccSubVoucherDix {

    /**
     * This is a raw Vector whose elements are cast on each read, so getArr throws
     * ArrayIndexOutOfBoundsException for an index outside 0 to getSize()-1.
     */
    private Vector schemas = new Vector();

    public void setArr(AccSubVoucherDixSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public AccSubVoucherDixSchema getArr(int index) throws Exception {
        return (AccSubVoucherDixSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccSubVoucherDix db = new DBAccSubVoucherDix();
        for (int i = 0; i < schemas.size(); i++) {
            // The same DB object is re-pointed at each schema in turn; if one insert throws, the
            // loop stops and later rows are not written.
            db.setSchema((AccSubVoucherDixSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }
}
