package com.sylarix.visa;

import com.sylarix.sysframework.reference.AppConfig;

import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Test helper for the per-workflow visa tests: the steps that several workflows start from (a document
 * type, the branch in the level tree, a stock-in, an issue to the logged-on user), each done through the
 * program's own screens, and the checks of the page that comes back.
 */
public class VisaJobs {
    /** the branch company of the seeded companies, placed under the root by the level-tree job */
    public static final String BRANCH = "31000000";

    /** a serial number as the program writes it (zero-padded to sysconst.VISALENGTH) */
    public static String serial(long n) {
        String s = Long.toString(n);
        int length = Integer.parseInt(AppConfig.get("sysconst.VISALENGTH"));
        while (s.length() < length) s = "0" + s;
        return s;
    }

    /** asserts that the action answered with the page of the given forward */
    public static String forward(String page, String action, String forward) {
        assertTrue(page, page.startsWith("200") && page.contains("<h2>" + action + " : " + forward + "</h2>"));
        return page;
    }

    /** asserts that the action answered with the error page and a message holding the given text */
    public static String refused(String page, String text) {
        assertTrue(page, page.contains("<h2>error</h2>") && page.contains(text));
        return page;
    }

    /** document type (kind 0 numbered, 1 unnumbered) used by the whole company (root mapping) */
    public static void newType(String code, String name, String kind) throws Exception {
        forward(saveType(code, name, kind, COM), "UIVsCodeSave", "success");
    }

    /** posts a new document type, used by the given company ("" for none); answers the page */
    public static String saveType(String code, String name, String kind, String company) throws Exception {
        String[] form = {"EditType", "inputNew", "vsCodeVisaCode", code, "vsCodeVisaName", name,
                "visaKind", kind, "vsCodeVisaNoLength", AppConfig.get("sysconst.VISALENGTH"), "vsCodeReleaseDate", "2026-01-01",
                "vsCodeStartUseDate", "2026-01-01", "vsCodeEndUseDate", "2030-12-31", "vsCodeCalcUnit", "1",
                "visaIssueFlag", "1", "visaFlag", "1", "ValidStatus", "1", "OperatorCode", USER,
                "vsCodeComCode", COM, "vsCodeComName", "Head office",
                "vsCodeCompanyComCode", "", "vsCodeCompanyComName", "", // row 0 of the company list is the page's template
                "vsCodeCompanyComCode", company, "vsCodeCompanyComName", "Head office"};
        return post("UIVsCodeSave", company.length() > 0 ? form : java.util.Arrays.copyOf(form, form.length - 4));
    }

    /** places the branch company under the root in the level tree (once per database) */
    public static void branch() throws Exception {
        if (count("SELECT * FROM VsInvoiceLevel WHERE UnitType = '0' AND UnitCode = ?", BRANCH) == 0) {
            forward(post("UILevelSetBeforeInput"), "UILevelSetBeforeInput", "success");
            forward(post("UILevelSetAdd", "ComCode", COM, "ComName", "Head office", "LevelNo", "1", "unittype", "0",
                    "DepartmentCode", BRANCH, "DepartmentName", "Branch"), "UILevelSetAdd", "success");
        }
    }

    /** stock-in of one range; answers the press batch number the program gave it */
    public static String stockIn(String code, String name, String kind, long start, long end) throws Exception {
        forward(post("UIVsStorageSave", "EditType", "input",
                "vsStorageVisaCode", "", "vsStorageVisaName", "", "vsStorageStartSerialNo", "", "vsStorageEndSerialNo", "",
                "vsStorageStorageQuantity", "",
                "vsStorageVisaCode", code, "vsStorageVisaName", name, "vsStorageStartSerialNo", serial(start),
                "vsStorageEndSerialNo", serial(end), "vsStorageStorageQuantity", String.valueOf(end - start + 1),
                "vsStorageVisaKind", kind, "vsStorageApplyDate", "2026-12-01", "vsStorageStorageDate", "2026-12-01",
                "vsStorageInvoiceDate", "", "vsStoragePayDate", "", "vsStorageUnitPrice", "0.5",
                "vsStoragePrinteryCode", "P1", "paidFlag", "0", "payMode", "1"), "UIVsStorageSave", "success");
        return value("SELECT PressBatchNo FROM VsStorage WHERE VisaCode = ? AND StartSerialNo = ?", code, serial(start));
    }

    /** an unnumbered type of the given quantity stocked in, changed and approved into the counted stock; answers its batch */
    public static String noMarkStock(String code, String name, long quantity) throws Exception {
        newType(code, name, "1");
        String batch = stockIn(code, name, "1", 1, quantity);
        forward(post("UIVsStorageSave", "EditType", "update", "vsStorageVisaCode", code, "vsStorageVisaName", name,
                "vsStorageVisaKind", "1", "vsStoragePressBatchNo", batch, "vsStorageStartSerialNo", serial(1),
                "vsStorageEndSerialNo", serial(quantity), "vsStorageStorageQuantity", String.valueOf(quantity),
                "vsStorageApplyComCode", COM, "vsStorageApplyDate", "2026-12-01", "vsStorageStorageDate", "2026-12-01",
                "vsStorageInvoiceDate", "", "vsStoragePayDate", "", "paidFlag", "0", "payMode", "1", "vsStorageCheckerCode", "",
                "vsStorageComCode", COM, "vsStorageComName", "Head office", "vsStorageOperatorCode", USER), "UIVsStorageSave", "success");
        forward(post("UIVsStorageSave", "EditType", "approve", "checkboxSelect", "0", "checkboxSelect", "", "visaCode", code,
                "pressBatchNo", batch, "count", "1"), "UIVsStorageSave", "success");
        return batch;
    }

    /** issue of a numbered range by the root company to an accepter (type 1 a person, 0 a company); answers the issue id */
    public static String issue(String code, long start, long end, String accepterType, String accepter) throws Exception {
        forward(post("UIVsProvideInput",
                "vsProvideVisaCode", "", "vsProvideVisaName", "", "vsProvideStartSerialNo", "", "vsProvideEndSerialNo", "",
                "vsProvideQuantity", "", "vsProvideOperateExplain", "",
                "vsProvideVisaCode", code, "vsProvideVisaName", "Doc " + code, "vsProvideStartSerialNo", serial(start),
                "vsProvideEndSerialNo", serial(end), "vsProvideQuantity", String.valueOf(end - start + 1),
                "vsProvideOperateExplain", "for use", "vsCallBackEndDate", "2027-03-31", "vsProvideDrawID", "",
                "providerType", "0", "vsProvideProviderCode", COM, "vsProvideProviderName", "Head office",
                "accepterType", accepterType, "vsProvideAccepterCode", accepter, "vsProvideAccepterName", accepter,
                "vsProvideApproverCode", USER, "vsProvideApproverName", USER, "vsProvideHandlerCode", USER,
                "vsProvideHandlerName", USER, "vsProvideOperateDate", "2026-12-17", "vsProvideVisaKind", "0",
                "vsProvideInputDate", "2026-12-17", "InputTime", "2026-12-17 10:00:00"), "UIVsProvideInput", "success");
        return value("SELECT ProvideID FROM VsProvide WHERE VisaCode = ? AND StartSerialNo = ?", code, serial(start));
    }

    /** a numbered range in the hands of the logged-on user, ready for use (status 03 in VsMark) */
    public static void inHand(String code, long start, long end) throws Exception {
        String id = issue(code, start, end, "1", USER);
        forward(post("UIVsProvideConfirm", "Action", "use", "VisaKind", "F", "provideID", id), "UIVsProvideConfirm", "success");
        assertEquals(end - start + 1, count("SELECT * FROM VsMark WHERE VisaCode = ? AND VisaStatus = '03' AND UserCode = ?"
                + " AND VisaSerialNo BETWEEN ? AND ?", code, USER, serial(start), serial(end)));
    }

    /** a new numbered type, its serials 1 to n stocked in and in the hands of the logged-on user */
    public static void typeInHand(String code, String name, long n) throws Exception {
        newType(code, name, "0");
        stockIn(code, name, "0", 1, n);
        inHand(code, 1, n);
    }

    /** the status of one numbered document, from VsMark or else VsUnUsedMark */
    public static String status(String code, long n) throws Exception {
        String s = value("SELECT VisaStatus FROM VsMark WHERE VisaCode = ? AND VisaSerialNo = ?", code, serial(n));
        return s != null ? s : value("SELECT VisaStatus FROM VsUnUsedMark WHERE VisaCode = ? AND VisaSerialNo = ?", code, serial(n));
    }
}
