/*
 * Loads upgrade-task rows from the prpdupgradeTask table into PrpDUpgradeTaskDto objects, filtered
 * by a WHERE clause the caller writes. It does not receive a DBManager like the DAO classes do.
 * Each call opens its own connection on paymentDataSource and releases it before returning, so the
 * caller has no setup or cleanup to do.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpDUpgradeTaskDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

public class DBPrpDUpgradeTask {

    private static Logger logger = Logger.getLogger(DBPrpDUpgradeTask.class);


    /**
     * Conditions is appended verbatim after WHERE, so it must be a valid SQL predicate over this
     * table's columns. A null value fails with NullPointerException at the trim, before any
     * connection is opened.
     */
    public Collection findByConditions(String conditions) throws Exception {

        StringBuffer sqlBuffer = new StringBuffer(200);

        // A blank or whitespace-only string becomes 1=1, so "" or "  " returns every row instead
        // of producing a statement that ends in WHERE.
        if (conditions.trim().length() == 0)
        {
            conditions = "1=1";
        }

        Collection collection = new ArrayList();

        DBManager dbManager = new DBManager();
        ResultSet rs = null;
        try {
            dbManager.open("paymentDataSource");
            sqlBuffer.append("SELECT ");
            sqlBuffer.append("taskno,");
            sqlBuffer.append("taskname,");
            sqlBuffer.append("upgardedate,");
            sqlBuffer.append("operatemanual,");
            sqlBuffer.append("jirano, ");
            sqlBuffer.append("validstats, ");
            sqlBuffer.append("filepath, ");
            sqlBuffer.append("systemname, ");
            sqlBuffer.append("flag ");
            sqlBuffer.append("FROM prpdupgradeTask WHERE ");
            sqlBuffer.append(conditions);

            if (logger.isDebugEnabled()) {
                logger.debug(sqlBuffer.toString());
            }
            rs = dbManager.executeQuery(sqlBuffer.toString());
            while (rs.next()) {
                PrpDUpgradeTaskDto prpDUpgradeTaskDto = new PrpDUpgradeTaskDto();
                // Column indexes follow the order of the SELECT list above, so adding or
                // reordering a column there means shifting these indexes too.
                prpDUpgradeTaskDto.setTaskNo(dbManager.getInt(rs, 1));
                prpDUpgradeTaskDto.setTaskName(dbManager.getString(rs, 2));
                prpDUpgradeTaskDto.setUpgardeDate(
                        dbManager.getDateTime(rs, 13, 3));
                prpDUpgradeTaskDto.setOperateManual(dbManager.getString(rs, 4));
                prpDUpgradeTaskDto.setJiraNo(dbManager.getString(rs, 5));
                prpDUpgradeTaskDto.setValidstats(dbManager.getString(rs, 6));
                prpDUpgradeTaskDto.setFilePath(dbManager.getString(rs, 7));
                prpDUpgradeTaskDto.setSystemName(dbManager.getString(rs, 8));
                prpDUpgradeTaskDto.setFlag(dbManager.getString(rs, 9));
                collection.add(prpDUpgradeTaskDto);
            }
        }
        catch (Exception e) {
            // The stack trace is printed and the same exception is rethrown, so callers still see
            // the failure. The finally block releases the manager and the result set on both
            // paths.
            e.printStackTrace();
            throw e;
        }
        finally {
            if (dbManager != null) {
                dbManager.close();
            }
            if (rs != null)
                rs.close();
        }
        return collection;
    }

}
