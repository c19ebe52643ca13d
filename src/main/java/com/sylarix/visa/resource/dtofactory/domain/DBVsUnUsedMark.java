/*
 * Adds three operations on the VsUnUsedMark table to the inherited base, each driven by where text
 * from the caller. Two of them set VisaStatus to a fixed code on every matched row, and the third
 * counts distinct press batch numbers. Each appends aWherePart as raw SQL after Where, logs the
 * statement, then runs it through the inherited dbManager.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsUnUsedMark
    extends DBVsUnUsedMarkBase {
    private static Log logger = LogFactory.getLog(DBVsUnUsedMark.class);

    public DBVsUnUsedMark(DBManager dbManager) {
        super(dbManager);
    }

    /**签注状态改为注销申请 */
   public void RecycleRegist(String aWherePart)
           throws Exception {
      // Every row matched by aWherePart gets status '07'; the affected-row count is discarded.
      String statement = "update  VsUnUsedMark set VisaStatus='07' Where " +
              aWherePart;

      logger.debug(statement);

      this.dbManager.executeUpdate(statement);

      logger.info("DBVsUnUsedMark.RecycleRegist() success!");
  }
   /**签注状态改为注销确认 */
  public void RecycleConfirm(String aWherePart)
          throws Exception {
     // Same as RecycleRegist, but with status '08'.
     String statement = "update  VsUnUsedMark set VisaStatus='08' Where " +
             aWherePart;

     logger.debug(statement);

     this.dbManager.executeUpdate(statement);

     logger.info("DBVsUnUsedMark.RecycleConfirm() success!");
 }
 /**签注号数目统计 */
  public int getPressBatchCount(String aWherePart)
  throws SQLException, Exception {


int count = -1;
// distinct makes repeated PressBatchNo values count once, so rows with A, A and B give 2.
String statement = "Select count(distinct pressbatchno) from VsUnUsedMark Where " +
        aWherePart;

logger.debug(statement);

ResultSet rset = this.dbManager.executeQuery(statement);
rset.next();
count = this.dbManager.getInt(rset, 1);
rset.close();

logger.info("DBVsUnUsedMarkBase.getCount() success!");
return count;
}
}
