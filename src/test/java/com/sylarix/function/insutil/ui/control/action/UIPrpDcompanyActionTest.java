/*
 * Reads the test company tree through UIPrpDcompanyAction in three ways: a company by its code,
 * the codes of a subtree as a quoted list, and the direct children of a company.
 */
package com.sylarix.function.insutil.ui.control.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylarix.function.FunctionTestData;
import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Company reads other parts make through UIPrpDcompanyAction, on H2 with DBTYPE=DB2. */
public class UIPrpDcompanyActionTest {

    @BeforeClass
    public static void setUp() throws Exception {
        FunctionTestData.createCompanyTree();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        FunctionTestData.dropCompanyTree();
    }

    @Test
    public void findsACompanyByCodeAndNothingForAnUnknownCode() throws Exception {
        UIPrpDcompanyAction action = new UIPrpDcompanyAction();
        PrpDcompanyDto company = action.findByPrimaryKey("39030000");
        assertEquals("测试营业部", company.getComCName());
        assertEquals("39000000", company.getUpperComCode());
        // A null CenterFlag in the table comes back as an empty string.
        assertEquals("", company.getCenterFlag());
        assertNull(action.findByPrimaryKey("39999999"));
    }

    @Test
    public void recursionDownWalksTheSubtreeButNotIntoLowerCentres() throws Exception {
        // The walk from 39000000 takes in department 39010000, office 39030000 and its section
        // 39030100. It stops at lower centre 39020000 (CenterFlag 1). The codes come quoted and
        // comma-separated.
        assertEquals("'39000000','39010000','39030000','39030100'",
                new UIPrpDcompanyAction().RecursionDownComCode("39000000", ""));
    }

    @Test
    public void lowerCompaniesAreTheDirectChildrenAndTheRootIsNotItsOwnChild() throws Exception {
        UIPrpDcompanyAction action = new UIPrpDcompanyAction();
        // The children come in code order; the grandchild 39030100 is absent.
        assertEquals("[39010000, 39020000, 39030000]", codes(action.getLowerComCode("39000000")).toString());
        // Asking for the root's children must not return the root itself.
        assertEquals(false, codes(action.getLowerComCode("00000000")).contains("00000000"));
    }

    /**
     * Collects the ComCode of each company in iteration order, so the list shows the order the
     * action returned.
     */
    private static List codes(java.util.Collection companies) {
        List codes = new ArrayList();
        for (Iterator it = companies.iterator(); it.hasNext();)
            codes.add(((PrpDcompanyDto) it.next()).getComCode());
        return codes;
    }
}
