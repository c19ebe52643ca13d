/*
 * Checks the helpers Str, ChgDate and Money, one behaviour per test, by comparing fixed inputs
 * with the text or numbers expected back.
 */
package com.sylarix.utility.string;

import static org.junit.Assert.assertEquals;

import com.sylarix.sysframework.common.datatype.DateTime;

import org.junit.Test;

public class StrTest
{
    @Test
    public void roundIsHalfUpOnTheDecimalValue()
    {
        // As a double, 2.675 is stored just below 2.675, yet 2.68 is expected, so rounding must
        // work on the decimal value. The case of -1.005 becoming -1.01 shows that halves go away
        // from zero.
        assertEquals(2.68, Str.round(2.675, 2), 0);
        assertEquals(-1.01, Str.round(-1.005, 2), 0);
        assertEquals(3.0, Str.round(2.5, 0), 0);
    }

    @Test
    public void rightTrimStripsOnlyTrailingBlanksAndMakesNullEmpty()
    {
        assertEquals("  AB", Str.rightTrim("  AB   "));
        assertEquals("", Str.rightTrim(null));
    }

    @Test
    public void splitKeepsEmptyPieces()
    {
        // bank/account/nature: the third piece is read even when empty
        String[] pieces = Str.split("0102/6222//", "/");
        // Unlike String.split, which drops trailing empty strings, both empty pieces after 6222
        // are kept, giving four.
        assertEquals(4, pieces.length);
        assertEquals("6222", pieces[1]);
        assertEquals("", pieces[2]);
    }

    @Test
    public void convertStringSkipsBlankValuesAndQuotes()
    {
        // A blank value yields no condition at all. A quote in the value is doubled inside the
        // quoted literal.
        assertEquals("", Str.convertString("ComCode", " ", "="));
        assertEquals(" AND ComCode='O''1'", Str.convertString("ComCode", "O'1", "="));
        assertEquals(" AND Currency2<>'CNY'", Str.convertString("Currency2", "CNY", "<>"));
    }

    @Test
    public void newStringPadsAndIgnoresNegativeCounts()
    {
        assertEquals("000", Str.newString("0", 3));
        // A negative count gives the empty string rather than an error.
        assertEquals("", Str.newString("0", -1));
    }

    @Test
    public void chgDateNormalisesDateStrings()
    {
        ChgDate chgDate = new ChgDate();
        // Month and day are padded to two digits and any time part is cut off. Null gives the
        // empty string, and text that is not a date comes back unchanged.
        assertEquals("2008-09-01", chgDate.toFormat("2008-9-1"));
        assertEquals("2008-09-17", chgDate.toFormat("2008-09-17 00:00:00.0"));
        assertEquals("", chgDate.toFormat(null));
        assertEquals("n/a", chgDate.toFormat("n/a"));
    }

    @Test
    public void chgDateToStringReadsMmAsMonth()
    {
        ChgDate chgDate = new ChgDate();
        DateTime date = new DateTime("2008-09-17 13:51:12", 16);
        assertEquals("2008-09-17", chgDate.toString(date, "yyyy-mm-dd"));
        assertEquals("2008-09-17 13:51:12", chgDate.toString(date, "yyyy-mm-dd hh24:mi:ss"));
        // A DateTime built with no arguments formats as the empty string.
        assertEquals("", chgDate.toString(new DateTime(), "yyyy-mm-dd"));
    }

    @Test
    public void moneyInAccountingForm()
    {
        assertEquals("1,234,567.50", new Money().toAccount("1234567.5"));
        // 1.005 rounds up to 1.01, and 1.2E7, as Double.toString writes it, is read as twelve
        // million. An empty amount gives 0.00.
        assertEquals("1.01", new Money().toAccount("1.005"));
        assertEquals("12,000,000.00", new Money().toAccount(String.valueOf(1.2E7)));
        assertEquals("0.00", new Money().toAccount(""));
    }
}
