/*
 * Writes log entries for a test user through LogUtils and counts that user's rows in
 * UtiOperateRec. One test runs with visa's LOGSWITCH in UtiPlatConfig on, the other with it off.
 */
package com.sylarix.function.insutil.ui.control.action;

import static org.junit.Assert.assertEquals;

import com.sylarix.function.FunctionTestData;
import com.sylarix.function.insutil.dto.domain.PrpDuserDto;

import org.junit.After;
import org.junit.Test;

/** The operation log is written into UtiOperateRec only while visa's LOGSWITCH is 1. */
public class LogUtilsTest {

    @After
    public void tearDown() throws Exception {
        // Sets the switch back to 1 and removes the user's log rows after every test, so the other
        // test starts with the switch on and no rows.
        FunctionTestData.update("Update UtiPlatConfig Set ParamValue = '1' Where SystemCode = 'visa' And ParamCode = 'LOGSWITCH'");
        FunctionTestData.update("Delete From UtiOperateRec Where UserCode = 'fntest02'");
    }

    private static PrpDuserDto user() {
        PrpDuserDto user = new PrpDuserDto();
        user.setUserCode("fntest02");
        user.setUserName("日志用户");
        user.setRemoteAddr("127.0.0.1");
        return user;
    }

    private static String count() throws Exception {
        return FunctionTestData.value("Select Count(*) From UtiOperateRec Where UserCode = 'fntest02'");
    }

    @Test
    public void eachLevelIsWrittenWhileTheSwitchIsOn() throws Exception {
        // Two levels are written, warn and error.
        LogUtils.warn(user(), "模块", "警告");
        LogUtils.error(user(), "模块", "错误");
        // A warn entry is stored with RecLevel 30000, the user's address and name, and the message
        // text.
        assertEquals("30000,127.0.0.1,日志用户,警告", FunctionTestData.value("Select RecLevel || ',' || IP || ',' || UserName"
                + " || ',' || OperateContext From UtiOperateRec Where UserCode = 'fntest02' And RecLevel = 30000"));
        // Count(*) comes back as text, and both entries are counted.
        assertEquals("2", count());
    }

    @Test
    public void nothingIsWrittenWhileTheSwitchIsOff() throws Exception {
        // The switch is turned off before logging; tearDown turns it back on.
        FunctionTestData.update("Update UtiPlatConfig Set ParamValue = '0' Where SystemCode = 'visa' And ParamCode = 'LOGSWITCH'");
        LogUtils.info(user(), "模块", "信息");
        assertEquals("0", count());
    }
}
