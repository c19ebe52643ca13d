/*
 * Builds a small company tree once for the class through FunctionTestData and drops it afterwards.
 * It then checks the tree walks of BLPrpDcompany: finding the centre above a company, listing
 * lower companies that stop at other centres, recursing through non-centre descendants, and a
 * condition query with code-to-name translation.
 */
package com.sylarix.utiall.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylarix.function.FunctionTestData;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Walks up and down the company tree the old-style way. */
public class BLPrpDcompanyTest {

    @BeforeClass
    public static void setUp() throws Exception {
        FunctionTestData.createCompanyTree();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        FunctionTestData.dropCompanyTree();
    }

    @Test
    public void theCentreIsTheNearestCompanyUpwardsFlaggedCentre() throws Exception {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        // The expectations imply that 39000000 and 39020000 are centres: a company below one finds
        // it, a centre finds itself, and an unknown code gives the empty string.
        assertEquals("39000000", blPrpDcompany.getCenterCode("39030100"));
        assertEquals("39020000", blPrpDcompany.getCenterCode("39020000"));
        assertEquals("", blPrpDcompany.getCenterCode("39999999"));
    }

    @Test
    public void lowerCompaniesOfACentreStopAtLowerCentres() throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The order of the result is not fixed, so it is sorted before comparing; the centre
            // 39020000 is absent, and a company with nothing below it gives null rather than an
            // empty array.
            String[] lower = new BLPrpDcompany().getLowerComCode(dbpool, "39000000");
            Arrays.sort(lower);
            assertEquals("[39010000, 39030000, 39030100]", Arrays.asList(lower).toString());
            assertNull(new BLPrpDcompany().getLowerComCode(dbpool, "39030100"));
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void recursionListsTheGivenCompaniesAndTheirNonCentreDescendants() throws Exception {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        // Only the direct non-centre children come back, in code order; getRecursionComCode adds
        // their descendants and quotes each code for an IN list.
        String[] direct = blPrpDcompany.getNoCenterLowerComCode("39000000");
        assertEquals("[39010000, 39030000]", Arrays.asList(direct).toString());
        assertEquals("'39010000','39030000','39030100'", blPrpDcompany.getRecursionComCode(direct));
    }

    @Test
    public void queryAndTranslate() throws Exception {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        // The argument is condition text that carries its own ORDER BY.
        blPrpDcompany.query(" UpperComCode = '39030000' ORDER BY ComCode");
        assertEquals(1, blPrpDcompany.getSize());
        assertEquals("测试科室", blPrpDcompany.getArr(0).getComCName());
        assertEquals("测试营业部", blPrpDcompany.translateCode("39030000", true));
        // An unknown code translates to the empty string, as getCenterCode answers for one.
        assertEquals("", blPrpDcompany.translateCode("39999999", true));
    }
}
