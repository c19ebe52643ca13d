/*
 * Builds the test company tree and asks the centre-code lookup over HTTP which codes and names it
 * offers for a company. The answer is a status line followed by code/name pairs joined with
 * separator tokens.
 */
package com.sylarix.function.insutil.ui.control.action;

import static org.junit.Assert.assertEquals;

import com.sylarix.function.FunctionTestData;
import com.sylarix.test.WebAppServer;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The centre-code lookup, called over HTTP as the pages call it. */
public class UIPrpDcenterCodeActionTest {

    @BeforeClass
    public static void setUp() throws Exception {
        FunctionTestData.createCompanyTree();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        FunctionTestData.dropCompanyTree();
    }

    /** The code/name pairs the lookup answers for a company, in any order. */
    private static HashSet lookUp(String comCode) throws Exception {
        String answer = WebAppServer.request(
                "/function/UIPrpDcenterCode.do?method=getCenterCodeOptionsText&comCode=" + comCode, null);
        // The text before the first newline is the HTTP status; the body follows it.
        assertEquals("200", answer.substring(0, answer.indexOf('\n')));
        // Pairs are split on _GROUP_SEPARATOR_ and compared as a set, so their order is free.
        return new HashSet(Arrays.asList(answer.substring(answer.indexOf('\n') + 1).split("_GROUP_SEPARATOR_")));
    }

    @Test
    public void aCentreListsItselfAndTheCompaniesFlaggedCentreOrDepartmentBelowIt() throws Exception {
        // Centre 39000000 lists itself, department 39010000 and lower centre 39020000. Office
        // 39030000, which has no CenterFlag, is left out.
        assertEquals(new HashSet(Arrays.asList(new String[] { "39000000_FIELD_SEPARATOR_测试中心",
                "39010000_FIELD_SEPARATOR_测试部门", "39020000_FIELD_SEPARATOR_下级中心" })), lookUp("39000000"));
    }

    @Test
    public void aCompanyThatIsNoCentreListsTheCentreAboveIt() throws Exception {
        // 39030000 is no centre, so the lookup answers only with the centre above it.
        assertEquals(new HashSet(Arrays.asList(new String[] { "39000000_FIELD_SEPARATOR_测试中心" })),
                lookUp("39030000"));
    }
}
