package com.sylarix.function;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.test.WebAppServer;
import com.sylarix.utility.SysConfig;

import java.sql.ResultSet;

/**
 * Test data of the function, platform and utiall tests, on the in-memory database of the tests:
 * a company tree under the root, and plain SQL helpers.
 *
 * <pre>
 * 00000000 root
 *   39000000 centre (CenterFlag 1)
 *     39010000 department (CenterFlag 0)
 *     39020000 lower centre (CenterFlag 1)
 *     39030000 office (no CenterFlag)
 *       39030100 section (no CenterFlag)
 * </pre>
 */
public class FunctionTestData {

    public static void createCompanyTree() throws Exception {
        WebAppServer.useMemoryDatabase();
        dropCompanyTree();
        update("Insert Into PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus) values"
                + " ('39000000', '测试中心', '00000000', '2', '1', '1'),"
                + " ('39010000', '测试部门', '39000000', '3', '0', '1'),"
                + " ('39020000', '下级中心', '39000000', '3', '1', '1'),"
                + " ('39030000', '测试营业部', '39000000', '3', null, '1'),"
                + " ('39030100', '测试科室', '39030000', '4', null, '1')");
    }

    public static void dropCompanyTree() throws Exception {
        update("Delete From PrpDcompany Where ComCode Like '39%'");
    }

    public static int update(String sql) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return dbManager.executeUpdate(sql);
        } finally {
            dbManager.close();
        }
    }

    /** The first column of the first row, "" without a row. */
    public static String value(String sql) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            ResultSet rs = dbManager.executeQuery(sql);
            String value = rs.next() ? dbManager.getString(rs, 1) : "";
            rs.close();
            return value;
        } finally {
            dbManager.close();
        }
    }
}
