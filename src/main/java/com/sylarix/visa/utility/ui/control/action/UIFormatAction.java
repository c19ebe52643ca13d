/*
 * Formats amounts and dates for display through static helpers; each call builds its own
 * formatter, so no formatter instance is shared between threads.
 */
package com.sylarix.visa.utility.ui.control.action;

import com.sylarix.sysframework.common.datatype.DateTime;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * 格式化处理
 * 1.金额格式化
 * 2.日期格式化
 *
 */

public class UIFormatAction {

    /**
     * 格式化数字
     */
    public static String formatNum(double dblValue) throws Exception {
        String strReturn = "";
        // "#,##0.00" groups thousands and keeps two decimals: 1234567.891 gives "1,234,567.89" and
        // 0.5 gives "0.50".
        strReturn += new DecimalFormat("#,##0.00").format(dblValue);
        return strReturn;
    }

    /**
     * 格式化日期
     */
    public static String formatDate(DateTime iDate) throws Exception {
        String strReturn = "";
        // The pattern yields a four-digit year, then two-digit month and day joined by hyphens.
        strReturn = new SimpleDateFormat("yyyy-MM-dd").format(iDate);
        return strReturn;
    }

}
