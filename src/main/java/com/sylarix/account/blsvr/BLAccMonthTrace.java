package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.schema.AccMonthTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of AccMonthTrace rows: loaded by a WHERE condition and read by index.
 */
public class BLAccMonthTrace {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public AccMonthTraceSchema getArr(int index) throws Exception {
        return (AccMonthTraceSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of AccMonthTrace that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBAccMonthTrace db = new DBAccMonthTrace();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccMonthTrace.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM AccMonthTrace WHERE " + iWherePart);
    }

    /** yyyyMM to yyyy-MM-01. */
    public String getMonthFirstDay(String iYearMonth) throws Exception {
        if (iYearMonth == null || iYearMonth.trim().length() != 6) {
            throw new com.sylarix.utility.error.UserException(-98, -1167, "BLAccMonthTrace.getMonthFirstDay", iYearMonth);
        }
        return iYearMonth.substring(0, 4) + "-" + iYearMonth.substring(4, 6) + "-01";
    }

    /** yyyyMM to the last day of that month, yyyy-MM-dd. */
    public String getMonthEndDay(String iYearMonth) throws Exception {
        String first = getMonthFirstDay(iYearMonth);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(first.substring(0, 4)), Integer.parseInt(first.substring(5, 7)) - 1, 1);
        int last = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        return first.substring(0, 8) + last;
    }
}
