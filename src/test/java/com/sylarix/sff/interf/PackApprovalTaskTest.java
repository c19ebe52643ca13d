/*
 * Seeds pack PK1 with one detail line V1, its PrpJsxfPay row, an offline task of type 1 in work,
 * and the matching waiting PrpJtaskPool entry, then runs ReportTaskListenter once. The task
 * finishes on another thread, so the test waits with SffDb.await until the work status is 2 or 3
 * before reading any table. It then checks that the task ended at 2 and left the pool, and that
 * the pack, detail and pay rows carry the approved values.
 */
package com.sylarix.sff.interf;

import static org.junit.Assert.assertEquals;

import com.sylarix.sff.SffDb;

import org.junit.Before;
import org.junit.Test;

/** The approval task of a commission pack, from the task pool through ThirdPayApproveTaskThread. */
public class PackApprovalTaskTest {

    @Before
    public void seed() throws Exception {
        SffDb.use();
        SffDb.exec("DELETE FROM PrpJofflineTaskMain", "DELETE FROM PrpJtaskPool", "DELETE FROM PrpJpackMain",
                "DELETE FROM PrpJpackDetail", "DELETE FROM PrpJsxfPay",
                "INSERT INTO PrpJpackMain (packNo, serialNo, packFee, packCode, packUnit, approveFlag, payType)"
                        + " VALUES ('PK1', '1', 100, 'U0', '3400', 'a', '2')",
                "INSERT INTO PrpJpackDetail (packNo, visaSerialNo, certiType, payRefFee, approveFlag, flag)"
                        + " VALUES ('PK1', 'V1', 'S', 100, 'a', '1')",
                "INSERT INTO PrpJsxfPay (visaSerialNo, payStatus, upperComCode) VALUES ('V1', '1', '3400')",
                "INSERT INTO PrpJofflineTaskMain (taskPackNo, serialNo, taskType, centercode, userCode, workStatus, validStatus)"
                        + " VALUES ('PK1', 1, '1', '3400', 'U1', '1', '1')",
                "INSERT INTO PrpJtaskPool (taskPackNo, serialNo, taskType, status, centerCode, userCode, suggest)"
                        + " VALUES ('PK1', '1', '1', '0', '3400', 'U1', 'ok')");
    }

    @Test
    public void approvalTaskApprovesThePack() throws Exception {
        new ReportTaskListenter().run();
        // Without this wait, the asserts could run before the task thread writes anything.
        SffDb.await("PrpJofflineTaskMain WHERE workStatus IN ('2', '3')", 1);

        assertEquals("2", SffDb.value("SELECT workStatus FROM PrpJofflineTaskMain WHERE taskPackNo = 'PK1'"));
        assertEquals(0, SffDb.count("PrpJtaskPool"));
        assertEquals("1", SffDb.value("SELECT approveFlag FROM PrpJpackMain WHERE packNo = 'PK1'"));
        // U1 is the user on both the offline task and the pool entry.
        assertEquals("U1", SffDb.value("SELECT approveCode FROM PrpJpackMain WHERE packNo = 'PK1'"));
        assertEquals("1", SffDb.value("SELECT approveFlag FROM PrpJpackDetail WHERE packNo = 'PK1'"));
        assertEquals("6", SffDb.value("SELECT payStatus FROM PrpJsxfPay WHERE visaSerialNo = 'V1'"));
    }
}
