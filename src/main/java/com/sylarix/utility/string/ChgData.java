package com.sylarix.utility.string;

/**
 * Data conversion helper of the older modules.
 */
public class ChgData
{
    /** null or blank gives "0". */
    public static String chgStrZero(String s)
    {
        return Str.chgStrZero(s);
    }
}
