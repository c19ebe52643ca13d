/*
 * Pins down how DateTime parses text at a given precision (13 prints a date, 16 adds seconds, 17
 * adds milliseconds, as the expected strings show). It also covers day and month arithmetic, empty
 * values and the refusal of impossible dates, plus the page-count rounding of PageRecord.
 */
package com.sylarix.sysframework.common.datatype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class DateTimeTest
{
    @Test
    public void parsesUnpaddedDateAndShiftsByDays()
    {
        // the quarter-end idiom of the invoice facades: new DateTime(year + "-2-1", 13).addDay(-1)
        assertEquals("2008-02-29", new DateTime("2008" + "-3-1", 13).addDay(-1).toString());
        assertEquals("2009-01-01", new DateTime("2008-12-31", 13).addDay(1).toString());
    }

    @Test
    public void oneArgumentFormKeepsThePrecisionOfTheText()
    {
        // Without a precision argument the constructor takes it from the text: text with a time
        // prints back with seconds, and a bare date prints without one.
        assertEquals("2008-09-17 13:51:12", new DateTime("2008-09-17 13:51:12").toString());
        assertEquals("2008-09-17", new DateTime("2008-09-17").toString());
    }

    @Test
    public void typeCutsFieldsBeyondThePrecision()
    {
        DateTime day = new DateTime("2008-09-17 13:51:12", 13);
        assertEquals("2008-09-17", day.toString());
        // Printing at 16 widens the output, but the time stays zero, so the fields were cut when
        // the value was built, not when it was printed.
        assertEquals("2008-09-17 00:00:00", day.toString(16));
        assertEquals("2008-09-17 00:00:00", new DateTime("2008-09-17", 16).toString());
        assertEquals("2008-09-17 13:51:12.345", new DateTime("2008-09-17 13:51:12.345", 17).toString());
    }

    @Test
    public void millisecondPrecisionSurvivesAsJavaDate()
    {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // SimpleDateFormat formats the DateTime as a Date, and the millisecond field must match
        // the source Date; at precision 16 the seconds still match.
        assertEquals(format.format(now), format.format(new DateTime(now, 17)));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now), new DateTime(now, 16).toString());
    }

    @Test
    public void emptyValuesPrintEmpty()
    {
        // An empty DateTime, null or blank text, and a copy of an empty value all print as the
        // empty string, at any precision.
        assertEquals("", new DateTime().toString());
        assertEquals("", new DateTime((String) null, 13).toString());
        assertEquals("", new DateTime(" ").toString());
        assertEquals("", new DateTime(new DateTime(), 16).toString(13));
    }

    @Test
    public void addMonthClampsToTheMonthEnd()
    {
        // One month after the last day of January lands on the last day of February instead of
        // overflowing into March.
        assertEquals("2008-02-29", new DateTime("2008-01-31", 13).addMonth(1).toString());
    }

    @Test
    public void invalidDatesAreRefused()
    {
        try {
            // Both a day the month does not have and text that is no date must throw
            // IllegalArgumentException; fail() flags a constructor that accepts them.
            new DateTime("2008-02-30", 13);
            fail();
        } catch (IllegalArgumentException e) {
        }
        try {
            new DateTime("abc");
            fail();
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void totalPageCountRoundsUp()
    {
        // 21 records at 10 per page need 3 pages, and 20 need exactly 2; with zeros in the other
        // count positions the expected answer is still 1, not a division error.
        assertEquals(3, new PageRecord(21, 1, 1, 10, null).getTotalPageCount());
        assertEquals(2, new PageRecord(20, 1, 1, 10, null).getTotalPageCount());
        assertEquals(1, new PageRecord(5, 0, 1, 0, null).getTotalPageCount());
    }
}
