/*
 * Exercises the voucher business objects end to end against an in-memory H2 database in Oracle
 * mode. voucher() builds a main record with three entries; the tests merge and order them,
 * generate articles, save them in a transaction, and check the rows and voucher numbers written.
 * Every test opens its own DbPool on ddccDataSource, but the in-memory database outlives each
 * connection, so rows from one test stay visible to the others. Distinct periods and centre codes
 * keep the tests' counts apart. The jdbc.url property is swapped in before any test runs and put
 * back afterwards.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Vouchers as the voucher creators of sff and payment build them: entries completed by
 * createRawArticle, merged by voucherComp, ordered, saved with a number drawn from AccVoucherNo.
 */
public class BLAccVoucherTest {

    /**
     * Holds a jdbc.url that was set before this class ran, so restore can put it back.
     */
    private static final java.util.Properties saved = new java.util.Properties();

    @BeforeClass
    public static void database() {
        if (System.getProperty("jdbc.url") != null) {
            saved.setProperty("jdbc.url", System.getProperty("jdbc.url"));
        }
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
        // so data written through one DbPool is read back through the next.
        System.setProperty("jdbc.url", "jdbc:h2:mem:accvoucher;MODE=Oracle;DB_CLOSE_DELAY=-1");
    }

    @AfterClass
    public static void restore() {
        // Clearing first and then copying saved back leaves jdbc.url unset when none was set
        // before, and restores the earlier value otherwise.
        System.clearProperty("jdbc.url");
        System.getProperties().putAll(saved);
    }

    /**
     * Builds one debit entry on item 1002 for the whole debit and two equal credit entries on 6031
     * that share the credit; with debit 100 and credit 90 the credits are 45 and 45, so that
     * voucher does not balance. Amounts go in as strings such as 100.0.
     */
    private static BLAccVoucher voucher(String yearMonth, double debit, double credit) throws Exception {
        BLAccMainVoucher main = new BLAccMainVoucher();
        AccMainVoucherSchema m = new AccMainVoucherSchema();
        m.setCenterCode("3400");
        m.setBranchCode("3400");
        m.setAccBookType("02");
        m.setAccBookCode("11");
        m.setYearMonth(yearMonth);
        m.setVoucherType("1");
        m.setGenerateWay("1");
        // The voucher date is the period's year, a dash, its month, and day 15.
        m.setVoucherDate(yearMonth.substring(0, 4) + "-" + yearMonth.substring(4) + "-15");
        m.setAuxNumber("0");
        m.setVoucherFlag("1");
        main.setArr(m);
        BLAccSubVoucher sub = new BLAccSubVoucher();
        sub.setArr(entry("1002", "01", "" + debit, null, "F01", "A"));
        sub.setArr(entry("6031", "00", null, "" + (credit / 2), "F01", "A"));
        sub.setArr(entry("6031", "00", null, "" + (credit / 2), "F01", "A"));
        BLAccVoucher v = new BLAccVoucher();
        v.setBLAccMainVoucher(main);
        v.setBLAccSubVoucher(sub);
        // Entries are numbered from 1 in list order before each one is completed by
        // createRawArticle.
        for (int i = 0; i < sub.getSize(); i++) {
            sub.getArr(i).setSuffixNo("" + (i + 1));
            sub.createRawArticle(sub.getArr(i), "");
        }
        return v;
    }

    private static AccSubVoucherSchema entry(String item, String idx, String debit, String credit, String f, String fv) {
        AccSubVoucherSchema s = new AccSubVoucherSchema();
        s.setItemCode(item);
        s.setDirectionIdx(idx);
        s.setDebitSource(debit);
        s.setCreditSource(credit);
        s.setF01(fv);
        s.setRemark("test");
        return s;
    }

    /**
     * Returns the first column of the first row as a string, or null when there is no row; the
     * result set is closed even if reading throws.
     */
    private static String one(DbPool db, String sql) throws Exception {
        ResultSet rs = db.query(sql);
        try {
            return rs.next() ? rs.getString(1) : null;
        } finally {
            rs.close();
        }
    }

    @Test
    public void vouchersOfOnePeriodAreNumberedInTurnAndWrittenWithTheirEntries() throws Exception {
        DbPool db = new DbPool();
        db.open("ddccDataSource");
        try {
            // Both vouchers fall in the same period, so they draw consecutive numbers: the first
            // ends in 1 and the second in 2, and each flag is A followed by its voucher number.
            for (int n = 1; n <= 2; n++) {
                BLAccVoucher v = voucher("202403", 100, 100);
                v.getBLAccSubVoucher().voucherComp("101");
                v.getBLAccSubVoucher().voucherOrder();
                v.setBLAccVoucherArticle(v.getBLAccSubVoucher().genVoucherArticle());
                db.beginTransaction();
                v.save(db);
                db.commitTransaction();
                assertEquals("24030000" + n, v.getBLAccMainVoucher().getArr(0).getVoucherNo());
                assertEquals("A24030000" + n, v.getBLAccMainVoucher().getArr(0).getFlag());
            }
            assertEquals("2", one(db, "SELECT COUNT(*) FROM AccMainVoucher WHERE YearMonth = '202403'"));
            // the two credit entries of the same item were merged into one
            assertEquals("2", one(db, "SELECT COUNT(*) FROM AccSubVoucher WHERE VoucherNo = '240300002'"));
            // The two credits of 50 merge into one entry of 100, so the credit total is unchanged.
            assertEquals(100.0, Double.parseDouble(one(db, "SELECT SUM(CreditDest) FROM AccSubVoucher WHERE VoucherNo = '240300002'")), 0.001);
            assertEquals("2", one(db, "SELECT COUNT(*) FROM AccVoucherArticle WHERE VoucherNo = '240300002'"));
            // After two numbers have been drawn, the current counter row of the period holds 3.
            assertEquals("3", one(db, "SELECT VoucherNo FROM AccVoucherNo WHERE YearMonth = '202403' AND MaxFlag = '1'"));
        } finally {
            db.close();
        }
    }

    @Test
    public void aHistoryVoucherIsReversedIntoANewNumberedVoucher() throws Exception {
        DbPool db = new DbPool();
        db.open("ddccDataSource");
        try {
            // Seeds a balanced history voucher of centre 3401 in a different period: 80 debited to
            // 1002 and 80 credited to 2202.
            db.executeUpdate("INSERT INTO AccMainVoucherHis (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo,"
                    + " BranchCode, VoucherType, GenerateWay, VoucherDate, Flag) VALUES ('3401', '02', '11', '202405',"
                    + " '240500007', '3401', '1', '1', DATE '2024-05-20', 'A240500007')");
            db.executeUpdate("INSERT INTO AccSubVoucherHis (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo,"
                    + " SuffixNo, VoucherDate, ItemCode, DirectionIdx, DirectionOther, Currency, ExchangeRate, DebitSource,"
                    + " CreditSource, DebitDest, CreditDest) VALUES ('3401', '02', '11', '202405', '240500007', 1,"
                    + " DATE '2024-05-20', '1002', '1002/01', '1002', 'CNY', 1, 80, 0, 80, 0)");
            db.executeUpdate("INSERT INTO AccSubVoucherHis (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo,"
                    + " SuffixNo, VoucherDate, ItemCode, DirectionIdx, DirectionOther, Currency, ExchangeRate, DebitSource,"
                    + " CreditSource, DebitDest, CreditDest) VALUES ('3401', '02', '11', '202405', '240500007', 2,"
                    + " DATE '2024-05-20', '2202', '2202/', '2202', 'CNY', 1, 0, 80, 0, 80)");
        } finally {
            db.close();
        }
        // Reversing into the next period gives the new voucher the first number of that period.
        // The word voucherno in the remark is replaced by the reversed voucher's number, so the
        // remark becomes reverses 240500007.
        String result = new com.sylarix.payment.aaic.BLAccVoucherOpt().reverseVerify(
                " CenterCode = '3401' AND VoucherNo = '240500007'", "2024-06-15", "reverses voucherno", "1", "1");
        assertEquals("\u751f\u6210\u7ea2\u51b2\u51ed\u8bc1: \u6838\u7b97\u5355\u4f4d 3401 \u51ed\u8bc1\u53f7\uff1a240600001<br>", result);
        db = new DbPool();
        db.open("ddccDataSource");
        try {
            // In the reversal, the 1002 entry that was debited 80 is now credited 80.
            assertEquals(80.0, Double.parseDouble(one(db, "SELECT CreditDest FROM AccSubVoucher WHERE VoucherNo = '240600001'"
                    + " AND ItemCode = '1002'")), 0.001);
            assertEquals("reverses 240500007", one(db, "SELECT Remark FROM AccSubVoucher WHERE VoucherNo = '240600001'"
                    + " AND ItemCode = '2202'"));
        } finally {
            db.close();
        }
    }

    @Test
    public void anUnbalancedVoucherIsRefusedBeforeAnythingIsWritten() throws Exception {
        // A debit of 100 against credits of 45 and 45 leaves the voucher 10 out of balance.
        BLAccVoucher v = voucher("202404", 100, 90);
        try {
            v.getBLAccSubVoucher().voucherComp("101");
            // fail throws AssertionError, which is not an Exception, so it passes through the
            // catch below and fails the test; any Exception from voucherComp counts as the
            // expected refusal.
            fail("unbalanced entries passed voucherComp");
        } catch (Exception expected) {
        }
        DbPool db = new DbPool();
        db.open("ddccDataSource");
        try {
            db.beginTransaction();
            try {
                v.save(db);
                fail("unbalanced voucher saved");
            } catch (Exception expected) {
                // Rolling back discards anything save wrote before it threw, so the count below
                // sees the database as it stands after the refusal.
                db.rollbackTransaction();
            }
            assertEquals("0", one(db, "SELECT COUNT(*) FROM AccSubVoucher WHERE YearMonth = '202404'"));
        } finally {
            db.close();
        }
    }

    @Test
    public void nettingLeavesOneEntryOnTheLargerSide() throws Exception {
        // Item 2202 is debited 30 and credited 50 under the same direction index, so netting
        // leaves one credit of 20 and a zero debit. Item 1002 keeps its debit of 20, the voucher
        // balances at 20 on each side, and voucherOrder puts 1002 first.
        BLAccSubVoucher sub = new BLAccSubVoucher();
        sub.setArr(entry("2202", "00", "30", null, "F01", "A"));
        sub.setArr(entry("2202", "00", null, "50", "F01", "A"));
        sub.setArr(entry("1002", "01", "20", null, "F01", "A"));
        for (int i = 0; i < sub.getSize(); i++) {
            sub.createRawArticle(sub.getArr(i), "");
        }
        sub.voucherComp("111");
        sub.voucherOrder();
        assertEquals(2, sub.getSize());
        assertEquals("1002", sub.getArr(0).getItemCode());
        assertEquals("2202", sub.getArr(1).getItemCode());
        assertEquals(20.0, Double.parseDouble(sub.getArr(1).getCreditSource()), 0.001);
        assertEquals(0.0, Double.parseDouble(sub.getArr(1).getDebitSource()), 0.001);
    }
}
