/*
 * Checks the business rules of the document part without the web layer. The tests call its facades
 * and actions directly against an in-memory H2 database in Oracle mode, chosen by swapping the
 * jdbc.url system property for the class and restoring it afterwards. Small builders make storage,
 * range, level and issue records for the fixed company COM. serials reads a table back as one
 * "serial:status" string, so each assertion shows the whole state of a type at once. Each test
 * uses its own document codes and units, so the tests can share one database.
 */
package com.sylarix.visa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.visa.bl.action.domain.BLVsCallBackAction;
import com.sylarix.visa.bl.facade.BLSaveTransFacade;
import com.sylarix.visa.bl.facade.BLVsCodeFacade;
import com.sylarix.visa.bl.facade.BLVsLevelFacade;
import com.sylarix.visa.bl.facade.BLVsLimitFacade;
import com.sylarix.visa.bl.facade.BLVsNoMarkFacade;
import com.sylarix.visa.bl.facade.BLVsStorageFacade;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.domain.VsCallBackDto;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.ui.control.action.UIVsLevelAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;
import com.sylarix.visa.ui.control.facade.UIProvideSettleFacade;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the document jobs rest on, run through the part's own facades and actions on an
 * in-memory database: serial ranges moving between VsUnUsedMark and VsMark, the level tree, and
 * the issue limits.
 */
public class VisaRulesTest {

    /**
     * The company used as applicant, holder and provider in the records built here.
     */
    private static final String COM = "31000000";

    private static String otherUrl;

    @BeforeClass
    public static void database() {
        // Keeps the earlier jdbc.url so that restore can put it back after the class.
        otherUrl = System.getProperty("jdbc.url");
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so rows
        // written through one DBManager are still there for the next. MODE=Oracle makes H2 accept
        // Oracle-style SQL.
        System.setProperty("jdbc.url", "jdbc:h2:mem:visarules;MODE=Oracle;DB_CLOSE_DELAY=-1");
    }

    @AfterClass
    public static void restore() {
        // With no earlier value the property is cleared, because System.setProperty throws on a
        // null value.
        if (otherUrl == null) {
            System.clearProperty("jdbc.url");
        } else {
            System.setProperty("jdbc.url", otherUrl);
        }
    }

    /**
     * Takes the quantity apart from the range, so a test can give a count that does not match the
     * serials.
     */
    private static VsStorageDto storage(String visaCode, String batch, String start, String end, int quantity) {
        VsStorageDto dto = new VsStorageDto();
        dto.setVisaCode(visaCode);
        dto.setVisaName("Invoice " + visaCode);
        dto.setVisaKind("0");
        dto.setPressBatchNo(batch);
        dto.setStartSerialNo(start);
        dto.setEndSerialNo(end);
        dto.setStorageQuantity(quantity);
        dto.setApplyComCode(COM);
        dto.setApplyComName("Branch");
        dto.setComCode(COM);
        // Four pieces to a book at 2.5 a book: issueLimits prices 10 pieces as 3 books, 7.5.
        dto.setBindPages(4);
        dto.setUnitPrice(2.5);
        return dto;
    }

    private static MarkInputDto range(String visaCode, String start, String end, String exhaustID) {
        MarkInputDto dto = new MarkInputDto();
        dto.setExhaustID(exhaustID);
        dto.setVisaCode(visaCode);
        dto.setVisaName("Invoice " + visaCode);
        dto.setVisaKind("0");
        dto.setVisaNoLength(10);
        dto.setStartSerialNo(start);
        dto.setEndSerialNo(end);
        // The quantity is worked out from the serials: 0000000004..0000000006 gives 6 - 4 + 1 = 3.
        dto.setQuantity((int) (Long.parseLong(end) - Long.parseLong(start) + 1));
        dto.setUserType("0");
        dto.setUserCode(COM);
        // The remark carries the holder, COM; checkDetail compares the holder against it, as the
        // test shows when it is changed.
        dto.setRemark(COM);
        dto.setUseDate("2024-03-01");
        dto.setInputTime("2024-03-01");
        return dto;
    }

    /**
     * Wraps one dto in a raw Collection, the form the facades and actions take here.
     */
    private static Collection list(Object dto) {
        Collection c = new ArrayList();
        c.add(dto);
        return c;
    }

    /** the serials of a table for one document type, in order, joined by commas */
    private static String serials(String table, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The table name and code are joined into the SQL text, so only the fixed names of
            // these tests go in.
            ResultSet rs = dbManager.executeQuery("SELECT VisaSerialNo, VisaStatus FROM " + table
                    + " WHERE VisaCode = '" + visaCode + "' ORDER BY VisaSerialNo");
            StringBuffer out = new StringBuffer();
            while (rs.next()) {
                // Long.parseLong drops the leading zeros: 0000000003 with status 01 reads 3:01. An
                // empty result gives "".
                out.append(out.length() == 0 ? "" : ",").append(Long.parseLong(rs.getString(1))).append(':').append(rs.getString(2));
            }
            rs.close();
            return out.toString();
        } finally {
            // Closed in finally, so a failed query does not leave the connection open.
            dbManager.close();
        }
    }

    @Test
    public void serialRangesSplitAndJoinAcrossUnusedAndMark() throws Exception {
        BLVsStorageFacade storage = new BLVsStorageFacade();
        // a range whose count does not match its serials is refused and writes nothing
        try {
            // Nine for serials 1..10 must throw and write nothing.
            storage.save(list(storage("FP01", "1", "0000000001", "0000000010", 9)));
            fail("quantity 9 for 10 serials was accepted");
        } catch (Exception expected) {
        }
        assertEquals("", serials("VsUnUsedMark", "FP01"));

        storage.save(list(storage("FP01", "1", "0000000001", "0000000010", 10)));
        assertEquals("1:01,2:01,3:01,4:01,5:01,6:01,7:01,8:01,9:01,10:01", serials("VsUnUsedMark", "FP01"));

        UIVsUnUsedMarkAction unused = new UIVsUnUsedMarkAction();
        String provide = AppConfig.get("sysconst.VISAOPERATE.PROVIDE");
        // A range wholly in stock and held by COM passes the provide check.
        assertTrue(unused.checkDetail(list(range("FP01", "0000000003", "0000000005", "")), provide));
        // the holder is the company in the remark; another holder does not pass
        MarkInputDto other = range("FP01", "0000000003", "0000000005", "");
        other.setRemark("32000000");
        assertFalse(unused.checkDetail(list(other), provide));

        // taking 4..6 into use splits the stock: 1..3 and 7..10 stay unused, 4..6 move to VsMark
        new BLSaveTransFacade().useReadySaveTrans(list(range("FP01", "0000000004", "0000000006", "E31000000100")));
        assertEquals("1:01,2:01,3:01,7:01,8:01,9:01,10:01", serials("VsUnUsedMark", "FP01"));
        assertEquals("4:03,5:03,6:03", serials("VsMark", "FP01"));
        // A range that overlaps a used serial fails, while 7..10, still whole, passes.
        assertFalse("a range reaching into used serials passed",
                unused.checkDetail(list(range("FP01", "0000000003", "0000000005", "")), provide));
        assertTrue(unused.checkDetail(list(range("FP01", "0000000007", "0000000010", "")), provide));

        // a serial that is not in VsUnUsedMark stops the whole list and rolls back
        Collection two = new ArrayList();
        // Serial 7 is valid and comes first; serial 5 is already in use. Finding 7 still unused
        // afterwards shows that the first row's change was rolled back too.
        two.add(range("FP01", "0000000007", "0000000007", "E31000000200"));
        two.add(range("FP01", "0000000005", "0000000005", "E31000000300"));
        try {
            new BLSaveTransFacade().useReadySaveTrans(two);
            fail("serial 5, already in use, was taken again");
        } catch (Exception expected) {
        }
        assertEquals("1:01,2:01,3:01,7:01,8:01,9:01,10:01", serials("VsUnUsedMark", "FP01"));

        // giving 4..6 back joins the stock again, now as handed out (02)
        new BLSaveTransFacade().useReadyOverSaveTrans(list(range("FP01", "0000000004", "0000000006", "E31000000400")));
        assertEquals("1:01,2:01,3:01,4:02,5:02,6:02,7:01,8:01,9:01,10:01", serials("VsUnUsedMark", "FP01"));
        assertEquals("", serials("VsMark", "FP01"));
    }

    private static void level(String type, String unit, String com, int levelNo) throws Exception {
        VsLevelDto dto = new VsLevelDto();
        dto.setUnitType(type);
        dto.setUnitCode(unit);
        dto.setUnitName("Unit " + unit);
        dto.setComCode(com);
        dto.setComName("Unit " + com);
        dto.setLevelNo(levelNo);
        // ManageLevel is always one below levelNo.
        dto.setManageLevel(levelNo + 1);
        dto.setValidStatus("1");
        new BLVsLevelFacade().insert(dto);
    }

    @Test
    public void levelTreeRelations() throws Exception {
        // A three-level company chain, 41000000 > 41010000 > 41010100, and person U4101 placed in
        // 41010000.
        level("0", "41000000", "41000000", 1);
        level("0", "41010000", "41000000", 2);
        level("0", "41010100", "41010000", 3);
        level("1", "U4101", "41010000", 3);

        UIVsLevelAction levels = new UIVsLevelAction();
        // CheckRelation is true only when the first unit is above the second, and the grandparent
        // counts too. Reversed or identical units give false.
        assertTrue("grandparent not found above", levels.CheckRelation("0", "41000000", "0", "41010100"));
        assertTrue(levels.CheckRelation("0", "41010000", "0", "41010100"));
        assertFalse("a child counted as a superior", levels.CheckRelation("0", "41010100", "0", "41000000"));
        assertFalse(levels.CheckRelation("0", "41010100", "0", "41010100"));
        // a person stands for the company he is placed in
        assertTrue(levels.CheckRelation("1", "U4101", "0", "41010100"));
        assertFalse(levels.CheckRelation("1", "U9999", "0", "41010100"));

        // a unit is placed once: checkOverlap names the company that holds it, "nocom" when free
        VsLevelDto person = new VsLevelDto();
        person.setUnitType("1");
        person.setUnitCode("U4101");
        // Returns the ComName built by level for the company that holds the person.
        assertEquals("Unit 41010000", levels.checkOverlap(person));
        person.setUnitCode("U4102");
        assertEquals("nocom", levels.checkOverlap(person));
    }

    @Test
    public void issueLimits() throws Exception {
        VsStorageDto stock = storage("NM01", "7", "1", "50", 50);
        stock.setVisaKind("1");
        // Stocks batch 7 of an unnumbered type (kind 1), 50 pieces.
        new BLVsStorageFacade().insert(stock);
        VsNoMarkDto noMark = new VsNoMarkDto();
        noMark.setVisaCode("NM01");
        noMark.setVisaName("Receipt");
        noMark.setPressBatchNo("7");
        noMark.setUserType("1");
        noMark.setUserCode("U5101");
        noMark.setVisaStatus("02");
        noMark.setQuantity(30);
        // The same dto is inserted twice for U5101: 30 pieces with status 02, then 20 with status
        // 01.
        new BLVsNoMarkFacade().insert(noMark);
        noMark.setVisaStatus("01");
        noMark.setQuantity(20);
        new BLVsNoMarkFacade().insert(noMark);

        UIProvideSettleFacade settle = new UIProvideSettleFacade();
        // An issue of 0 is refused, and so is 51, one more than the 50 stocked.
        assertTrue(settle.noMarkProvideSettle("NM01", "1", "U5101", "7", 0).startsWith("error,"));
        assertTrue("more than held was issued", settle.noMarkProvideSettle("NM01", "1", "U5101", "7", 51).startsWith("error,"));
        // 10 pieces, bound 4 to a book at 2.5 a book: 3 books
        assertEquals("7.5,3", settle.noMarkProvideSettle("NM01", "1", "U5101", "7", 10));

        VsLimitDto limit = new VsLimitDto();
        limit.setVisaCode("NM01");
        limit.setUserType("1");
        limit.setUserCode("U5101");
        limit.setProvidelimit(20);
        new BLVsLimitFacade().insert(limit);
        // the limit counts only when the switch is on
        assertEquals("17.5,7", settle.noMarkProvideSettle("NM01", "1", "U5101", "7", 25));
        // Cleared in finally, so other tests see the switch off.
        System.setProperty("sysconst.LIMITSWITCH", "1");
        try {
            // With the switch on, 25 is over the limit of 20. 20 itself passes as 5 books, 12.5.
            assertTrue("issue over the limit passed", settle.noMarkProvideSettle("NM01", "1", "U5101", "7", 25).startsWith("error,"));
            assertEquals("12.5,5", settle.noMarkProvideSettle("NM01", "1", "U5101", "7", 20));
        } finally {
            System.clearProperty("sysconst.LIMITSWITCH");
        }
    }

    private static VsProvideDto provide(String id, String useEndDate) {
        VsProvideDto dto = new VsProvideDto();
        dto.setProvideID(id);
        dto.setVisaCode("FP02");
        dto.setVisaName("Invoice FP02");
        dto.setVisaKind("0");
        dto.setPressBatchNo("1");
        dto.setProviderType("0");
        dto.setProviderCode(COM);
        dto.setAccepterType("0");
        dto.setAccepterCode("31010000");
        dto.setStartSerialNo("0000000001");
        dto.setEndSerialNo("0000000005");
        dto.setQuantity(5);
        dto.setConfirmStatus("0");
        // The use end date travels in the remark.
        dto.setRemark(useEndDate);
        return dto;
    }

    @Test
    public void callBackDateNotBeyondTheUpperLevels() throws Exception {
        VsCodeDto code = new VsCodeDto();
        code.setVisaCode("FP02");
        code.setVisaName("Invoice FP02");
        code.setVisaKind("0");
        code.setVisaNoLength(10);
        code.setValidStatus("1");
        new BLVsCodeFacade().insert(code);
        new BLVsStorageFacade().save(list(storage("FP02", "1", "0000000001", "0000000005", 5)));
        // the head office asked for serial 2 back by 2024-06-30
        VsCallBackDto callBack = new VsCallBackDto();
        callBack.setVisaSerialNo("0000000002");
        callBack.setVisaCode("FP02");
        // The call-back for serial 2 ends on the date the comment above names.
        callBack.setUseEndDate(new DateTime("2024-06-30", 13));
        callBack.setVisaStatus("0");
        callBack.setComcode(COM);
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // insertFP writes through the DBManager opened here, which is closed in finally.
            new BLVsCallBackAction().insertFP(dbManager, callBack);
        } finally {
            dbManager.close();
        }

        try {
            // P1 asks for the same end date as the call-back and is refused. All five serials stay
            // 01.
            new BLSaveTransFacade().provideSaveTrans(list(provide("P1", "2024-06-30")));
            fail("a call-back date on the upper level's date was accepted");
        } catch (Exception expected) {
        }
        assertEquals("1:01,2:01,3:01,4:01,5:01", serials("VsUnUsedMark", "FP02"));

        // An earlier date passes, and all five serials become 02.
        new BLSaveTransFacade().provideSaveTrans(list(provide("P2", "2024-06-15")));
        assertEquals("1:02,2:02,3:02,4:02,5:02", serials("VsUnUsedMark", "FP02"));
    }
}
