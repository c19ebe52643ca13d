/*
 * Checks two SqlUtils helpers that build condition text: dropping a trailing ORDER BY for count
 * queries, and appending AND clauses only for non-blank values.
 */
package com.sylarix.sysframework.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SqlUtilsTest
{
    @Test
    public void countConditionsDropOnlyTheTrailingOrderBy()
    {
        assertEquals("1=1 AND a='x'", SqlUtils.getWherePartForGetCount("1=1 AND a='x' Order By a, b"));
        // This ORDER BY sits inside parentheses and is not trailing, so the text must come back
        // unchanged.
        String inner = "a IN (SELECT a FROM t ORDER BY a) AND b='1'";
        assertEquals(inner, SqlUtils.getWherePartForGetCount(inner));
    }

    @Test
    public void conditionsSkipBlankValues()
    {
        assertEquals("", SqlUtils.convertString("UnitCode", ""));
        // The single quote is doubled inside the literal, and the unpadded date is padded to fit
        // the to_date mask.
        assertEquals(" AND UnitCode='A''1'", SqlUtils.convertString("UnitCode", "A'1"));
        assertEquals(" AND a.payrefDate=to_date('2008-09-01','yyyy-mm-dd')",
                SqlUtils.convertDate("a.payrefDate", "2008-9-1"));
    }
}
