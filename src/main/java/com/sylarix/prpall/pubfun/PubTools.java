package com.sylarix.prpall.pubfun;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shared helpers of the policy system: exchange rates, dates and accounting periods.
 */
public class PubTools {

    /**
     * The rate from iBaseCurrency to iExchCurrency on iDate (yyyy-MM-dd, a longer text is cut to
     * its date): the PrpDexch row with the latest ExchDate not after that day. The same currency
     * gives 1; a pair without a rate is an error.
     */
    public static double getExchangeRate(DbPool dbpool, String iBaseCurrency, String iExchCurrency, String iDate)
            throws Exception {
        if (iBaseCurrency.equals(iExchCurrency)) {
            return 1;
        }
        String date = iDate == null || iDate.length() < 10 ? new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                : iDate.substring(0, 10);
        dbpool.prepareStatement("SELECT ExchRate FROM PrpDexch WHERE BaseCurrency = ? AND ExchCurrency = ?"
                + " AND ExchDate <= ? ORDER BY ExchDate DESC");
        dbpool.setString(1, iBaseCurrency);
        dbpool.setString(2, iExchCurrency);
        dbpool.setString(3, date);
        ResultSet rs = dbpool.executePreparedQuery();
        try {
            if (rs.next()) {
                return rs.getDouble(1);
            }
        } finally {
            rs.close();
            dbpool.closePreparedStatement();
        }
        throw new Exception("No exchange rate from " + iBaseCurrency + " to " + iExchCurrency + " on " + date);
    }

    /** As getExchangeRate(DbPool, ...), on a pool of its own (DDCCDATASOURCE). */
    public static double getExchangeRate(String iBaseCurrency, String iExchCurrency, String iDate) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return getExchangeRate(dbpool, iBaseCurrency, iExchCurrency, iDate);
        } finally {
            dbpool.close();
        }
    }

    /**
     * Checks a certificate's dates (yyyy-MM-dd): true, the error case, when its cover starts on a
     * working day before the working day it was entered on, that is, it was entered backdated.
     */
    public static boolean getWorkingDate(String iInputDate, String iStartDate) throws Exception {
        return workingDay(parse(iStartDate)).before(workingDay(parse(iInputDate)));
    }

    /** Compares two dates given as yyyy-MM-dd (a longer text is cut to its date): -1, 0 or 1. */
    public static int compareDate(String iDate1, String iDate2) throws Exception {
        int c = parse(iDate1).compareTo(parse(iDate2));
        return c < 0 ? -1 : (c > 0 ? 1 : 0);
    }

    /**
     * The period yyyyMM iMonths months before a date. iType 1: the date is yyyy-MM-dd; otherwise
     * it is a period yyyyMM.
     */
    public String getPreYearMonth(String iDate, String iType, int iMonths) throws Exception {
        Calendar c = Calendar.getInstance();
        c.clear();
        if ("1".equals(iType)) {
            c.setTime(parse(iDate));
        } else {
            c.set(Integer.parseInt(iDate.substring(0, 4)), Integer.parseInt(iDate.substring(4, 6)) - 1, 1);
        }
        c.add(Calendar.MONTH, -iMonths);
        return new SimpleDateFormat("yyyyMM").format(c.getTime());
    }

    /** The period yyyyMM before the given one. */
    public String GeneratePreYearMonth(String iYearMonth) throws Exception {
        return getPreYearMonth(iYearMonth, "0", 1);
    }

    private static Date parse(String iDate) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        return f.parse(iDate.trim().substring(0, 10));
    }

    private static Date workingDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTime();
    }
}
