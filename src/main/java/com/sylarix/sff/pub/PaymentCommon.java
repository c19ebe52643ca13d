package com.sylarix.sff.pub;

import com.sylarix.platform.dto.domain.PrpDagreementDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;

/**
 * Date helpers and agreement look-up shared by the payment classes.
 */
public class PaymentCommon {

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static Date parse(String date) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date.trim().substring(0, 10));
    }

    /** The date days after date, as yyyy-MM-dd. */
    public static String addDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime());
    }

    /** The day after date, as yyyy-MM-dd. */
    public static String getNextdate(DateTime date) throws Exception {
        return addDate(parse(date.toString()), 1);
    }

    /** The last day of date's month, as yyyy-MM-dd. */
    public static String getMonthEnd(String date) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime());
    }

    /**
     * The next settlement date: day settleDay of this month if not yet past, else of the month
     * settleCycle months on.
     */
    public static String getSettleDate(int settleDay, int settleCycle) {
        Calendar today = Calendar.getInstance();
        Calendar settle = Calendar.getInstance();
        settle.set(Calendar.DAY_OF_MONTH, 1);
        if (today.get(Calendar.DAY_OF_MONTH) > settleDay) {
            settle.add(Calendar.MONTH, settleCycle > 0 ? settleCycle : 1);
        }
        settle.set(Calendar.DAY_OF_MONTH, Math.min(Math.max(settleDay, 1), settle.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return format(settle.getTime());
    }

    /** The certificate numbers sorted, each once. */
    public static String[] arrayCertiNo(String[] certiNos) {
        String[] sorted = (String[]) new LinkedHashSet(Arrays.asList(certiNos)).toArray(new String[0]);
        Arrays.sort(sorted);
        return sorted;
    }

    /** The agency agreement of a policy (PrpDagreement through the policy's agreementNo). */
    public PrpDagreementDto queryPrpDagreement(String policyNo, DbPool dbpool) throws Exception {
        PrpDagreementDto dto = new PrpDagreementDto();
        dbpool.prepareStatement("SELECT a.agreementNo, a.settleDay, a.settleCycle FROM PrpDagreement a, PrpCmain c"
                + " WHERE a.agreementNo = c.agreementNo AND c.policyNo = ?");
        dbpool.setString(1, policyNo);
        ResultSet rs = dbpool.executePreparedQuery();
        if (rs.next()) {
            dto.setAgreementNo(rs.getString(1));
            dto.setSettleDay(rs.getInt(2));
            dto.setSettleCycle(rs.getInt(3));
        }
        rs.close();
        dbpool.closePreparedStatement();
        return dto;
    }
}
