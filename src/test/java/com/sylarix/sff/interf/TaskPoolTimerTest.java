/*
 * Calls the timers' run methods directly. ReportTimeTask and TimeTaskFastChannelCreatePool move
 * waiting offline tasks into their pool tables, while ReportTaskListenter and
 * TimerTaskFastChannelPayPool start waiting pool entries up to a limit. Each test starts with the
 * task and pack tables empty and inserts only the rows it needs. Pool status 0 marks a waiting
 * entry and 1 a running one, as the seeds use them.
 */
package com.sylarix.sff.interf;

import static org.junit.Assert.assertEquals;

import com.sylarix.sff.SffDb;

import org.junit.Before;
import org.junit.Test;

/** The task-pool timers, called as their Timer calls them. */
public class TaskPoolTimerTest {

    @Before
    public void clean() throws Exception {
        SffDb.use();
        SffDb.exec("DELETE FROM PrpJofflineTaskMain", "DELETE FROM PrpJofflineTaskMainFC", "DELETE FROM PrpJtaskPool",
                "DELETE FROM PrpJtaskPoolFastChannel", "DELETE FROM PrpJpackMain", "DELETE FROM PrpJpackDetail");
    }

    /**
     * workDate is spliced in unquoted, so callers pass SQL such as NULL or TRUNC(SYSDATE) + 3.
     * Every task gets serial 1, pay way allinPay and center 3400.
     */
    private static String task(String table, String packNo, String type, String workStatus, String workDate) {
        return "INSERT INTO " + table + " (taskPackNo, serialNo, taskType, taskPayWay, taskName, centercode, userCode,"
                + " workDate, workStatus, validStatus) VALUES ('" + packNo + "', 1, '" + type + "', 'allinPay', 'T', '3400',"
                + " 'U1', " + workDate + ", '" + workStatus + "', '1')";
    }

    @Test
    public void waitingTasksDueTodayMoveIntoThePool() throws Exception {
        // P1 (no date) and P2 (today) are waiting at 0 and due. P3 is dated three days ahead and
        // P4 is already at 2, so only P1 and P2 may enter the pool.
        SffDb.exec(task("PrpJofflineTaskMain", "P1", "1", "0", "NULL"),
                task("PrpJofflineTaskMain", "P2", "2", "0", "TRUNC(SYSDATE)"),
                task("PrpJofflineTaskMain", "P3", "1", "0", "TRUNC(SYSDATE) + 3"),
                task("PrpJofflineTaskMain", "P4", "1", "2", "NULL"));

        new ReportTimeTask().run();

        assertEquals(2, SffDb.count("PrpJtaskPool WHERE status = '0' AND taskPackNo IN ('P1', 'P2')"));
        assertEquals("allinPay", SffDb.value("SELECT taskPayWay FROM PrpJtaskPool WHERE taskPackNo = 'P2'"));
        // The two moved tasks go from 0 to 1, while P3 stays at 0 and P4 at 2.
        assertEquals(2, SffDb.count("PrpJofflineTaskMain WHERE workStatus = '1'"));
        assertEquals(0, SffDb.count("PrpJtaskPool WHERE taskPackNo IN ('P3', 'P4')"));
    }

    @Test
    public void fastChannelTasksMoveIntoTheirOwnPool() throws Exception {
        SffDb.exec(task("PrpJofflineTaskMainFC", "F1", "2", "0", "NULL"));

        new TimeTaskFastChannelCreatePool().run();

        assertEquals(1, SffDb.count("PrpJtaskPoolFastChannel WHERE taskPackNo = 'F1' AND status = '0'"));
        // The fast-channel task goes only to its own pool, so PrpJtaskPool stays empty.
        assertEquals(0, SffDb.count("PrpJtaskPool"));
        assertEquals("1", SffDb.value("SELECT workStatus FROM PrpJofflineTaskMainFC WHERE taskPackNo = 'F1'"));
    }

    /** Three approval tasks run already: the listener starts two more of the four waiting, and no pay task. */
    @Test
    public void atMostFiveTasksOfATypeRun() throws Exception {
        for (int i = 0; i < 3; i++) {
            SffDb.exec("INSERT INTO PrpJtaskPool (taskPackNo, serialNo, taskType, status) VALUES ('R" + i + "', '1', '1', '1')");
        }
        for (int i = 0; i < 4; i++) {
            SffDb.exec("INSERT INTO PrpJtaskPool (taskPackNo, serialNo, taskType, status, centerCode, userCode)"
                    + " VALUES ('W" + i + "', '1', '1', '0', '3400', 'U1')");
        }
        SffDb.exec("INSERT INTO PrpJtaskPool (taskPackNo, serialNo, taskType, status) VALUES ('Y1', '1', '2', '0')");

        new ReportTaskListenter().run();

        // With 3 running, two of the four waiting type-1 entries start, making 5, and two stay at
        // 0. Y1 is type 2, so it stays waiting.
        assertEquals(2, SffDb.count("PrpJtaskPool WHERE status = '0' AND taskType = '1'"));
        assertEquals("0", SffDb.value("SELECT status FROM PrpJtaskPool WHERE taskPackNo = 'Y1'"));
    }

    /** Three fast-channel pay tasks run already: the two free places go to the lowest waiting pack numbers. */
    @Test
    public void fastChannelPayPoolAdmitsTheLowestPackNumbers() throws Exception {
        for (int i = 0; i < 3; i++) {
            SffDb.exec("INSERT INTO PrpJtaskPoolFastChannel (taskPackNo, serialNo, taskType, status) VALUES ('R" + i + "', '1', '2', '1')");
        }
        // Inserting from W3 down to W0 makes insert order the reverse of pack order. The two free
        // places therefore go to W0 and W1 by pack number, leaving W2 and W3 waiting.
        for (int i = 3; i >= 0; i--) {
            SffDb.exec("INSERT INTO PrpJtaskPoolFastChannel (taskPackNo, serialNo, taskType, status, centerCode, userCode)"
                    + " VALUES ('W" + i + "', '1', '2', '0', '3400', 'U1')");
        }

        new TimerTaskFastChannelPayPool().run();

        assertEquals(2, SffDb.count("PrpJtaskPoolFastChannel WHERE status = '0' AND taskPackNo IN ('W2', 'W3')"));
    }
}
