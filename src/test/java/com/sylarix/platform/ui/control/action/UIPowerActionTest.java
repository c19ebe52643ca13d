/*
 * Checks that UIPowerAction.addPower turns a user's login company into an SQL IN condition over
 * that company and its subtree. The company tree comes from FunctionTestData, built once before
 * the class and dropped after it.
 */
package com.sylarix.platform.ui.control.action;

import static org.junit.Assert.assertEquals;

import com.sylarix.function.FunctionTestData;
import com.sylarix.platform.dto.domain.PrpDuserDto;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The data permission: a user sees the company logged on to and every company below it. */
public class UIPowerActionTest {

    @BeforeClass
    public static void setUp() throws Exception {
        FunctionTestData.createCompanyTree();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        FunctionTestData.dropCompanyTree();
    }

    @Test
    public void theConditionListsTheLoginCompanyAndItsWholeSubtree() throws Exception {
        PrpDuserDto user = new PrpDuserDto();
        user.setLoginComCode("39000000");
        // The condition starts with AND and the alias b, then lists 39000000 and its descendants,
        // down to 39030100 two levels below it.
        assertEquals(" AND b.centercode IN ('39000000','39010000','39020000','39030000','39030100')",
                UIPowerAction.addPower(user, "b", "", "centercode"));
    }

    @Test
    public void aUserWithoutLoginCompanyAddsNoCondition() throws Exception {
        // Without a login company the result is an empty string.
        assertEquals("", UIPowerAction.addPower(new PrpDuserDto(), "prpdcompany", "", "ComCode"));
    }
}
