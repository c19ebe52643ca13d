/*
 * Runs status section statistics through DBMarkStatusSectionStat, chosen by tableType, as a paged
 * PageRecord, a full list or a count. Each method builds a fresh data-access object on the
 * caller's DBManager and swaps a blank condition for 1=1 before querying. When paging, the total
 * is counted with SqlUtils.getWherePartForGetCount(conditions); the stand-alone getCount hands
 * over conditions unchanged.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.resource.dtofactory.custom.DBMarkStatusSectionStat;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLMarkStatusSectionStatAction {
  private static Log logger = LogFactory.getLog(BLMarkDetailQueryAction.class);

  public BLMarkStatusSectionStatAction() {
  }

  public PageRecord findByConditions(DBManager dbManager, String tableType,
      String conditions, int pageNo, int rowsPerPage) throws Exception {
    DBMarkStatusSectionStat dbMarkStatusSectionStat = new DBMarkStatusSectionStat(
        dbManager);
    Collection collection = new ArrayList();
    PageRecord pageRecord;
    // An empty condition after trimming is replaced by 1=1 so the where clause is valid and
    // matches everything; null conditions fail at trim.
    if (conditions.trim().length() == 0)
      conditions = "1=1";
    // The total for the page record is a separate count, computed before the page itself.
    int count = dbMarkStatusSectionStat.getCount(tableType, SqlUtils
        .getWherePartForGetCount(conditions));
    collection = dbMarkStatusSectionStat.findByConditions(tableType,
        conditions, pageNo, rowsPerPage);
    // count is for all matching rows, collection only for page pageNo of rowsPerPage rows.
    pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
    return pageRecord;

  }

  /**
   * 方法描述： 按照条件获得查询结果
   * 
   * @return Collection
   */

  public Collection findByConditions(DBManager dbManager, String tableType,
      String conditions) throws Exception {

    DBMarkStatusSectionStat dbMarkStatusSectionStat = new DBMarkStatusSectionStat(
        dbManager);

    Collection collection = new ArrayList();

    if (conditions.trim().length() == 0)
      conditions = "1=1";

    // Asks for page 0 with 0 rows per page, the form this class uses to get the whole result.
    collection = dbMarkStatusSectionStat
        .findByConditions(tableType, conditions, 0, 0);

    return collection;
  }

  /**
   * @功能 得到指定条件下的记录数
   * @param dbManager
   *          DBManager对象实例
   * @param conditions
   *          查询条件
   * @return int 返回记录数
   * @throws Exception
   */
  public int getCount(DBManager dbManager, String tableType, String conditions)
      throws Exception {
    DBMarkStatusSectionStat dbMarkStatusSectionStat = new DBMarkStatusSectionStat(
        dbManager);
    if (conditions.trim().length() == 0)
      conditions = "1=1";
    // No getWherePartForGetCount here, unlike the count taken inside the paged findByConditions.
    int count = dbMarkStatusSectionStat.getCount(tableType, conditions);
    return count;
  }

}
