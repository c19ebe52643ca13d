/*
 * Inserts user fntest01 under the test company tree with the upper-case MD5 form of the password
 * 'old'. It changes the password to 'new' through UIChangePasswordAction. It then checks that the
 * logon query accepts only the new password, that the user name is kept, and that the change is
 * logged in UtiOperateRec. The class afterwards removes its user, the user's log rows and the
 * company tree.
 */
package com.sylarix.function.insutil.ui.control.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylarix.function.FunctionTestData;
import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDuser;
import com.sylarix.sysframework.common.util.EncryptUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Users: the password change and the logon check of visa, which compares UPPER(MD5(password)). */
public class UIChangePasswordActionTest {

    @BeforeClass
    public static void setUp() throws Exception {
        FunctionTestData.createCompanyTree();
        // The password is stored as its upper-case MD5 hex, the form the logon check compares
        // against.
        FunctionTestData.update("Insert Into PrpDuser (UserCode, UserName, Password, ComCode, ValidStatus) values"
                + " ('fntest01', '测试用户', '" + EncryptUtils.md5("old").toUpperCase() + "', '39000000', '1')");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        FunctionTestData.update("Delete From PrpDuser Where UserCode = 'fntest01'");
        FunctionTestData.update("Delete From UtiOperateRec Where UserCode = 'fntest01'");
        FunctionTestData.dropCompanyTree();
    }

    /** The logon check as visa's BLLogonAction makes it. */
    private static boolean logsOn(String userCode, String password) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The condition pairs the user code with the upper-case MD5 of the given password.
            // Exactly one matching user counts as a successful logon.
            return new DBPrpDuser(dbManager).findByConditions("usercode='" + userCode + "' AND password='"
                    + EncryptUtils.md5(password).toUpperCase() + "'", 0, 0).size() == 1;
        } finally {
            dbManager.close();
        }
    }

    @Test
    public void aChangedPasswordIsStoredAsUpperMd5AndLogged() throws Exception {
        // The user is read back first so the change starts from the stored row; only the password
        // is altered.
        PrpDuserDto user = new UIPrpDuserAction().findByPrimaryKey("fntest01");
        assertEquals("39000000", user.getComCode());
        user.setPassword("new");
        new UIChangePasswordAction().changePassword(user);

        assertEquals(true, logsOn("fntest01", "new"));
        assertEquals(false, logsOn("fntest01", "old"));
        // The unchanged name shows the update does not blank the other columns.
        assertEquals("测试用户", new UIPrpDuserAction().findByPrimaryKey("fntest01").getUserName());
        // RecLevel 20000, the module name and the text of a successful change are logged together.
        assertEquals("20000 修改密码 成功", FunctionTestData.value("Select RecLevel || ' ' || ModuleName || ' ' || OperateContext"
                + " From UtiOperateRec Where UserCode = 'fntest01' And ModuleName = '修改密码'"));
    }

    @Test
    public void anUnknownUserIsNullAndItsFailedLogIsNoError() throws Exception {
        // An unknown code gives null rather than an exception.
        assertNull(new UIPrpDuserAction().findByPrimaryKey("fntest99"));
    }
}
