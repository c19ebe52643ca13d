package com.sylarix.utility.string;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Money formatting.
 */
public class Money
{
    public Money()
    {
    }

    /** An amount in accounting form, e.g. "1234567.5" gives "1,234,567.50"; blank counts as 0. */
    public String toAccount(String amount)
    {
        BigDecimal value = new BigDecimal(Str.chgStrZero(amount).trim()).setScale(2,
                BigDecimal.ROUND_HALF_UP);
        return new DecimalFormat("#,##0.00").format(value);
    }
}
